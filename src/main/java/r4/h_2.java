package r4;

import com.google.android.gms.common.api.Status;

/**
 * Abstract base with a nested status callback interface.
 */
public abstract class h_2<R extends k_2> {

	public interface a_2 {
		void a(Status status);
	}
}
