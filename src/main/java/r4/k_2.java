package r4;

import com.google.android.gms.common.api.Status;

/**
 * Implementations expose their Status through a().
 */
public interface k_2 {

    Status a();
}
