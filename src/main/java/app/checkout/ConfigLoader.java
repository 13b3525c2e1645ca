/*
 * Reads the raw settings resource as UTF-8 JSON, then runs two ShippingUpdateTask steps in order:
 * action 3 with this loader and the parsed InitialDataConfigDto, then action 4 with a ShopSettings
 * built from "domain" and "storefrontToken" and the callback.
 */
package app.checkout;

import android.content.Context;

import com.matkit.base.R;

import org.json.JSONObject;

import java.io.InputStream;

import app.callbacks.ShippingUpdateTask;
import app.model.ShopSettings;
import io.swagger.client.model.InitialDataConfigDto;

/** Reads the app's settings file: the config goes to the listener, the shop settings to the store and the callback. */
public final class ConfigLoader {
    public interface Listener {
        void onConfigLoaded(InitialDataConfigDto config);
    }

    public final Listener listener;

    public ConfigLoader(Listener listener) {
        this.listener = listener;
    }

    public void load(Context context, BooleanCallback callback) throws Exception {
        try (InputStream in = context.getResources().openRawResource(R.raw.settings)) {
            // If "domain" or "storefrontToken" is missing, getString throws after the config step
            // has already run; try-with-resources closes the stream either way.
            JSONObject json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            new ShippingUpdateTask(this, new InitialDataConfigDto(json), 3).run();
            new ShippingUpdateTask(new ShopSettings(json.getString("domain"), json.getString("storefrontToken")), callback, 4).run();
        }
    }
}
