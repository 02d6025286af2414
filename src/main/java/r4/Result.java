package r4;

import com.google.android.gms.common.api.Status;

/**
 * Implementations expose their Status through getStatus().
 */
public interface Result {

    /**
     * PendingResult's type parameter is bound to this interface.
     */
    Status getStatus();
}
