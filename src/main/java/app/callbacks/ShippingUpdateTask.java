/*
 * Runs one of five actions, chosen by action, after casting owner and value to what each one
 * needs. Action 0 copies address fields from a CheckoutIdHolder into the shipping form. Action 1
 * shows a warning alert whose OK button re-enables continue. Action 2 reports the first error
 * message of a GraphQL failure to a StatusCallback as a failure. Action 3 forwards loaded config
 * to a ConfigLoader's listener. Any other value stores shop settings and reports them as a success
 * to a BooleanCallback.
 */
package app.callbacks;

import android.text.Html;
import android.text.InputType;

import com.matkit.base.fragment.CommonShippingFragment;

import io.swagger.client.model.InitialDataConfigDto;

import java.util.Objects;

import app.checkout.StatusCallback;
import app.checkout.ConfigLoader;
import app.checkout.BooleanCallback;
import app.graphql.GraphCallResult;
import app.graphql.GraphQlBuilder;
import app.model.CountryData;
import app.model.CountrySelection;
import app.model.ShopSettings;
import app.push.AccountStore;
import app.push.AlertDialogWrapper;
import app.res.R;

public final class ShippingUpdateTask implements Runnable {
    /**
     * Values 0 to 3 select the specific branches. Every other value, including negatives, runs the
     * shop-settings branch.
     */
    public final int action;
    public final Object owner;
    public final Object value;

    public ShippingUpdateTask(Object owner, Object value, int action) {
        this.action = action;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.owner;
                GraphQlBuilder.CheckoutIdHolder checkoutIdHolder = (GraphQlBuilder.CheckoutIdHolder) this.value;
                Objects.requireNonNull(commonShippingFragment);
                // Each field is written only when the holder's value is non-null, so a partial
                // holder leaves the other form fields as they were.
                if (checkoutIdHolder.getFirstName() != null) {
                    commonShippingFragment.firstNameText.setText(checkoutIdHolder.getFirstName());
                }
                if (checkoutIdHolder.getLastName() != null) {
                    commonShippingFragment.lastNameText.setText(checkoutIdHolder.getLastName());
                }
                if (checkoutIdHolder.getAddress1() != null) {
                    commonShippingFragment.address1Text.setText(checkoutIdHolder.getAddress1());
                }
                if (checkoutIdHolder.getAddress2() != null) {
                    commonShippingFragment.address2Text.setText(checkoutIdHolder.getAddress2());
                }
                // The country code goes to the fragment, the shared CountrySelection.code and the
                // picker, in that order. The displayed name is then read back from the picker, so
                // the text matches what the picker resolved.
                if (checkoutIdHolder.getCountry() != null) {
                    String countryCode = checkoutIdHolder.getCountryCode().toString();
                    commonShippingFragment.countryCode = countryCode;
                    CountrySelection.code = countryCode;
                    commonShippingFragment.countryPicker.setDefaultCountryUsingNameCode(countryCode);
                    commonShippingFragment.countryName = commonShippingFragment.countryPicker.getDefaultCountryName();
                    commonShippingFragment.setCountryData(new CountryData(commonShippingFragment.getContext(), commonShippingFragment.countryCode.replace("İ", "I")));
                    commonShippingFragment.countryText.setText(commonShippingFragment.countryName);
                }
                if (checkoutIdHolder.getCity() != null) {
                    commonShippingFragment.cityText.setText(checkoutIdHolder.getCity());
                }
                if (checkoutIdHolder.getProvince() != null) {
                    // Province input is switched to capitalise each word before the text is set.
                    commonShippingFragment.provinceText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    commonShippingFragment.provinceText.setText(checkoutIdHolder.getProvince());
                }
                if (checkoutIdHolder.getZip() != null) {
                    commonShippingFragment.zipText.setText(checkoutIdHolder.getZip());
                }
                if (checkoutIdHolder.getPhone() != null) {
                    commonShippingFragment.phoneText.setText(checkoutIdHolder.getPhone());
                    return;
                }
                return;
            case 1:
                CommonShippingFragment commonShippingFragment2 = (CommonShippingFragment) this.owner;
                Object[] results = (Object[]) this.value;
                // The message is results[0] when present; a null or empty array falls back to the
                // generic error text. Pressing OK runs OrderTask action 1, which re-enables
                // continue.
                new AlertDialogWrapper(commonShippingFragment2.getContext()).showAlert(R.drawable.warning_icon, commonShippingFragment2.getString(R.string.alert_title_warning).toUpperCase(), results != null && results.length > 0 ? (String) results[0] : commonShippingFragment2.getString(R.string.ann_error_has_occured), commonShippingFragment2.getString(R.string.button_title_ok).toUpperCase(), new OrderTask(commonShippingFragment2, 1), false);
                return;
            case 2:
                ((StatusCallback) this.owner).onComplete(false, Html.fromHtml(((GraphCallResult.Failure) this.value).error.errors.get(0).message).toString());
                return;
            case 3:
                ((ConfigLoader) this.owner).listener.onConfigLoaded((InitialDataConfigDto) this.value);
                return;
            default:
                ShopSettings shopSettings = (ShopSettings) this.owner;
                BooleanCallback booleanCallback = (BooleanCallback) this.value;
                // The settings are stored before the callback runs, so AccountStore already holds
                // them when the callback receives true.
                AccountStore.setShopSettings(shopSettings);
                booleanCallback.onResult(true, shopSettings);
                return;
        }
    }
}
