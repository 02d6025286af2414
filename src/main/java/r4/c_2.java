package r4;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Set;

public class c_2 extends Exception {

	private final p.a_2 g;

	public c_2(p.a_2 map) {
		this.g = map;
	}

	@Override
	public String getMessage() {
		ArrayList arrayList = new ArrayList();
		boolean noneAvailable = true;
		// Each entry pairs an API key with its connection result; the message lists every pair,
		// joined by "; ".
		for (s4.b_2 apiKey : (Set<s4.b_2>) this.g.keySet()) {
			q4.b_2 result = t4.o_2.h((q4.b_2) this.g.get(apiKey));
			// Stays true only if no result reports h(), which selects the "None" wording.
			noneAvailable &= !result.h();
			arrayList.add(apiKey.b() + ": " + String.valueOf(result));
		}
		StringBuilder sb = new StringBuilder();
		sb.append(noneAvailable ? "None of the queried APIs are available. " : "Some of the queried APIs are unavailable. ");
		sb.append(TextUtils.join("; ", arrayList));
		return sb.toString();
	}
}
