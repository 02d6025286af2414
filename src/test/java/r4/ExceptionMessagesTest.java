/*
 * Checks the messages of r4's API exceptions: a Status gives "code: text", AvailabilityException
 * picks its wording by whether any queried API succeeded, and UnsupportedApiCallException names
 * the missing Feature.
 */
package r4;

import static org.junit.Assert.assertEquals;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExceptionMessagesTest {

    /**
     * Builds an ApiKey under the given API name, with both remaining arguments null, so it can key
     * the map that AvailabilityException reads.
     */
    private static ApiKey<Api.ApiOptions.NoOptions> key(String name) {
        return ApiKey.getSharedApiKey(new Api<>(name, new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
        }, new Api.ClientKey<>()), null, null);
    }

    @Test
    public void statusExceptionsGiveCodeAndText() {
        assertEquals("7: NETWORK_ERROR", new ApiException(new Status(7, "NETWORK_ERROR")).getMessage());
        // A Status made with only a code has no message text, and the expected message keeps the
        // ": " separator with nothing after it.
        assertEquals("8: ", new ResolvableApiException(new Status(8)).getMessage());
    }

    @Test
    public void availabilityExceptionWordsNoneOrSome() {
        ArrayMap<ApiKey<?>, ConnectionResult> none = new ArrayMap<>();
        none.put(key("Maps.API"), new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        assertEquals("None of the queried APIs are available. Maps.API: " + new ConnectionResult(ConnectionResult.SERVICE_MISSING),
                new AvailabilityException(none).getMessage());

        // ArrayMap iterates in key-hash order rather than insertion order, so the order of the two
        // entries is not fixed and only the opening words and the "; " separator are asserted.
        none.put(key("Auth.API"), new ConnectionResult(ConnectionResult.SUCCESS));
        String some = new AvailabilityException(none).getMessage();
        assertEquals(true, some.startsWith("Some of the queried APIs are unavailable. "));
        assertEquals(true, some.contains("; "));
    }

    @Test
    public void unsupportedCallNamesTheMissingFeature() {
        Feature feature = new Feature("location_updates", 2L);
        assertEquals("Missing " + feature, new UnsupportedApiCallException(feature).getMessage());
    }
}
