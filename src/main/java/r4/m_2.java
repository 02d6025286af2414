package r4;

import com.google.android.gms.common.Feature;

public final class m_2 extends UnsupportedOperationException {

	private final Feature g;

	public m_2(Feature feature) {
		this.g = feature;
	}

	@Override
	public String getMessage() {
		String valueOf = String.valueOf(this.g);
		// A non-empty value gets "Missing " prepended; an empty one gives just "Missing ".
		return valueOf.length() != 0 ? "Missing ".concat(valueOf) : new String("Missing ");
	}
}
