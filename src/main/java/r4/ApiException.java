/*
 * Checked exception wrapping a Status; its message is the status code, a colon and a space, then
 * the status message.
 */
package r4;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

    @Deprecated
    protected final Status mStatus;

    public ApiException(Status status) {
        // A null status message leaves the tail empty, so code 8 yields "8: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.mStatus = status;
    }

    public Status getStatus() {
        return this.mStatus;
    }

    public int getStatusCode() {
        return this.mStatus.getStatusCode();
    }
}
