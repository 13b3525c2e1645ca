/*
 * Robolectric tests for CheckoutApi, run against the storefront stub and the app state that
 * ShopTest provides. The answer and result helpers turn asynchronous callbacks into a list made of
 * the success flag followed by the results, and they block until a callback arrives. lastQuery
 * drains the recorded requests to read the latest GraphQL query. Tests cover checkout creation and
 * polling, doing nothing when there is no checkout, mutations, batched node fetching, the queries
 * the screens use, customer mutations and delivery options.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import app.checkout.BooleanCallback;
import app.checkout.CheckoutApi;
import app.checkout.ResponseCallback;
import app.graphql.GraphQlBuilder;
import app.model.CountryData;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import storefront.StubStorefront;

/**
 * Each test works on the app state through app(), uses storefront to count and inspect requests,
 * and uses signIn to store a customer.
 */
public class CheckoutApiTest extends ShopTest {
    /** Calls the API and waits for its answer: success first, then the results. */
    static List<Object> answer(Consumer<ResponseCallback> call) {
        // The list is filled from the callback thread, so adding is done under its lock.
        List<Object> answer = new ArrayList<>();
        call.accept((success, results) -> {
            synchronized (answer) {
                // The success flag is added first, so index 0 is the flag and each result sits one
                // place later. results[1], for example, becomes index 2.
                answer.add(success);
                answer.addAll(Arrays.asList(results));
            }
        });
        // This blocks until the callback has answered. A call that never answers leaves the
        // outcome to await.
        await(() -> !answer.isEmpty());
        return answer;
    }

    static List<Object> result(Consumer<BooleanCallback> call) {
        // The ResponseCallback's onResponse is passed as a method reference, so the same
        // collecting callback serves APIs that take a BooleanCallback.
        return answer(callback -> call.accept(callback::onResponse));
    }

