package r4;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {

    @Deprecated
    protected final Status g;

    /**
     * Message is the status code, a colon, then the status text, or an empty string when that text
     * is null.
     */
    public b_2(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.g = status;
    }

    public Status a() {
        return this.g;
    }

    public int b() {
        return this.g.getStatusCode();
    }
}
