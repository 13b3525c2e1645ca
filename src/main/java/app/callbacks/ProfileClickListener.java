/*
 * Handles a tap on one row of the profile screen, chosen by the type string given at construction.
 * Profile and loyalty taps are tracked in analytics first. The tap then opens the address chooser,
 * opens loyalty when it is enabled, or starts account deletion. Account deletion shows a
 * confirmation dialog when deletion is enabled and otherwise opens a prefilled message screen. Any
 * other type opens the profile detail screen with the type passed as "from".
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonLoyaltyActivity;
import com.matkit.base.activity.CommonProfileDetailActivity;
import com.matkit.base.activity.chat.MessageScreenActivity;
import com.matkit.base.fragment.CommonProfileFragment;
import com.matkit.base.util.MatkitAlertDialogBuilder;
import com.matkit.base.view.MatkitButton;

import java.util.Objects;

import app.buttons.DialogOkListener;
import app.dialog.DialogCancelListener;
import app.model.AdjustUtils;
import app.nav.MapBuilder;
import app.push.AccountStore;
import app.push.AlertDialogWrapper;
import app.push.AnalyticsManager;
import app.push.GraphQlFields;

public final class ProfileClickListener implements View.OnClickListener {
    public final CommonProfileFragment fragment;
    public final String type;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        // The analytics calls are null-safe, but type must still not be null, because the
        // type.equals calls below would throw.
        if ("TYPE_PROFILE".equals(type)) {
            AnalyticsManager.getInstance().trackEvent("profile", null);
        } else if ("TYPE_LOYALTY".equals(type)) {
            AnalyticsManager.getInstance().trackEvent("loyalty", null);
        }
        // The tracking above does not stop navigation, so a loyalty tap is both tracked and routed
        // below. A TYPE_PROFILE tap falls through to the final else.
        if (type.equals("TYPE_ADDRESS")) {
            Intent intent = new Intent(fragment.getActivity(), CommonChooseAdressActivity.class);
            intent.putExtra("from", "MY_ACCOUNT");
            fragment.startActivity(intent);
        } else if (type.equals("TYPE_LOYALTY")) {
            Context context = fragment.getContext();
            // When loyalty is disabled the tap does nothing beyond the analytics event.
            if (AdjustUtils.isLoyaltyEnabled()) {
                MapBuilder.open(context, CommonLoyaltyActivity.class);
            }
        } else if (type.equals("TYPE_DELETE_ACCOUNT")) {
            // The account config decides the flow. When deletion is enabled, a confirmation dialog
            // is shown. Otherwise a support message is opened with a prefilled subject and body.
            if (AccountStore.getConfig(io.realm.m0_2.Q()).isAccountDeletionEnabled()) {
                Context context = fragment.getContext();
                AlertDialogWrapper alertDialogWrapper = new AlertDialogWrapper(context);
                // The ProfileTask is built with kind 2 and handed to the OK button's listener, so
                // it takes part only when the user confirms.
                ProfileTask listener = new ProfileTask(fragment, 2);
                // Without a context no dialog is built, and the tap has no visible effect.
                if (context != null) {
                    alertDialogWrapper.dialog = new MatkitAlertDialogBuilder(context, MatkitApplication.instance.getResources().getString(R.string.chat_alert_title_warning_account_deletion).toUpperCase(), MatkitApplication.instance.getResources().getString(R.string.chat_alert_message_warning_account_deletion), null, null, R.drawable.warning_icon, -1);
                    // The dialog is shown before it is styled and its buttons are relabelled and
                    // wired. Each button is set up only when its getter returns non-null.
                    alertDialogWrapper.dialog.show();
                    AlertDialogWrapper.applyStyle(alertDialogWrapper.dialog, alertDialogWrapper.context);
                    if (alertDialogWrapper.dialog.getOkButton() != null) {
                        MatkitButton okButton = alertDialogWrapper.dialog.getOkButton();
                        okButton.setText(MatkitApplication.instance.getResources().getString(R.string.button_title_ok));
                        AlertDialogWrapper.styleOkButton(alertDialogWrapper.context, alertDialogWrapper.dialog.getOkButton());
                        // The OK label is localised. DialogOkListener with kind 1 receives both
                        // the dialog wrapper and the ProfileTask.
                        alertDialogWrapper.dialog.getOkButton().setOnClickListener(new DialogOkListener(alertDialogWrapper, listener, 1));
                        alertDialogWrapper.dialog.getOkButton().setVisibility(View.VISIBLE);
                    }
                    if (alertDialogWrapper.dialog.getCancelButton() != null) {
                        // This gives a full-width cancel button with 8dp side margins.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(GraphQlFields.dpToPx(alertDialogWrapper.context, 8), 0, GraphQlFields.dpToPx(alertDialogWrapper.context, 8), 0);
                        alertDialogWrapper.dialog.cancelButtonView.setLayoutParams(layoutParams);
                        alertDialogWrapper.dialog.getCancelButton().setVisibility(View.VISIBLE);
                        MatkitButton cancelButton = alertDialogWrapper.dialog.getCancelButton();
                        cancelButton.setText(MatkitApplication.instance.getResources().getString(R.string.button_title_cancel));
                        AlertDialogWrapper.styleCancelButton(alertDialogWrapper.context, alertDialogWrapper.dialog.getCancelButton());
                        // The cancel button gets DialogCancelListener with kind 2 on the same
                        // wrapper.
                        alertDialogWrapper.dialog.getCancelButton().setOnClickListener(new DialogCancelListener(alertDialogWrapper, 2));
                    }
                }
            } else {
                Intent intent = new Intent(fragment.getContext(), MessageScreenActivity.class);
                intent.putExtra("subject", fragment.getString(R.string.message_account_delete_subject));
                intent.putExtra("content", fragment.getString(R.string.message_account_delete_body));
                // The "type" extra is sent with the exact spelling shown, so whatever reads it
                // must match that string.
                intent.putExtra("type", "account_delation");
                fragment.startActivity(intent);
            }
        } else {
            // Any unrecognised type lands here too, and its raw value is passed on as "from".
            Intent intent = new Intent(fragment.getActivity(), CommonProfileDetailActivity.class);
            intent.putExtra("from", type);
            fragment.startActivity(intent);
        }
    }

    public ProfileClickListener(CommonProfileFragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
    }
}
