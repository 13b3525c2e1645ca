package app.loading;

import android.view.View;

/** A view shown while a screen loads. */
public abstract class LoadingScreen {
    public final View view;

    protected LoadingScreen(View view) {
        this.view = view;
    }
}
