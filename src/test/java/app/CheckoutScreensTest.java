/*
 * Drives the checkout activity under Robolectric against the stub storefront to check the shipping
 * form, address saving, local pickup selection, the web checkout page and the review step. Small
 * helpers open the activity with its "from" and "returnAfterSave" extras, read its first fragment,
 * fill and submit the shipping form, and fetch the latest dialog. The tests share app state: the
 * cart, selected country, checkout, saved addresses and the pickup selection in GraphQlFields.
 * Many steps therefore set or clear that state before the next screen is opened, and await is used
 * wherever a result arrives asynchronously.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;

import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonReviewFragment;
import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.base.util.MatkitAlertDialogBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.callbacks.CheckoutWebViewClient;
import app.callbacks.LocalPickupTask;
import app.callbacks.ShippingResponseCallback;
import app.graphql.GraphQlBuilder;
import app.model.CountryData;
import app.push.GraphQlFields;
import app.push.SessionStore;

public class CheckoutScreensTest extends ShopTest {
    /**
     * Runs the activity through setup, so its first fragment is already attached when this
     * returns.
     */
    static CommonCheckoutActivity open(String from, boolean returnAfterSave) {
        return Robolectric.buildActivity(CommonCheckoutActivity.class,
                new Intent().putExtra("from", from).putExtra("returnAfterSave", returnAfterSave)).setup().get();
    }

    /**
     * Returns the first fragment the manager holds, which the tests treat as the screen being
     * shown.
     */
    static Fragment shown(CommonCheckoutActivity activity) {
        return activity.getFragmentManager().getFragments().get(0);
    }

    /** Fills the form and continues, confirming when a pickup location is chosen. */
    static CommonShippingFragment fillAndContinue(CommonCheckoutActivity activity) {
        CommonShippingFragment shipping = (CommonShippingFragment) shown(activity);
        // Waits for the continue button to become enabled before typing, so the click lands on a
        // form that accepts it.
        await(shipping.continueButton::isEnabled);
        shipping.firstNameText.setText("Jane");
        shipping.address1Text.setText("2 High Street");
        shipping.continueButton.performClick();
        // A selected pickup location makes continue ask for confirmation, so its OK is pressed to
        // carry on; with no selection there is no dialog to answer.
        if (GraphQlFields.getSelectedPickupId() != null) {
            dialog().getOkButton().performClick();
        }
        return shipping;
    }

    /**
     * Casts the latest dialog to the app's builder to reach its title, message and button views;
     * it is whichever dialog was shown last, not necessarily one from the current step.
     */
    static MatkitAlertDialogBuilder dialog() {
        return (MatkitAlertDialogBuilder) ShadowDialog.getLatestDialog();
    }

    /**
     * One unit of a variant in the cart and a US country are needed before createCheckout, whose
     * result is awaited so later screens see a live checkout.
     */
    void checkout() {
        app().cart.put("gid://shopify/ProductVariant/11", 1);
        app().selectedCountry = new CountryData(app(), "US");
        CheckoutApiTest.result(app.checkout.CheckoutApi::createCheckout);
    }

    @Test
    public void formIsPrefilledFromTheSavedAddress() throws Exception {
        // Seeds the address holder from JSON; the form copies the fields present and leaves the
        // last name, which is absent, empty.
        app().checkoutIdHolder = new GraphQlBuilder.CheckoutIdHolder(new JSONObject().put("firstName", "Jane").put("city", "Leeds")
                .put("country", "United Kingdom").put("countryCodeV2", "GB").put("province", "Yorkshire"));
        CommonShippingFragment shipping = (CommonShippingFragment) shown(open("", false));
        assertEquals("Jane", shipping.firstNameText.getText().toString());
        assertEquals("Leeds", shipping.cityText.getText().toString());
        assertEquals("Yorkshire", shipping.provinceText.getText().toString());
        assertEquals("United Kingdom", shipping.countryText.getText().toString());
        assertEquals("", shipping.lastNameText.getText().toString());
    }

    @Test
    public void signedInContinueSavesToTheAccountAsTheScreenWasOpened() {
        signIn();
        // Opened from the account while signed in, continue saves the address to the customer and
        // finishes the activity instead of moving on.
        CommonCheckoutActivity account = open("MY_ACCOUNT", false);
        fillAndContinue(account);
        await(account::isFinishing);
        assertEquals("2 High Street", app().shippingAddress.n());
        assertEquals("jane@example.com", SessionStore.getInstance().email);
        // Once a checkout exists and the saved address is cleared, the same form moves on to
        // review and records the signed-in email as the checkout email.
        checkout();
        app().shippingAddress = null;
        CommonCheckoutActivity during = open("", false);
        fillAndContinue(during);
        await(() -> shown(during) instanceof CommonReviewFragment);
        assertEquals("jane@example.com", SessionStore.getInstance().checkoutEmail);
        // This open sees the address saved by the step before, so continue finishes the activity
        // rather than showing review.
        CommonCheckoutActivity again = open("", false);
        fillAndContinue(again);
        await(again::isFinishing);
        CommonCheckoutActivity first = open("", true);
        // Clearing the address only after the screen has opened does not change the outcome; with
        // returnAfterSave set at open, continue still finishes.
        app().shippingAddress = null;
        fillAndContinue(first);
        await(first::isFinishing);
    }

    @Test
    public void signedOutAccountSaveWarnsAndOkRestoresContinue() {
        // Without a signed-in customer, saving from the account shows a sign-in warning and keeps
        // continue disabled until OK is pressed.
        CommonCheckoutActivity account = open("MY_ACCOUNT", false);
        CommonShippingFragment shipping = fillAndContinue(account);
        assertEquals("Please sign in to save your address.", dialog().messageView.getText().toString());
        assertFalse(shipping.continueButton.isEnabled());
        dialog().getOkButton().performClick();
        assertTrue(shipping.continueButton.isEnabled());
        // OK also hides the progress layout, leaving the form usable again.
        assertEquals(View.GONE, account.progressLayout.getVisibility());
        // An emptied first name is caught on the next continue with a field error of "Required".
        shipping.firstNameText.setText("");
        shipping.continueButton.performClick();
        assertEquals("Required", shipping.firstNameText.getError().toString());
    }

    @Test
    public void guestAddressGoesOnTheCheckout() {
        // With no checkout yet, the guest's address goes onto the app's address holder and the
        // form moves to review.
        CommonCheckoutActivity noCheckout = open("", false);
        fillAndContinue(noCheckout);
        await(() -> shown(noCheckout) instanceof CommonReviewFragment);
        assertEquals("2 High Street", app().checkoutIdHolder.getAddress1());
        // Once a checkout exists, the address is written to the checkout's shipping address
        // instead.
        checkout();
        CommonCheckoutActivity during = open("", false);
        fillAndContinue(during);
        await(() -> shown(during) instanceof CommonReviewFragment);
        assertEquals("2 High Street", app().checkout.json.optJSONObject("shippingAddress").optString("address1"));
        // Opened with from=BACK and the holder cleared, continue rebuilds the holder from the form
        // and finishes the activity.
        app().checkoutIdHolder = null;
        CommonCheckoutActivity back = open("BACK", false);
        fillAndContinue(back);
        await(back::isFinishing);
        assertEquals("Jane", app().checkoutIdHolder.getFirstName());
    }

    @Test
    public void pickupSelectionIsKeptWhileListedElseTheFirst() {
        checkout();
        // With no prior selection, the screen selects the first of the two listed locations.
        GraphQlFields.clearSelectedPickup();
        CommonShippingFragment shipping = (CommonShippingFragment) shown(open("", false));
        await(() -> shipping.pickupRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals("gid://shopify/Location/1", GraphQlFields.getSelectedPickupId());
        // Continuing with a pickup selected asks for confirmation; cancel leaves the selection in
        // place.
        shipping.continueButton.performClick();
        assertEquals("Please confirm", dialog().titleView.getText().toString());
        dialog().getCancelButton().performClick();
        // A selection built from empty JSON is not among the listed locations, so reopening the
        // screen replaces it with the first listed one.
        GraphQlFields.setSelectedPickup(new app.model.PickupLocation(new JSONObject()));
        CommonShippingFragment again = (CommonShippingFragment) shown(open("", false));
        await(() -> again.pickupRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals("gid://shopify/Location/1", GraphQlFields.getSelectedPickupId());
        // Running the pickup task with an empty list clears the selection; a second empty run
        // leaves the adapter with no rows.
        new LocalPickupTask(again, true, new Object[]{new java.util.ArrayList<>()}, 0).run();
        assertEquals(null, GraphQlFields.getSelectedPickupId());
        new LocalPickupTask(again, true, new Object[]{new java.util.ArrayList<>()}, 0).run();
        assertEquals(0, again.pickupRecyclerView.getAdapter().getItemCount());
        // Detaches the fragment and then completes a shipping response for it; the test only needs
        // this late callback to return without throwing.
        again.getFragmentManager().beginTransaction().remove(again).commitNow();
        new ShippingResponseCallback(again, null).onComplete(true, null);
    }

    @Test
    public void webCheckoutStepsAndEmail() throws Exception {
        checkout();
        CommonCheckoutActivity activity = open("", false);
        // onResult with nulls switches the activity to the web checkout; idling the main looper
        // lets that fragment change run before it is read.
        activity.onResult(null, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CommonShippingFragment web = (CommonShippingFragment) shown(activity);
        ShadowWebView page = shadowOf(web.webView);
        // The page is loaded at the payment step.
        assertTrue(page.getLastLoadedUrl().endsWith("?step=payment"));
        CheckoutWebViewClient client = (CheckoutWebViewClient) page.getWebViewClient();
        // Finishing the loaded page hides the activity's loading view and keeps the same fragment
        // on screen.
        client.onPageFinished(web.webView, page.getLastLoadedUrl());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertTrue(shown(activity) == web);
        // Content is hidden first so the test can see that the two null script replies for the
        // contact step show it again.
        web.contentLayout.setVisibility(View.GONE);
        client.onPageFinished(web.webView, "https://shop/checkouts/1?step=contact_information");
        ((ValueCallback<String>) page.getLastEvaluatedJavascriptCallback()).onReceiveValue("null");
        // Idling between the replies lets work posted by the first one run before the second
        // script callback is taken.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((ValueCallback<String>) page.getLastEvaluatedJavascriptCallback()).onReceiveValue("null");
        assertEquals(View.VISIBLE, web.contentLayout.getVisibility());
        // An invalid email sent through the update callback comes back as a storefront error shown
        // in a dialog.
        app.checkout.CheckoutApi.mutateCheckout("not an email", new CommonShippingFragment.EmailUpdateCallback(web));
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Email is invalid", dialog().messageView.getText().toString());
        // A valid email makes the callback mark the email submitted and store it in the app's user
        // attributes.
        web.emailInput.setText("jane@example.com");
        app.checkout.CheckoutApi.mutateCheckout("jane@example.com", new CommonShippingFragment.EmailUpdateCallback(web));
        await(() -> web.emailSubmitted);
        assertEquals("jane@example.com", app().userAttributes.get("email"));
        // With the fragment removed, a page-finished call leaves the loading view as set here, so
        // the client does nothing for a detached fragment.
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.getFragmentManager().beginTransaction().remove(web).commitNow();
        client.onPageFinished(web.webView, page.getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
    }

    @Test
    public void reviewPutsTheCustomersAddressOnAReadyCheckout() {
        checkout();
        signIn();
        CommonCheckoutActivity activity = open("", false);
        // With a checkout and a signed-in customer, the shipping step goes straight to review,
        // which starts out ready.
        activity.onStep(new app.events.ShippingStepEvent("shipping"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CommonReviewFragment review = (CommonReviewFragment) shown(activity);
        assertTrue(review.checkoutReady);
        // Review then puts the customer's saved address onto the checkout without the form being
        // filled.
        await(() -> app().checkout.json.optJSONObject("shippingAddress") != null);
        assertEquals("1 Oak Avenue", app().checkout.json.optJSONObject("shippingAddress").optString("address1"));
        // With no checkout, the same step event falls back to the shipping form.
        app().checkout = null;
        activity.onStep(new app.events.ShippingStepEvent("shipping"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        await(() -> shown(activity) instanceof CommonShippingFragment);
    }
}
