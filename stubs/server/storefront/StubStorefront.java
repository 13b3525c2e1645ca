// Stand-in for the shop's storefront (GraphQL, checkout REST and the product search), answering from stubs/shop.json; for runs and tests only.
package storefront;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.nio.file.*;
import java.time.Instant;
import java.util.*;
import java.util.regex.*;
import javax.net.ssl.HttpsURLConnection;
import okhttp3.mockwebserver.*;
import okhttp3.tls.*;
import org.json.*;

public final class StubStorefront extends Dispatcher {
    /**
     * Only these root fields are answered; any other, such as shop or collections, gets a field
     * error here, though the storefront API serves it.
     */
    static final String QUERIES = "node|nodes|pageByHandle|customer|products", MUTATIONS = "checkout(Create|ShippingAddressUpdateV2"
            + "|EmailUpdateV2|CustomerAssociateV2|AttributesUpdateV2|BuyerIdentityUpdate)|customer(AccessTokenCreate|Recover|Delete"
            + "|Address(Create|Update|Delete))";
    static final Pattern TOKEN = Pattern.compile("\\G[\\s,]*(\\.\\.\\.|[{}()\\[\\]:@]|\"[^\"\\\\]*(?:\\\\.[^\"\\\\]*)*\"|-?\\d[\\w.+-]*|\\w+)");
    static final Object NULL = JSONObject.NULL;
    static final HeldCertificate CERT = new HeldCertificate.Builder() // one per JVM: servers started earlier stay trusted
            .addSubjectAlternativeName("localhost").addSubjectAlternativeName("127.0.0.1").build();
    final JSONObject shop;
    final JSONArray checkouts = new JSONArray();
    int seq = 1000;

    StubStorefront(JSONObject shop) throws Exception {
        this.shop = shop.put("checkouts", checkouts);
    }

    public static MockWebServer start(int port) throws IOException {
        var web = secure(new MockWebServer());
        try {
            web.setDispatcher(new StubStorefront(new JSONObject(Files.readString(Path.of("stubs/shop.json")))));
        } catch (Exception e) {
            throw e instanceof IOException io ? io : new IOException("bad stubs/shop.json", e);
        }
        web.start(InetAddress.getByName("127.0.0.1"), port);
        return web;
    }

