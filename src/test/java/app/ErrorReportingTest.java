/*
 * Checks which failed requests are reported and with what details, by reading the messages logged
 * under the reporter's tag; delivered returns them in logged order. Storefront query failures are
 * reported as warnings carrying the request and response, responses with expected error markers
 * are skipped, and search requests report both a callback that throws and a path the stub does not
 * serve.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.checkout.CheckoutApi;
import app.checkout.ErrorReporter;
import app.checkout.SearchRequest;
import app.push.AccountStore;
import app.response.ResponseError;

public class ErrorReportingTest extends ShopTest {
    static List<String> delivered() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Bugsnag")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void failedStorefrontCallIsReportedAsAWarningWithItsDetails() {
        // A page lookup with an unknown handle fails, and its report carries the endpoint, the
        // query text and the error response.
        assertEquals(false, CheckoutApiTest.answer(callback -> CheckoutApi.queryByKey("no-such-page", callback)).get(0));
        String event = delivered().get(0);
        assertTrue(event, event.startsWith("WARNING pageByHandle context=pageByHandle Throwable metadata={Request Detail={Channel=Shopify, Endpoint=pageByHandle, Request=query {pageByHandle(handle: \"no-such-page\")"));
        assertTrue(event, event.contains("Response=[{\"message\":"));
        // This failed input mutation adds no report, so the count stays at one.
        assertEquals(false, CheckoutApiTest.answer(callback -> CheckoutApi.sendInputMutation("jane@example.com", "wrong", callback)).get(0));
        assertEquals(1, delivered().size());
    }

    @Test
    public void responsesWithAnExpectedErrorMarkerAreNotReported() {
        // Each response carries a marker treated as expected, either in its text or as an error
        // code, so none of them is delivered.
        for (Object response : new Object[]{"Phone is invalid", Arrays.asList(new ResponseError("Required", "BLANK")), "CUSTOMER_DISABLED",
                "UNIDENTIFIED_CUSTOMER", "DISCOUNT_NOT_FOUND", "DISCOUNT_ALREADY_APPLIED"}) {
            ErrorReporter.report("request", response, "Shopify", "endpoint", null);
        }
        assertEquals(0, delivered().size());
        // An error code outside that set is reported, and the request id passed last ends the
        // logged details.
        ErrorReporter.report("request", Arrays.asList(new ResponseError("Required", "INVALID")), "Shopify", "endpoint", "id-1");
        assertTrue(delivered().get(0).endsWith("RequestID=id-1}}"));
    }

    @Test
    public void searchAnswersReachTheCallbackAndFailuresAreReported() throws Exception {
        JSONObject settings = AccountStore.getConfig(io.realm.m0_2.Q()).json;
        // Pointing the search URL at the stub lets the first search return products.
        settings.put("searchUrl", "https://localhost:" + storefront.getPort() + "/search");
        List<Object> found = CheckoutApiTest.result(callback -> SearchRequest.send(app(), "mug", callback));
        assertEquals("Coffee Mug", ((JSONObject) found.get(1)).getJSONArray("products").getJSONObject(0).getString("title"));
        List<Boolean> seen = new ArrayList<>();
        // A callback that throws on success is called again with false, and the throw is reported.
        SearchRequest.send(app(), "mug", (success, results) -> {
            seen.add(success);
            if (success) {
                throw new IllegalStateException("Unreadable answer");
            }
        });
        await(() -> seen.size() == 2);
        assertEquals(Arrays.asList(true, false), seen);
        assertTrue(delivered().get(0).contains("Endpoint=searhaniseRequest"));
        // A path the stub does not serve makes the search answer false and is reported under a
        // different channel and endpoint.
        settings.put("searchUrl", "https://localhost:" + storefront.getPort() + "/missing");
        assertEquals(Arrays.asList(false), CheckoutApiTest.result(callback -> SearchRequest.send(app(), "mug", callback)));
        assertTrue(delivered().get(1).contains("Channel=BoostSearch, Endpoint=boostSearch"));
    }
}
