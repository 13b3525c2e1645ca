package androidx.core.widget;

import android.content.res.Resources;

import com.matkit.base.view.MatkitButton;

/** Sets a button's text from a string resource. */
public final class e_2 {
    public static void a(Resources resources, int text, MatkitButton button) {
        button.setText(resources.getString(text));
    }
}
