package r4;

public final class m_2 extends UnsupportedOperationException {

	private final q4.d_2 g;

	public m_2(q4.d_2 feature) {
		this.g = feature;
	}

	@Override
	public String getMessage() {
		String valueOf = String.valueOf(this.g);
		// A non-empty value gets "Missing " prepended; an empty one gives just "Missing ".
		return valueOf.length() != 0 ? "Missing ".concat(valueOf) : new String("Missing ");
	}
}
