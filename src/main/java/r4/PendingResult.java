/*
 * Abstract base class parameterised by a Result type, declaring a listener that receives the
 * completion Status.
 */
package r4;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Result> {

	public interface StatusListener {
		void onComplete(Status status);
	}
}