    String lastQuery() throws Exception {
        RecordedRequest last = null;
        // A zero timeout drains only the requests already recorded without waiting, and the last
        // one is kept. This also empties the queue for later takeRequest calls.
        for (RecordedRequest request; (request = storefront.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            last = request;
        }
        return new JSONObject(last.getBody().readUtf8()).getString("query");
    }

    void createCheckout() {
        // Variant 21 has quantity 0. The first test asserts that only one line is created, so it
        // shows that zero-quantity cart entries are left out.
        app().cart.put("gid://shopify/ProductVariant/11", 2);
        app().cart.put("gid://shopify/ProductVariant/21", 0);
        app().selectedCountry = new CountryData(app(), "TR");
        // The country must be set before the checkout is created. The first test shows that
        // creation sends nothing without one.
        assertEquals(true, result(CheckoutApi::createCheckout).get(0));
    }

    @Test
    public void createCheckoutSendsTheCartLinesAndCountry() throws Exception {
        createCheckout();
        JSONObject checkout = app().checkout.json;
        // Two cart entries become one line item with quantity 2, because the zero-quantity variant
        // is not sent.
        assertEquals(1, checkout.getJSONObject("lineItems").getJSONArray("nodes").length());
        assertEquals(2, checkout.getJSONObject("lineItems").getJSONArray("nodes").getJSONObject(0).getInt("quantity"));
        // The selected country "TR" appears in the mutation as the buyer identity's country code.
        assertTrue(lastQuery().contains("buyerIdentity: {countryCode: TR}"));
        app().selectedCountry = null;
        int sent = storefront.getRequestCount();
        // The callback throws if it is called. The sleep and the unchanged request count then show
        // that without a country there is neither a request nor an answer.
        CheckoutApi.createCheckout((success, results) -> {
            throw new AssertionError("answered without a country");
        });
        Thread.sleep(300);
        assertEquals(sent, storefront.getRequestCount());
    }

    @Test
    public void pollCheckoutRetriesWhileTheCheckoutIsNotReady() throws Exception {
        // A separate server serves the two checkout states in order. The shop domain is pointed at
        // its port so that polling reaches it.
        MockWebServer own = StubStorefront.secure(new MockWebServer());
        own.enqueue(new MockResponse().setBody("{\"data\":{\"node\":{\"id\":\"gid://shopify/Checkout/1\",\"ready\":false}}}"));
        own.enqueue(new MockResponse().setBody("{\"data\":{\"node\":{\"id\":\"gid://shopify/Checkout/1\",\"ready\":true}}}"));
        own.start();
        common.RealmHelper.getShopSettings(io.realm.m0_2.Q()).domain = "localhost:" + own.getPort();
        app().checkout = new x9.o_2.l1_2(new JSONObject().put("id", "gid://shopify/Checkout/1"));
        List<Object> answer = answer(callback -> CheckoutApi.pollCheckout(app(), callback));
        // The first answer says the checkout is not ready, which causes one more request. The
        // answer given is the second, ready checkout.
        assertEquals(2, own.getRequestCount());
        assertEquals(true, ((x9.o_2.l1_2) answer.get(1)).json.getBoolean("ready"));
        own.shutdown();
    }

    @Test
    public void withoutACheckoutNothingIsSent() throws Exception {
        // A holder built from empty JSON has no checkout id. buildCheckoutQuery returns null and
        // also clears the app's checkoutIdHolder.
        app().checkoutIdHolder = new GraphQlBuilder.CheckoutIdHolder(new JSONObject());
        assertNull(CheckoutApi.buildCheckoutQuery());
        assertNull(app().checkoutIdHolder);
        // These calls pass null callbacks. Without a checkout they must return without a request
        // and without calling back.
        CheckoutApi.pollCheckout(app(), null);
        CheckoutApi.mutateCheckout("jane@example.com", null);
        CheckoutApi.mutateCheckoutWithInput(new x9.o_2.ob_2(), null);
        assertNull(CheckoutApi.buildCheckoutUpdate(new x9.o_2.i6_2()));
        List<Object> associate = result(CheckoutApi::checkoutCustomerAssociate);
        assertEquals(false, associate.get(0));
        // The failed customer association is logged under the Bugsnag tag with the mutation's
        // name.
        assertTrue(ShadowLog.getLogsForTag("Bugsnag").get(0).msg.contains("checkoutCustomerAssociateV2"));
        // None of the calls in this test reach the storefront.
        assertEquals(0, storefront.getRequestCount());
    }

    @Test
    public void checkoutMutationsUpdateTheAppsCheckout() throws Exception {
        createCheckout();
        signIn();
        assertEquals(true, result(CheckoutApi::checkoutCustomerAssociate).get(0));
        // Association sends the signed-in customer's access token inside the mutation.
        assertTrue(lastQuery().contains("customerAccessToken: \"customer-token-jane\""));
        x9.o_2.i6_2 address = new x9.o_2.i6_2();
        address.a = aa.f_2.a("1 Main Street");
        List<Object> update = answer(callback -> CheckoutApi.sendMutation(CheckoutApi.buildCheckoutUpdate(address), callback));
        // The address update answers with a CheckoutIdHolder whose address1 is the value that was
        // sent.
        assertEquals("1 Main Street", ((GraphQlBuilder.CheckoutIdHolder) update.get(1)).getAddress1());
        x9.o_2.m3_2 attributes = new x9.o_2.m3_2();
        attributes.note = aa.f_2.a("Gift");
        assertEquals(true, answer(callback -> CheckoutApi.sendMutation(CheckoutApi.buildMutation(app().checkout.getId(), attributes), callback)).get(0));
        // Only the attributes that were set appear in the input. Here that is the note "Gift".
        assertTrue(lastQuery().contains("input: {note: \"Gift\"}"));
        answer(callback -> CheckoutApi.mutateCheckout("jane@example.com", callback));
        // A successful email mutation updates the JSON of the app's checkout in place.
        assertEquals("jane@example.com", app().checkout.json.getString("email"));
        List<Object> invalid = answer(callback -> CheckoutApi.mutateCheckout("not an email", callback));
        // An invalid email answers with the success flag false followed by the storefront's error
        // message.
        assertEquals(Arrays.asList(false, "Email is invalid"), invalid);
        x9.o_2.ob_2 identity = new x9.o_2.ob_2();
        identity.countryCode = aa.f_2.a(x9.o_2.k3_2.fromGraphQl("DE"));
        answer(callback -> CheckoutApi.mutateCheckoutWithInput(identity, callback));
        assertTrue(lastQuery().contains("checkoutBuyerIdentityUpdate"));
        List<Object> polled = answer(callback -> CheckoutApi.pollCheckout(app(), callback));
        // Polling returns the checkout with the email set earlier in this test.
        assertEquals("jane@example.com", ((x9.o_2.l1_2) polled.get(1)).json.getString("email"));
    }

    @Test
    public void fetchNodesBatchesMoreThanFiftyIds() throws Exception {
        ArrayList<String> ids = new ArrayList<>();
        // 101 ids, numbered x0 to x100, are used so that the batching needs more than two
        // requests.
        for (int i = 0; i < 101; i++) {
            ids.add("gid://shopify/Collection/x" + i);
        }
        AtomicInteger calls = new AtomicInteger();
        CheckoutApi.fetchNodes(ids, success -> calls.incrementAndGet());
        await(() -> calls.get() > 0);
        Thread.sleep(300);
        // After the first answer, a further 300 ms wait shows that the callback runs once for the
        // whole fetch and not once per batch.
        assertEquals(1, calls.get());
        StringBuilder sent = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            sent.append(new JSONObject(storefront.takeRequest().getBody().readUtf8()).getString("query"));
        }
        // 101 ids are sent in three requests, which fits batches of at most fifty: 50, 50 and 1.
        assertEquals(3, storefront.getRequestCount());
        for (int i = 0; i < ids.size(); i++) {
            // Each id appears exactly once across all the queries. The closing quote in the split
            // pattern stops "x1" from also matching inside "x10".
            assertEquals(ids.get(i), 1, sent.toString().split("x" + i + "\"", -1).length - 1);
        }
        CheckoutApi.fetchNodes(new ArrayList<>(), success -> calls.addAndGet(success ? 10 : 100));
        CheckoutApi.fetchNodes(null, success -> calls.addAndGet(success ? 10 : 100));
        // The empty and null lists answer true before returning and send nothing. Each adds 10, so
        // 1 + 10 + 10 = 21.
        assertEquals(21, calls.get());
        List<Object> nodes = answer(callback -> CheckoutApi.fetchNodesByIds(new ArrayList<>(ids.subList(0, 60)), callback));
        // The 60 ids add one request, taking the count from 3 to 4, and the answer is true with an
        // empty list.
        assertEquals(4, storefront.getRequestCount());
        assertEquals(Arrays.asList(true, new ArrayList<>()), nodes);
    }

