/*
 * Turns a QueryDefinition into a storefront query: query hands the definition a GraphQlQuery
 * wrapping the builder, and addItems appends a nodes lookup to that builder. toList keeps only the
 * object entries of an answer array. CheckoutIdHolder reads an address answer through typed
 * getters, and OrderConnection holds a list of orders.
 */
package app.graphql;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import common.QueryHelper;

/** Builds storefront queries from definitions, and the app's views of their answers. */
public final class GraphQlBuilder {
    public interface QueryDefinition {
        void define(GraphQlQuery query);
    }

    /** A query being defined. */
    public static final class GraphQlQuery {
        /**
         * addItems writes straight into this builder, so successive calls append in order.
         */
        final StringBuilder builder;

        GraphQlQuery(StringBuilder builder) {
            this.builder = builder;
        }

        /** Adds the nodes with the given ids, with the given fields. */
        public void addItems(ArrayList<String> ids, String fields) {
            // Each id is wrapped as a node id before the list is written as a literal.
            List<aa.e_2> nodeIds = new ArrayList<>();
            for (String id : ids) {
                nodeIds.add(new aa.e_2(id));
            }
            // For ids [a, b] and fields "id title" this appends nodes(ids: ...) {id title}, with
            // the ids written by lit.
            builder.append("nodes(ids: ").append(x9.o_2.lit(nodeIds)).append(") {").append(fields).append('}');
        }
    }

    public static x9.o_2.fa_2 query(QueryDefinition definition) {
        // Passes the query directives and a callback that runs the definition on the builder it is
        // given.
        return x9.o_2.b(QueryHelper.getDirectives(), builder -> definition.define(new GraphQlQuery(builder)));
    }

    /** The objects of an answer's list; missing nodes are left out. */
    public static List<Object> toList(JSONArray array) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject returns null for JSON null or non-object entries, so [obj, null, obj]
            // yields two items.
            if (array.optJSONObject(i) != null) {
                list.add(array.optJSONObject(i));
            }
        }
        return list;
    }

    /** A mailing address read through named getters. */
    public static final class CheckoutIdHolder extends x9.o_2.f6_2 {
        /**
         * Most getters cast what the base class returns to String, so a non-string value throws
         * ClassCastException.
         */
        public CheckoutIdHolder(JSONObject json) {
            super(json);
        }

        public String getFirstName() {
            return (String) w();
        }

        public String getLastName() {
            return (String) y();
        }

        public String getAddress1() {
            return (String) n();
        }

        public String getAddress2() {
            return (String) o();
        }

        public String getCity() {
            return (String) p();
        }

        public String getProvince() {
            return (String) t();
        }

        public String getZip() {
            return (String) u();
        }

        /**
         * Phone and country code are read by name through opt.
         */
        public String getPhone() {
            return (String) opt("phone");
        }

        public String getCountry() {
            return (String) r();
        }

        /**
         * Returned uncast, unlike the other getters.
         */
        public Object getCountryCode() {
            return opt("countryCodeV2");
        }
    }

    /** The customer's orders as last loaded. */
    public static final class OrderConnection {
        final List<Object> orders;

        public OrderConnection(List<Object> orders) {
            // Keeps the given list itself, and getOrders hands back that same list, so changes
            // show through both.
            this.orders = orders;
        }

        public List<Object> getOrders() {
            return orders;
        }
    }
}
