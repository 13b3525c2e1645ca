/*
 * A Button subclass that only passes its context to Button.
 */
package com.matkit.base.view;

import android.content.Context;
import android.widget.Button;

/** The app's button. */
public class MatkitButton extends Button {
    public MatkitButton(Context context) {
        super(context);
    }
}
