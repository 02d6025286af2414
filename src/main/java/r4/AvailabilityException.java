/*
 * Exception carrying a map from API keys to ConnectionResults; getMessage rebuilds its text from
 * the map on every call.
 */
package r4;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;

public class AvailabilityException extends Exception {

	private final ArrayMap<ApiKey<?>, ConnectionResult> availabilities;

	public AvailabilityException(ArrayMap<ApiKey<?>, ConnectionResult> availabilities) {
		this.availabilities = availabilities;
	}

	@Override
	public String getMessage() {
		// Each entry becomes "key: result", and the entries are joined with "; " after a prefix.
		ArrayList<String> arrayList = new ArrayList<>();
		boolean noneAvailable = true;
		for (ApiKey<?> apiKey : this.availabilities.keySet()) {
			// Throws if a key maps to null.
			ConnectionResult result = Preconditions.checkNotNull(this.availabilities.get(apiKey));
			// Stays true only if no result reports isSuccess(), which selects the "None" wording.
			noneAvailable &= !result.isSuccess();
			arrayList.add(apiKey.zaa() + ": " + String.valueOf(result));
		}
		StringBuilder sb = new StringBuilder();
		// Two failed results give "None of the queried APIs...", while one success among them
		// gives "Some..."; an empty map also gives "None", since the flag starts true.
		sb.append(noneAvailable ? "None of the queried APIs are available. " : "Some of the queried APIs are unavailable. ");
		sb.append(TextUtils.join("; ", arrayList));
		return sb.toString();
	}
}
