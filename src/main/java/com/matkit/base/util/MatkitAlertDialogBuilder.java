/*
 * Builds a Dialog whose content is a padded vertical layout made in code. It holds an optional
 * icon, the title, the message, and OK and cancel buttons, added in that order. The title and
 * buttons are hidden when their text is null. Callers reach the buttons through the getters or
 * cancelButtonView to attach their own click handling.
 */
package com.matkit.base.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.matkit.base.view.MatkitButton;

/** The app's alert dialog: icon, title, message and OK and cancel buttons, each shown only when given. */
public class MatkitAlertDialogBuilder extends Dialog {
    final MatkitButton okButton;
    final MatkitButton cancelButton;
    public final View cancelButtonView;
    public final TextView titleView;
    public final TextView messageView;

    public MatkitAlertDialogBuilder(Context context, String title, String message, String okText, String cancelText, int iconRes, int theme) {
        // A theme of -1 is passed to Dialog as 0, so a caller can ask for the default theme with
        // -1.
        super(context, theme == -1 ? 0 : theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        // The icon is created only for a non-zero resource id. Otherwise it takes up no slot in
        // the layout at all.
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            layout.addView(icon);
        }
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        messageView = new TextView(context);
        // Unlike the title, the message is always visible, even when it is null.
        messageView.setText(message);
        okButton = button(context, okText);
        cancelButton = button(context, cancelText);
        // This is the same object as cancelButton, exposed as a plain View.
        cancelButtonView = cancelButton;
        for (View view : new View[]{titleView, messageView, okButton, cancelButton}) {
            layout.addView(view);
        }
        setContentView(layout);
    }

    static MatkitButton button(Context context, String text) {
        MatkitButton button = new MatkitButton(context);
        button.setText(text);
        // A null text hides the button with GONE, so it takes no space in the layout. A non-null
        // text, even an empty one, shows it.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return button;
    }

    public MatkitButton getOkButton() {
        return okButton;
    }

    public MatkitButton getCancelButton() {
        return cancelButton;
    }
}
