package r4;

import com.google.android.gms.common.api.Status;

/**
 * Exception that carries a Status and adds nothing to ApiException.
 */
public class ResolvableApiException extends ApiException {
    /**
     * Same message and status as ApiException. Callers tell it apart by type.
     */
    public ResolvableApiException(Status status) {
        super(status);
    }
}