    @Test
    public void queriesAnswerWhatTheScreensRead() throws Exception {
        // A null key answers false with an empty string, without any request.
        assertEquals(Arrays.asList(false, ""), answer(callback -> CheckoutApi.queryByKey(null, callback)));
        assertEquals(0, storefront.getRequestCount());
        assertTrue(((String) answer(callback -> CheckoutApi.queryByKey("about-us", callback)).get(1)).contains("<p>"));
        assertEquals("Shirts", ((JSONObject) answer(callback -> CheckoutApi.queryById(new aa.e_2("gid://shopify/Collection/1"), callback)).get(1)).getString("title"));
        List<Object> customer = answer(callback -> CheckoutApi.queryWithParam("customer-token-jane", callback));
        assertEquals("jane@example.com", ((JSONObject) customer.get(2)).getString("email"));
        // For a valid token, the first result is the object checked with n(), and the second is
        // the customer JSON with the email.
        assertTrue(((x9.o_2.f6_2) customer.get(1)).n() != null);
        assertEquals(false, answer(callback -> CheckoutApi.queryWithParam("wrong-token", callback)).get(0));
        List<?> orders = (List<?>) answer(callback -> CheckoutApi.queryWithParams("customer-token-jane", null, callback)).get(1);
        assertEquals("#1001", ((JSONObject) orders.get(0)).getString("name"));
        ArrayList<String> found = new ArrayList<>();
        // The callback gets no results. The test instead checks that the found product can be read
        // back under its id afterwards.
        CheckoutApi.queryItems("mug", success -> found.add(String.valueOf(success)));
        await(() -> !found.isEmpty());
        assertEquals("Coffee Mug", ((JSONObject) io.realm.m0_2.Q().a("gid://shopify/Product/2")).getString("title"));
    }

