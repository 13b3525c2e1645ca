package app.push;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.checkout.CheckoutApi;

/** A list's adapter, with the loading of the list's next page. */
public class AdapterHolder {
    public RecyclerView.Adapter adapter;

    public AdapterHolder(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /** Loads the nodes with the ids, adds those found to items on the main thread, then tells the listener. */
    public void loadPage(List<String> ids, List<Object> items, LoadListener listener) {
        CheckoutApi.fetchNodes(new ArrayList<>(ids), success -> new Handler(Looper.getMainLooper()).post(() -> {
            if (success) {
                items.addAll(AccountStore.getNodes(ids));
            }
            listener.onLoaded();
        }));
    }
}
