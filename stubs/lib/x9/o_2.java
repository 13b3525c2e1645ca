// Stand-in for the storefront GraphQL client library's schema (outside code): builds query and
// mutation text, renders inputs as GraphQL literals, and reads the answer's objects.
package x9;

import org.json.JSONObject;

import java.util.List;

public class o_2 {
    /** Writes the root fields of a query or mutation. */
    public interface Definition {
        void define(StringBuilder root);
    }

    public static v7_2 a(List<String> directives, Definition definition) {
        return new v7_2(build("mutation", directives, definition));
    }

    public static fa_2 b(List<String> directives, Definition definition) {
        return new fa_2(build("query", directives, definition));
    }

    static StringBuilder build(String operation, List<String> directives, Definition definition) {
        StringBuilder builder = new StringBuilder(operation);
        for (String directive : directives) {
            builder.append(' ').append(directive);
        }
        builder.append(" {");
        definition.define(builder);
        return builder.append('}');
    }

    /** A value as a GraphQL literal: strings and ids quoted, inputs and enums as they render. */
    public static String lit(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof String || value instanceof aa.e_2) {
            return JSONObject.quote(value.toString());
        }
        if (value instanceof List) {
            StringBuilder builder = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                builder.append(builder.length() > 1 ? ", " : "").append(lit(item));
            }
            return builder.append(']').toString();
        }
        return value.toString();
    }

    /** An input object from name and value pairs; null values are left out. */
    public static String obj(Object... pairs) {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                builder.append(builder.length() > 1 ? ", " : "").append(pairs[i]).append(": ").append(lit(pairs[i + 1]));
            }
        }
        return builder.append('}').toString();
    }

    /** An object of the answer. */
    public static class Obj {
        public final JSONObject json;

        public Obj(JSONObject json) {
            this.json = json;
        }

        public Object opt(String key) {
            Object value = json.opt(key);
            return value == JSONObject.NULL ? null : value;
        }

        public aa.e_2 getId() {
            return new aa.e_2(json.optString("id"));
        }
    }

    /** The query root; it writes into the builder it shares with the caller. */
    public static final class fa_2 {
        final StringBuilder builder;

        public fa_2(StringBuilder builder) {
            this.builder = builder;
        }

        public fa_2 e(aa.e_2 id, String selection) {
            builder.append("node(id: ").append(lit(id)).append(") {").append(selection).append('}');
            return this;
        }

        public fa_2 f(List<aa.e_2> ids, String selection) {
            builder.append("nodes(ids: ").append(lit(ids)).append(") {").append(selection).append('}');
            return this;
        }

        public fa_2 d(String handle, String selection) {
            builder.append("pageByHandle(handle: ").append(lit(handle)).append(") {").append(selection).append('}');
            return this;
        }

        @Override
        public String toString() {
            return builder.toString();
        }
    }

    /** A built mutation. */
    public static final class v7_2 {
        final String text;

        v7_2(StringBuilder builder) {
            this.text = builder.toString();
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /** A mailing address. */
    public static class f6_2 extends Obj {
        public f6_2(JSONObject json) {
            super(json);
        }

        public Object n() {
            return opt("address1");
        }

        public Object o() {
            return opt("address2");
        }

        public Object p() {
            return opt("city");
        }

        public Object r() {
            return opt("country");
        }

        public Object w() {
            return opt("firstName");
        }

        public Object y() {
            return opt("lastName");
        }

        public Object t() {
            return opt("province");
        }

        public Object u() {
            return opt("zip");
        }
    }

    /** A mailing address input. */
    public static final class i6_2 {
        public aa.f_2 a, h, i, k, l, m, n, o, p;

        @Override
        public String toString() {
            return obj("address1", a, "address2", h, "city", i, "country", k, "province", l, "zip", m, "firstName", n, "phone", o, "lastName", p);
        }
    }

    /** A checkout. */
    public static final class l1_2 extends Obj {
        public l1_2(JSONObject json) {
            super(json);
        }

        /** The total price. */
        public MoneyV2 u() {
            return new MoneyV2(json.optJSONObject("totalPrice"));
        }

        /** The currency code. */
        public Object p() {
            return opt("currencyCode");
        }

        /** Whether the checkout needs a shipping address; null when not asked for. */
        public Boolean v() {
            return (Boolean) opt("requiresShipping");
        }
    }

    /** An amount of money. */
    public static final class MoneyV2 extends Obj {
        public MoneyV2(JSONObject json) {
            super(json);
        }

        public Object n() {
            return opt("amount");
        }
    }

    /** A money input. */
    public static final class s7_2 {
        final Object amount;
        final Object currencyCode;

        public s7_2(Object amount, Object currencyCode) {
            this.amount = amount;
            this.currencyCode = currencyCode;
        }

        @Override
        public String toString() {
            return "{amount: " + lit(String.valueOf(amount)) + ", currencyCode: " + currencyCode + "}";
        }
    }

    /** A checkout line item input. */
    public static final class g2_2 {
        final Integer quantity;
        final aa.e_2 variantId;

        public g2_2(Integer quantity, aa.e_2 variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }

        @Override
        public String toString() {
            return obj("quantity", quantity, "variantId", variantId);
        }
    }

    /** The checkout create input. */
    public static final class t1_2 {
        public aa.f_2 n, h;

        @Override
        public String toString() {
            return obj("buyerIdentity", n, "lineItems", h);
        }
    }

    /** The checkout buyer identity input. */
    public static final class p1_2 {
        final k3_2 countryCode;

        public p1_2(k3_2 countryCode) {
            this.countryCode = countryCode;
        }

        @Override
        public String toString() {
            return obj("countryCode", countryCode);
        }
    }

    /** A country code enum value. */
    public static final class k3_2 {
        final String code;

        k3_2(String code) {
            this.code = code;
        }

        public static k3_2 fromGraphQl(String code) {
            // Any two capital letters pass through here, including a code the schema lacks; the
            // library's generated enum gives UNKNOWN_VALUE for every string it does not define.
            return new k3_2(code.matches("[A-Z]{2}") ? code : "UNKNOWN_VALUE");
        }

        @Override
        public String toString() {
            return code;
        }
    }

    /** The checkout attributes input. */
    public static final class m3_2 {
        public aa.f_2 note;

        @Override
        public String toString() {
            return obj("note", note);
        }
    }

    /** The customer access token create input. */
    public static final class s3_2 {
        final String email;
        final String password;

        public s3_2(String email, String password) {
            this.email = email;
            this.password = password;
        }

        @Override
        public String toString() {
            return obj("email", email, "password", password);
        }
    }

    /** The checkout buyer identity update input. */
    public static final class ob_2 {
        public aa.f_2 countryCode;

        @Override
        public String toString() {
            return obj("countryCode", countryCode);
        }
    }
}