    @Test
    public void customerMutations() throws Exception {
        assertEquals(Arrays.asList(true, "customer-token-jane"),
                answer(callback -> CheckoutApi.sendInputMutation("jane@example.com", "secret123", callback)));
        assertEquals(false, answer(callback -> CheckoutApi.sendInputMutation("jane@example.com", "wrong", callback)).get(0));
        assertEquals(Arrays.asList(true, true), answer(callback -> CheckoutApi.sendValueMutation("jane@example.com", callback)));
        x9.o_2.f6_2 address = new x9.o_2.f6_2(new JSONObject().put("id", "gid://shopify/MailingAddress/1"));
        // Without a signed-in customer, the address mutation is sent with an empty access token
        // and fails as an unidentified customer.
        assertEquals(Arrays.asList(false, "Unidentified customer"), answer(callback -> CheckoutApi.sendTokenMutation(address, callback)));
        assertTrue(lastQuery().contains("customerAccessToken: \"\""));
        signIn();
        // When signed in, the mutation answers with the id of the address that was sent.
        assertEquals(Arrays.asList(true, "gid://shopify/MailingAddress/1"), answer(callback -> CheckoutApi.sendTokenMutation(address, callback)));
        assertEquals(true, result(callback -> CheckoutApi.sendPlainMutation("customer-token-jane", callback)).get(0));
        // After sendPlainMutation, the same token no longer works for a customer query.
        assertEquals(false, answer(callback -> CheckoutApi.queryWithParam("customer-token-jane", callback)).get(0));
    }

    @Test
    public void fetchDeliveryOptionsGetsTheCheckoutsPickupLocations() throws Exception {
        createCheckout();
        List<Object> options = result(callback -> CheckoutApi.fetchDeliveryOptions(app(), callback));
        assertEquals(true, options.get(0));
        // The stub answers with two pickup locations under delivery_options.pickup.
        assertEquals(2, ((JSONObject) options.get(1)).getJSONObject("delivery_options").getJSONArray("pickup").length());
        storefront.takeRequest();
        // The second recorded request is the delivery options call. It carries the checkout
        // version header and goes to a path ending in delivery_options.json.
        RecordedRequest get = storefront.takeRequest();
        assertEquals("2019-03-18", get.getHeader("x-shopify-checkout-version"));
        assertTrue(get.getPath().endsWith("/delivery_options.json"));
        app().checkout = new x9.o_2.l1_2(new JSONObject().put("id", "gid://shopify/Checkout/unknown?key=1"));
        assertEquals(Arrays.asList(false), result(callback -> CheckoutApi.fetchDeliveryOptions(app(), callback)));
        // An unknown checkout id answers with only false and logs the failure under the Bugsnag
        // tag.
        assertTrue(ShadowLog.getLogsForTag("Bugsnag").get(0).msg.contains("deliveryOptions"));
        app().checkout = null;
        // Without a checkout, the answer is false with no results.
        assertEquals(Arrays.asList(false), result(callback -> CheckoutApi.fetchDeliveryOptions(app(), callback)));
    }
}
