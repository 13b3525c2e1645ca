package app.push;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.model.ShopSettings;
import io.swagger.client.model.InitialDataConfigDto;

/** Keeps the shop's collections, the app's settings and the shop settings in the database. */
public final class AccountStore {
    public static void saveCollections(List<Object> collections) {
        for (Object collection : collections) {
            io.realm.m0_2.Q().b(((JSONObject) collection).optString("id"), collection);
        }
    }

    /** The stored nodes with the ids, in their order; ids not found are left out. */
    public static List<Object> getNodes(List<String> ids) {
        List<Object> nodes = new ArrayList<>();
        for (String id : ids) {
            if (io.realm.m0_2.Q().a(id) != null) {
                nodes.add(io.realm.m0_2.Q().a(id));
            }
        }
        return nodes;
    }

    public static InitialDataConfigDto getConfig(io.realm.m0_2 realm) {
        return (InitialDataConfigDto) realm.a(InitialDataConfigDto.class);
    }

    public static void setConfig(InitialDataConfigDto config) {
        io.realm.m0_2.Q().b(InitialDataConfigDto.class, config);
    }

    public static void setShopSettings(ShopSettings shopSettings) {
        io.realm.m0_2.Q().b(ShopSettings.class, shopSettings);
    }
}
