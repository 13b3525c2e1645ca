/*
 * Runs the shipping step of checkout in one of two modes chosen by the "step" argument, and
 * exactly one of its two layouts is visible. Without a step, it shows the address form, fetches
 * the checkout's delivery options and lists the pickup locations. With a step, it shows an email
 * field and a web view that loads that step. The fields are kept public so the callback and task
 * classes can read and change the form. They must all be set in onCreateView before onContinue or
 * send runs. send checks the form, then sends the address by one of three routes. A signed-in
 * customer, or a visit from the account screen, takes the account route. A guest with a checkout
 * takes the checkout mutation route. A guest with no checkout gets a local answer.
 */
package com.matkit.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.adapter.LocalPickUpAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.callbacks.CheckoutWebViewClient;
import app.callbacks.LocalPickupTask;
import app.callbacks.ShippingDismissTask;
import app.callbacks.ShippingEmailRunnable;
import app.callbacks.ShippingOrderCallback;
import app.callbacks.ShippingResponseCallback;
import app.callbacks.ShippingTask;
import app.callbacks.ShippingTokenTask;
import app.callbacks.ShippingUpdateTask;
import app.checkout.CheckoutApi;
import app.checkout.CheckoutLoader;
import app.checkout.ResponseCallback;
import app.graphql.GraphQlBuilder;
import app.model.CountryData;
import app.model.CountrySelection;
import app.model.Customer;
import app.model.PickupLocation;
import app.push.GraphQlFields;
import app.push.RequestSender;
import common.RealmHelper;

/**
 * The shipping address form with its pickup locations, or, with a "step" argument, the web
 * checkout at that step. Signed-in customers save the address to their account; guests set it on
 * the checkout.
 */
public class CommonShippingFragment extends BaseFragment implements RequestSender {
    public Activity activity;
    public CommonCheckoutActivity checkoutActivity;
    /**
     * This is taken from the app each time the view is created and is used only when no
     * checkoutIdHolder is saved.
     */
    public x9.o_2.f6_2 shippingAddress;
    public EditText firstNameText, lastNameText, address1Text, address2Text, cityText, provinceText, zipText, phoneText, emailInput;
    public TextView countryText;
    public String countryCode;
    public String countryName;
    public CountryData countryPicker;
    public Button continueButton;
    public RecyclerView pickupRecyclerView;
    public LinearLayout contentLayout;
    public WebView webView;
    public boolean emailSubmitted;

    /**
     * Most other steps depend on this check. Without a checkout, no delivery options are fetched
     * and send builds no checkout mutation.
     */
    public boolean hasCheckout() {
        return MatkitApplication.instance.checkout != null;
    }

