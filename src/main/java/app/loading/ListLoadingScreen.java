package app.loading;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/** A spinner over a list until its first page has loaded. */
public class ListLoadingScreen extends LoadingScreen {
    public ListLoadingScreen(Context context) {
        super(new ProgressBar(context));
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }
}
