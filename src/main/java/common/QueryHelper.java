package common;

import android.util.Base64;

import com.matkit.MatkitApplication;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The directives every storefront request carries, and id decoding. */
public final class QueryHelper {
    /** Asks the storefront to answer in the context of the selected country, when there is one. */
    public static List<String> getDirectives() {
        List<String> directives = new ArrayList<>();
        app.model.CountryData country = MatkitApplication.instance.getSelectedCountry();
        if (country != null && country.code != null) {
            directives.add("@inContext(country: " + x9.o_2.k3_2.fromGraphQl(country.code) + ")");
        }
        return directives;
    }

    /** The id as a gid, decoding the base64 form that older answers use. */
    public static String decodeId(aa.e_2 id) {
        String value = id.toString();
        return value.startsWith("gid://") ? value : new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