    /** Serves the server over HTTPS with the localhost certificate, which this JVM then trusts. */
    public static MockWebServer secure(MockWebServer web) {
        web.useHttps(new HandshakeCertificates.Builder().heldCertificate(CERT).build().sslSocketFactory(), false);
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(CERT.certificate()).addPlatformTrustedCertificates().build().sslSocketFactory());
        return web;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest r) {
        String p = String.valueOf(r.getPath()).replaceFirst("\\?.*", ""), body = "{\"errors\":\"Not Found\"}";
        Matcher m = Pattern.compile("/api/checkouts/([^/]+)/delivery_options\\.json").matcher(p);
        boolean gql = "POST".equals(r.getMethod()) && p.matches("/api/.+/graphql\\.json"), get = "GET".equals(r.getMethod()) && m.matches();
        int code = 404;
        try {
            if ((gql || get) && !shop.getString("token").equals(r.getHeader("X-Shopify-Storefront-Access-Token"))) {
                code = 401;
                body = errors("Invalid token");
            } else if (p.equals("/search")) {
                code = 200;
                body = new JSONObject().put("products", ((JSONObject) query("products", new JSONObject().put("query", r.getRequestUrl().queryParameter("q")))).get("nodes")).toString();
            } else if (gql) {
                code = 200;
                body = graphql(new JSONObject(r.getBody().clone().readUtf8()).getString("query"), r.getHeader("Host"));
            } else {
                for (int i = 0; get && i < checkouts.length(); i++) {
                    if (checkouts.getJSONObject(i).getString("webUrl").endsWith("/checkouts/" + m.group(1))) code = 200;
                }
                if (code == 200) body = "{\"delivery_options\":{\"pickup\":" + shop.getJSONArray("locations") + "}}";
            }
        } catch (Exception e) {
            body = errors(e.getMessage() != null ? e.getMessage() : e.toString());
        }
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    static String errors(String message) {
        return "{\"errors\":[{\"message\":" + JSONObject.quote(message) + "}]}";
    }

    String graphql(String text, String host) throws Exception {
        var ps = new Parser(text);
        List<Sel> root = ps.document();
        var data = new JSONObject();
        for (Sel f : root) {
            if (f.name == null || !f.name.matches(ps.mutation ? MUTATIONS : QUERIES)) {
                throw new IllegalArgumentException("Field '" + f.name + "' doesn't exist on type '" + (ps.mutation ? "Mutation'" : "QueryRoot'"));
            }
        }
        for (Sel f : root) data.put(f.alias, field(f, ps.mutation ? mutation(f.name, f.args, host) : query(f.name, f.args)));
        return new JSONObject().put("data", data).toString();
    }

    static Object field(Sel s, Object v) throws Exception { // projects v; `first` truncates a connection's nodes
        Object out = project(v, s.sub);
        // A connection without first keeps all its nodes here; the storefront API requires first
        // or last on connections.
        JSONArray nodes = out instanceof JSONObject o && s.sub != null ? o.optJSONArray("nodes") : null;
        while (nodes != null && s.args.has("first") && nodes.length() > Math.max(0, s.args.getInt("first"))) nodes.remove(nodes.length() - 1);
        return out;
    }

    static Object project(Object v, List<Sel> sub) throws Exception {
        if (sub != null && v instanceof JSONObject o) return fill(o, sub, new JSONObject());
        if (sub == null || !(v instanceof JSONArray a)) return v == null ? NULL : v;
        var out = new JSONArray();
        for (int i = 0; i < a.length(); i++) out.put(project(a.opt(i), sub));
        return out;
    }

    static JSONObject fill(JSONObject src, List<Sel> sub, JSONObject out) throws Exception {
        for (Sel s : sub) {
            // A field absent from the shop data comes back as null, so an unknown field name
            // passes here, while the storefront API rejects the query.
            if (s.name != null) out.put(s.alias, field(s, src.opt(s.name)));
            else if (s.type.equals(src.optString("__typename"))) fill(src, s.sub, out);
        }
        return out;
    }

    Object query(String n, JSONObject a) throws Exception {
        JSONArray in = arr(a, "ids"), out = new JSONArray();
        if (n.equals("node")) return find(shop, a.optString("id"));
        if (n.equals("pageByHandle")) return byKey(arr(shop, "pages"), "handle", a.optString("handle"));
        if (n.equals("customer")) return byKey(arr(shop, "customers"), "accessToken", a.optString("customerAccessToken"));
        for (int i = 0; n.equals("nodes") && i < in.length(); i++) out.put(find(shop, in.optString(i)));
        if (n.equals("nodes")) return out;
        String q = a.opt("query") instanceof String s ? s.toLowerCase() : "";
        in = arr(shop, "products");
        for (int i = 0; i < in.length(); i++) if (in.getJSONObject(i).optString("title").toLowerCase().contains(q)) out.put(in.get(i));
        return new JSONObject().put("nodes", out);
    }

    Object mutation(String n, JSONObject a, String host) throws Exception {
        JSONArray errs = new JSONArray(), customers = arr(shop, "customers");
        JSONObject c = byKey(customers, "accessToken", a.optString("customerAccessToken")), in = obj(a, "input");
        JSONObject co = byKey(checkouts, "id", a.optString("checkoutId"));
        String email = a.optString("email"), id = a.optString("id");
        Object v = null;
        if (n.equals("checkoutCreate")) return checkoutCreate(in, host);
        if (n.startsWith("checkout")) {
            if (co == null) errs.put(err("Checkout does not exist", "INVALID", "checkoutId"));
            else if (n.equals("checkoutShippingAddressUpdateV2")) co.put("shippingAddress", address(obj(a, "shippingAddress")));
            else if (n.equals("checkoutEmailUpdateV2") && !email.contains("@")) errs.put(err("Email is invalid", "INVALID", "email"));
            else if (n.equals("checkoutEmailUpdateV2")) co.put("email", email);
            else if (n.equals("checkoutBuyerIdentityUpdate")) co.put("buyerIdentity", obj(a, "buyerIdentity"));
            else if (n.equals("checkoutAttributesUpdateV2")) merge(co, in, "note", "customAttributes");
            else if (c == null) errs.put(noCustomer("customerAccessToken"));
            else co.put("customer", new JSONObject().put("__typename", "Customer").put("id", c.get("id")).put("email", c.get("email")));
            return payload("checkout", co, "checkoutUserErrors", errs);
        }
        if (n.equals("customerAccessTokenCreate")) {
            JSONObject who = byKey(customers, "email", in.optString("email"));
            if (who == null || !who.optString("password").equals(in.optString("password"))) errs.put(noCustomer());
            else v = new JSONObject().put("accessToken", who.get("accessToken"))
                    .put("expiresAt", Instant.now().plusSeconds(30 * 86400).toString().replaceFirst("\\.\\d+", ""));
            return payload("customerAccessToken", v, "customerUserErrors", errs);
        }
        if (n.equals("customerRecover")) {
            if (byKey(customers, "email", email) == null) errs.put(noCustomer("email"));
            return payload(null, null, "customerUserErrors", errs);
        }
        boolean delete = n.equals("customerDelete");
        JSONArray list = arr(obj(c, "addresses"), "nodes");
        int i = index(list, id);
        boolean isDefault = i >= 0 && id.equals(obj(c, "defaultAddress").optString("id"));
        if (c == null) errs.put(noCustomer("customerAccessToken"));
        else if (delete) customers.remove(index(customers, v = c.get("id")));
        else if (n.equals("customerAddressCreate")) list.put(v = address(obj(a, "address")));
        else if (i < 0) errs.put(err("Address does not exist", "INVALID", "id"));
        else if (n.equals("customerAddressUpdate")) v = merge(list.getJSONObject(i), obj(a, "address"));
        else v = ((JSONObject) list.remove(i)).get("id");
        if (isDefault) c.put("defaultAddress", v instanceof JSONObject ? v : NULL);
        return payload(delete ? "deletedCustomerId" : n.endsWith("Delete") ? "deletedCustomerAddressId" : "customerAddress", v,
                delete ? "userErrors" : "customerUserErrors", errs);
    }

    Object checkoutCreate(JSONObject in, String host) throws Exception {
        JSONArray lines = arr(in, "lineItems"), items = new JSONArray(), errs = new JSONArray(), products = arr(shop, "products");
        var total = BigDecimal.ZERO;
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i), product = null, variant = null;
            for (int j = 0; j < products.length() && variant == null; j++) {
                product = products.getJSONObject(j);
                variant = byKey(arr(obj(product, "variants"), "nodes"), "id", line.optString("variantId"));
            }
            int qty = line.optInt("quantity", 1);
            if (variant == null) errs.put(err("Variant not found", "INVALID", "input", "lineItems"));
            else total = total.add(new BigDecimal(variant.getJSONObject("price").getString("amount")).multiply(BigDecimal.valueOf(qty)));
            if (variant != null) items.put(new JSONObject().put("title", product.get("title")).put("quantity", qty).put("variant", variant));
        }
        if (errs.length() > 0) return payload("checkout", null, "checkoutUserErrors", errs);
        String token = hex(), cur = shop.getString("currency");
        // requiresShipping is true for every checkout in this stub, whatever the items; the
        // storefront API works it out from the line items.
        var co = new JSONObject().put("__typename", "Checkout").put("id", "gid://shopify/Checkout/" + token + "?key=" + hex())
                .put("webUrl", "https://" + host + "/checkouts/" + token).put("buyerIdentity", obj(in, "buyerIdentity"))
                .put("lineItems", new JSONObject().put("nodes", items))
                .put("totalPrice", new JSONObject().put("amount", total.setScale(2).toPlainString()).put("currencyCode", cur))
                .put("currencyCode", cur).put("requiresShipping", true).put("ready", true).put("email", in.opt("email"))
                .put("shippingAddress", in.has("shippingAddress") ? address(obj(in, "shippingAddress")) : NULL)
                .put("availableShippingRates", new JSONObject().put("ready", true).put("shippingRates", arr(shop, "shippingRates")))
                .put("shippingLine", NULL).put("customer", NULL);
        checkouts.put(co);
        return payload("checkout", co, "checkoutUserErrors", errs);
    }

    JSONObject address(JSONObject in) throws Exception {
        String country = in.optString("country");
        return in.put("__typename", "MailingAddress").put("id", "gid://shopify/MailingAddress/" + (++seq))
                .put("countryCodeV2", country.matches("[A-Z]{2}") ? country : in.opt("countryCodeV2"));
    }

    static JSONObject payload(String key, Object value, String errKey, JSONArray errs) throws Exception {
        var p = new JSONObject().put(errKey, errs);
        return key == null ? p : p.put(key, value == null ? NULL : value);
    }

    static JSONObject noCustomer(String... field) throws Exception {
        return err("Unidentified customer", "UNIDENTIFIED_CUSTOMER", field);
    }

    static JSONObject err(String message, String code, String... field) throws Exception {
        return new JSONObject().put("message", message).put("code", code)
                .put("field", field.length > 0 ? new JSONArray(Arrays.asList(field)) : NULL);
    }

    static JSONObject merge(JSONObject to, JSONObject from, String... keys) throws Exception {
        JSONArray names = keys.length > 0 ? new JSONArray(Arrays.asList(keys)) : from.names();
        for (int i = 0; names != null && i < names.length(); i++) {
            if (from.has(names.getString(i))) to.put(names.getString(i), from.get(names.getString(i)));
        }
        return to;
    }

    static Object find(Object v, String id) throws Exception { // any object with that id, except customers
        if (v instanceof JSONObject o && id.equals(o.optString("id")) && !"Customer".equals(o.optString("__typename"))) return o;
        JSONArray kids = v instanceof JSONObject o ? o.toJSONArray(o.names()) : v instanceof JSONArray a ? a : null;
        for (int i = 0; kids != null && i < kids.length(); i++) {
            Object r = find(kids.opt(i), id);
            if (r != NULL) return r;
        }
        return NULL;
    }

    static JSONObject byKey(JSONArray list, String key, String value) {
        for (int i = 0; i < list.length(); i++) {
            String v = obj(list.optJSONObject(i), null).optString(key);
            if (!value.isEmpty() && (key.equals("email") ? v.equalsIgnoreCase(value) : v.equals(value))) return list.optJSONObject(i);
        }
        return null;
    }

    static int index(JSONArray list, Object id) {
        for (int i = 0; i < list.length(); i++) if (obj(list.optJSONObject(i), null).optString("id").equals(id)) return i;
        return -1;
    }

    static JSONArray arr(JSONObject o, String key) {
        return o.optJSONArray(key) != null ? o.optJSONArray(key) : new JSONArray();
    }

    static JSONObject obj(JSONObject o, String key) { // o[key] (o itself for a null key) or a new empty object
        return (o == null ? null : key == null ? o : o.opt(key)) instanceof JSONObject v ? v : new JSONObject();
    }

    static String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static final class Sel {
        String alias, name, type; // type is set (and name null) for an inline fragment
        JSONObject args = new JSONObject();
        List<Sel> sub;
    }

    static final class Parser { // the GraphQL subset: operation, selections, inline fragments, literal values
        final List<String> t = new ArrayList<>();
        int k;
        boolean mutation;

        Parser(String s) {
            Matcher m = TOKEN.matcher(s);
            int end = 0;
            // The tokens include no dollar sign, so a query that declares or uses variables fails
            // to parse here, though GraphQL accepts them.
            for (; m.find(); end = m.end()) t.add(m.group(1));
            if (!s.substring(end).matches("[\\s,]*")) throw new IllegalArgumentException("Parse error at offset " + end);
        }

        List<Sel> document() throws Exception {
            if (!peek("{")) {
                String op = next();
                if (!(mutation = op.equals("mutation")) && !op.equals("query")) throw fail("expected query or mutation");
                if (!peek("{") && !peek("@")) name();
                while (eat("@") && name() != null) if (eat("(")) pairs(")", new JSONObject());
            }
            List<Sel> root = set();
            if (k < t.size()) throw fail("unexpected text");
            return root;
        }

        List<Sel> set() throws Exception {
            List<Sel> l = new ArrayList<>();
            expect("{");
            while (!eat("}")) {
                var f = new Sel();
                if (eat("...")) {
                    // Only inline fragments are read; a named spread such as ...Parts fails here,
                    // while GraphQL allows named fragments.
                    if (!next().equals("on")) throw fail("expected 'on'");
                    f.type = name();
                } else {
                    f.alias = f.name = name();
                    if (eat(":")) f.name = name();
                    if (eat("(")) pairs(")", f.args);
                }
                if (peek("{") || f.name == null) f.sub = set();
                l.add(f);
            }
            return l;
        }

        JSONObject pairs(String close, JSONObject o) throws Exception {
            while (!eat(close)) {
                String n = name();
                expect(":");
                o.put(n, value());
            }
            return o;
        }

        Object value() throws Exception {
            var a = new JSONArray();
            if (eat("{")) return pairs("}", new JSONObject());
            if (!eat("[")) {
                String v = next();
                if ("{}()[]:@...".contains(v)) throw fail("expected a value");
                return new JSONTokener(v).nextValue(); // JSON literal syntax; a bare word (enum) stays a string
            }
            while (!eat("]")) a.put(value());
            return a;
        }

        String name() {
            String n = next();
            if (!n.matches("[_A-Za-z]\\w*")) throw fail("expected a name, not '" + n + "'");
            return n;
        }

        String next() {
            if (k >= t.size()) throw fail("unexpected end");
            return t.get(k++);
        }

        boolean peek(String x) {
            return k < t.size() && t.get(k).equals(x);
        }

        boolean eat(String x) {
            return peek(x) && ++k > 0;
        }

        void expect(String x) {
            if (!eat(x)) throw fail("expected '" + x + "'");
        }

        IllegalArgumentException fail(String m) {
            return new IllegalArgumentException("Parse error at token " + k + ": " + m);
        }
    }
}
