package app.util;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The loaded nodes of a list, without the ones the storefront did not find. */
public final class ListConverter {
    public static List<Object> convert(List<?> list) {
        List<Object> nodes = new ArrayList<>();
        for (Object node : list) {
            if (node != null && node != JSONObject.NULL) {
                nodes.add(node);
            }
        }
        return nodes;
    }
}