    /**
     * The country picked in this form is stored app-wide, so it stays selected after this fragment
     * is gone.
     */
    public void setCountryData(CountryData countryData) {
        MatkitApplication.instance.selectedCountry = countryData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These fields must be set before the first call to field(), because field() creates its
        // EditText from the activity field. The cast also requires the host to be a
        // CommonCheckoutActivity.
        activity = getActivity();
        checkoutActivity = (CommonCheckoutActivity) activity;
        shippingAddress = MatkitApplication.instance.shippingAddress;
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        firstNameText = field(form, R.string.hint_first_name);
        lastNameText = field(form, R.string.hint_last_name);
        address1Text = field(form, R.string.hint_address1);
        address2Text = field(form, R.string.hint_address2);
        cityText = field(form, R.string.hint_city);
        provinceText = field(form, R.string.hint_province);
        zipText = field(form, R.string.hint_zip);
        phoneText = field(form, R.string.hint_phone);
        countryText = new TextView(activity);
        form.addView(countryText);
        pickupRecyclerView = new RecyclerView(activity);
        pickupRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        pickupRecyclerView.setAdapter(new LocalPickUpAdapter());
        form.addView(pickupRecyclerView);
        continueButton = new Button(activity);
        continueButton.setText(R.string.button_title_continue);
        continueButton.setOnClickListener(view -> onContinue());
        form.addView(continueButton);
        contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        emailInput = field(contentLayout, R.string.hint_email);
        Button emailButton = new Button(activity);
        emailButton.setText(R.string.button_title_save_email);
        // The email is sent as typed, with no trimming. The answer comes back through
        // EmailUpdateCallback, which runs only while the fragment is attached.
        emailButton.setOnClickListener(view -> CheckoutApi.mutateCheckout(emailInput.getText().toString(), new EmailUpdateCallback(this)));
        contentLayout.addView(emailButton);
        webView = new WebView(activity);
        webView.setWebViewClient(new CheckoutWebViewClient(this));
        contentLayout.addView(webView);
        // A null step means the address form. Any step value shows the email and web view layout
        // instead.
        String step = argument("step", null);
        form.setVisibility(step == null ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(step == null ? View.GONE : View.VISIBLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(form);
        root.addView(contentLayout);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(root);

        // When no country code has been selected, the picker starts on "US". Its code and default
        // name then fill the country field.
        countryPicker = new CountryData(activity, CountrySelection.code == null ? "US" : CountrySelection.code);
        countryCode = countryPicker.code;
        countryName = countryPicker.getDefaultCountryName();
        countryText.setText(countryName);
        GraphQlBuilder.CheckoutIdHolder saved = MatkitApplication.instance.checkoutIdHolder;
        // The app's saved checkoutIdHolder is preferred. Only when it is missing is one built from
        // the stored shipping address JSON.
        if (saved == null && shippingAddress != null) {
            saved = new GraphQlBuilder.CheckoutIdHolder(shippingAddress.json);
        }
        if (saved != null) {
            // ShippingUpdateTask mode 0 runs synchronously here, after the fields and country have
            // been set, so it can read and fill the form.
            new ShippingUpdateTask(this, saved, 0).run();
        }
        if (step != null) {
            // The host activity's loading view is shown before the web checkout loads. It is
            // assumed to be hidden again elsewhere.
            checkoutActivity.loadingView.setVisibility(View.VISIBLE);
            new CheckoutLoader(webView).load(step);
        } else if (hasCheckout()) {
            // Continue stays disabled and progress is shown until the delivery options answer. The
            // options call runs only when there is a checkout and no step.
            continueButton.setEnabled(false);
            checkoutActivity.progressLayout.setVisibility(View.VISIBLE);
            // The answer arrives off the UI thread and is moved to it before any view is touched.
            CheckoutApi.fetchDeliveryOptions(activity, (success, results) -> activity.runOnUiThread(() -> {
                // On failure, pickupLocations gets null and returns an empty list, so
                // LocalPickupTask always gets a list. ShippingDismissTask runs after it, in that
                // order.
                new LocalPickupTask(this, success, new Object[]{pickupLocations(success ? (JSONObject) results[0] : null)}, 0).run();
                new ShippingDismissTask(this, 0).run();
            }));
        }
        return scroll;
    }

    /**
     * The field is added to the given layout in call order, so the order of calls in onCreateView
     * sets the on-screen order.
     */
    EditText field(LinearLayout layout, int hint) {
        EditText text = new EditText(activity);
        text.setHint(hint);
        layout.addView(text);
        return text;
    }

    /**
     * A null answer, or one missing delivery_options or pickup, gives an empty list. For example,
     * {"delivery_options":{"pickup":[a,b]}} gives two locations, built in array order.
     */
    static List<PickupLocation> pickupLocations(JSONObject answer) {
        List<PickupLocation> locations = new ArrayList<>();
        JSONObject options = answer == null ? null : answer.optJSONObject("delivery_options");
        JSONArray pickup = options == null ? null : options.optJSONArray("pickup");
        for (int i = 0; pickup != null && i < pickup.length(); i++) {
            locations.add(new PickupLocation(pickup.optJSONObject(i)));
        }
        return locations;
    }

    /** With a pickup location chosen, continuing asks to confirm first. */
    void onContinue() {
        // A selected pickup id sends the flow to ShippingTask mode 0 instead of sending the
        // address. Otherwise send runs with all-null arguments and flags 0.
        if (GraphQlFields.getSelectedPickupId() != null) {
            new ShippingTask(this, 0).run();
        } else {
            send(null, null, null, null, null, 0);
        }
    }

    String text(EditText field) {
        // The text is trimmed, so a field holding only spaces counts as empty in the required
        // checks and is sent as "".
        return field.getText().toString().trim();
    }

    /** Sends the form: to the account when signed in or opened from it, else to the checkout. */
    @Override
    public void send(Object first, Object second, Object third, Object fourth, Object fifth, int flags) {
        // Only the first name and address1 are required. The error goes on the first name when it
        // is empty, and on address1 only when the first name is filled. ShippingTask mode 1 then
        // runs and nothing is sent.
        if (TextUtils.isEmpty(text(firstNameText)) || TextUtils.isEmpty(text(address1Text))) {
            (TextUtils.isEmpty(text(firstNameText)) ? firstNameText : address1Text).setError(getString(R.string.error_required));
            new ShippingTask(this, 1).run();
            return;
        }
        // Continue is disabled and progress is shown before any of the three routes starts, so a
        // second tap cannot send the address twice.
        continueButton.setEnabled(false);
        checkoutActivity.progressLayout.setVisibility(View.VISIBLE);
        x9.o_2.i6_2 input = new x9.o_2.i6_2();
        // Map.of takes at most ten pairs and this call uses all ten, so another field would need
        // Map.ofEntries. Map.of also rejects null values, so countryCode must be set by this
        // point.
        JSONObject address = new JSONObject(Map.of("firstName", text(firstNameText), "lastName", text(lastNameText), "address1", text(address1Text),
                "address2", text(address2Text), "city", text(cityText), "province", text(provinceText), "zip", text(zipText), "phone", text(phoneText),
                "country", countryCode, "countryCodeV2", countryCode));
        input.n = aa.f_2.a(text(firstNameText));
        input.p = aa.f_2.a(text(lastNameText));
        input.a = aa.f_2.a(text(address1Text));
        input.h = aa.f_2.a(text(address2Text));
        input.i = aa.f_2.a(text(cityText));
        input.l = aa.f_2.a(text(provinceText));
        input.m = aa.f_2.a(text(zipText));
        input.o = aa.f_2.a(text(phoneText));
        // The country code goes into both the JSON, under country and countryCodeV2, and the
        // input, so the local and mutation routes carry the same country.
        input.k = aa.f_2.a(countryCode);
        // The picker's country is stored app-wide before any request is made, whichever route
        // follows.
        setCountryData(countryPicker);
        Customer customer = RealmHelper.getCustomer(io.realm.m0_2.Q());
        // The account route is taken when a customer is stored or when the activity was opened
        // from "MY_ACCOUNT". In the second case, without a customer, the token and email are null
        // and the login-required message is passed along.
        if (customer != null || "MY_ACCOUNT".equals(checkoutActivity.from)) {
            new ShippingTokenTask(this, customer == null ? null : customer.getAccessToken(), customer != null, input,
                    customer == null ? null : customer.getEmail(), customer, new Object[]{getString(R.string.login_required)}).run();
            return;
        }
        // A guest with no checkout gets no mutation, because buildCheckoutUpdate is called only
        // when hasCheckout is true.
        x9.o_2.v7_2 update = hasCheckout() ? CheckoutApi.buildCheckoutUpdate(input) : null;
        if (update == null) {
            // With no mutation to send, the typed address is answered locally as a success,
            // wrapped in a CheckoutIdHolder built from the JSON above.
            new ShippingOrderCallback(this).onComplete(true, new Object[]{new GraphQlBuilder.CheckoutIdHolder(address)});
            return;
        }
        // The "BACK" origin is read before the request starts, so the callback uses the origin as
        // it was when the form was sent.
        boolean back = "BACK".equals(checkoutActivity.from);
        Object[] holder = new Object[1];
        CheckoutApi.sendMutation(update, (success, results) -> {
            // The first result is stored in the holder array before ShippingResponseCallback is
            // built, so that callback sees it.
            holder[0] = results[0];
            (back ? new ShippingResponseCallback(this, holder) : new ShippingOrderCallback(this)).onComplete(success, results);
        });
    }

    /** Receives the checkout email update of the web checkout. */
    public static final class EmailUpdateCallback implements ResponseCallback {
        /**
         * The callback keeps the fragment so it can check attachment and reach the UI thread when
         * the answer arrives.
         */
        public final CommonShippingFragment fragment;

        public EmailUpdateCallback(CommonShippingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(boolean success, Object... results) {
            // An answer that arrives after the fragment has been detached from its activity is
            // dropped, and ShippingEmailRunnable is never run.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new ShippingEmailRunnable(this, success, results));
            }
        }
    }
}
