/*
 * Unchecked exception carrying the Feature a call lacks; its message is "Missing " plus that
 * feature's text.
 */
package r4;

import com.google.android.gms.common.Feature;

public final class UnsupportedApiCallException extends UnsupportedOperationException {

	private final Feature feature;

	public UnsupportedApiCallException(Feature feature) {
		this.feature = feature;
	}

	@Override
	public String getMessage() {
		return "Missing " + this.feature;
	}
}
