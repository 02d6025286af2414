package r4;

import com.google.android.gms.common.api.Status;

/**
 * Exception that carries a Status and adds nothing to b_2.
 */
public class j_2 extends b_2 {
    public j_2(Status status) {
        super(status);
    }
}
