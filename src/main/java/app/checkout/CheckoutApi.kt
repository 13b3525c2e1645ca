/*
 * Sends storefront GraphQL queries and mutations and one REST request for the current checkout,
 * and returns every result through callback or listener objects rather than return values. Most
 * methods pair QueryHelper.getDirectives() with a definition object, pass both to x9.o_2.a or
 * x9.o_2.b, take a call from MatkitApplication.instance.graphClient() and attach a callback built
 * from the caller's callback. Several methods read the shared MatkitApplication.instance.checkout
 * and stop after handleMissingCheckout() when it is null. fetchDeliveryOptions is the only path
 * that goes through Volley instead of the graph client.
 */
package app.checkout

import android.content.Context
import android.text.TextUtils
import androidx.annotation.NonNull
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.matkit.MatkitApplication
import common.CompletionListener
import common.QueryHelper
import common.RealmHelper
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

/**
 * Storefront GraphQL requests and the checkout REST request.
 */
open class CheckoutApi {

    companion object {

        /**
         * Unlike the other mutations here, this one uses an empty directive list instead of
         * QueryHelper.getDirectives(), and its callback gets the mutation and a trailing 0 along
         * with the caller's callback.
         */
        @JvmStatic
        fun sendPlainMutation(token: String?, callback: BooleanCallback?) {
            val mutation = x9.o_2.a(Collections.emptyList(), PlainMutationDefinition(token))
            val call = MatkitApplication.instance.graphClient().b(mutation)
            call.d(PlainMutationCallback(callback, mutation, 0))
        }

        /**
         * Queries the current checkout, retrying with a growing delay.
         */
        @JvmStatic
        fun pollCheckout(context: Context?, callback: ResponseCallback?) {
            // The elvis return makes the method do nothing further when buildCheckoutQuery()
            // yields null, which happens only when there is no current checkout; the callback is
            // not called from here in that case.
            val call = MatkitApplication.instance.graphClient().c(buildCheckoutQuery() ?: return)
            // The same caller callback goes into both the retry condition and
            // PollCheckoutCallback.
            val condition = PollRetryCondition(callback)
            val retryHandler = x9.n_2(12, 1000L, 1.2f, condition, null)
            call.b(null, retryHandler, PollCheckoutCallback(callback, context))
        }

        /**
         * Returns null after handleMissingCheckout() when the app has no checkout; otherwise it
         * builds the checkout node query the same way buildNodeQuery builds a node query.
         */
        @JvmStatic
        fun buildCheckoutQuery(): x9.o_2.fa_2? {
            val app = MatkitApplication.instance
            if (app.checkout == null) {
                app.handleMissingCheckout()
                return null
            }
            val directives = QueryHelper.getDirectives()
            val builder = StringBuilder("query")
            for (directive in directives) {
                builder.append(" ").append(directive)
            }
            builder.append(" {")
            val query = x9.o_2.fa_2(builder)
            query.e(MatkitApplication.instance.checkout.id, QueryFields.CHECKOUT_NODE)
            builder.append('}')
            return query
        }

        /**
         * Only builds the mutation from an AttributesDefinition and the current directives and
         * does not send it; sendMutation accepts a value of this type.
         */
        @JvmStatic
        fun buildMutation(id: aa.e_2?, input: x9.o_2.m3_2?): x9.o_2.v7_2 {
            return x9.o_2.a(QueryHelper.getDirectives(), AttributesDefinition(id, input))
        }

        /**
         * Needs both a stored customer access token and a current checkout, and TextUtils.isEmpty
         * treats a missing customer's null token as empty. Otherwise the two literal messages go
         * to ErrorReporter, which reports them because the serialized text matches none of its
         * filters, and the callback gets false at once with no network call.
         */
        @JvmStatic
        fun checkoutCustomerAssociate(callback: BooleanCallback) {
            val token = RealmHelper.getCustomer(io.realm.m0_2.Q())?.getAccessToken()
            if (!TextUtils.isEmpty(token) && MatkitApplication.instance.checkout != null) {
                val mutation = x9.o_2.a(QueryHelper.getDirectives(), CustomerAssociateDefinition(token))
                val call = MatkitApplication.instance.graphClient().b(mutation)
                call.d(CustomerAssociateCallback(callback, mutation))
            } else {
                ErrorReporter.report("token is empty or checkout is null", "didn't call service", "Shopify",
                    "checkoutCustomerAssociateV2", null)
                callback.onResult(false)
            }
        }

        /**
         * The builder starts as "query", then each directive preceded by a space, then " {", so
         * directives A and B give "query A B {". The fa_2 object wraps this same builder, and the
         * closing brace is appended only after e(...) runs on it, so that order must be kept.
         */
        @JvmStatic
        fun buildNodeQuery(id: aa.e_2?): x9.o_2.fa_2 {
            val directives = QueryHelper.getDirectives()
            val builder = StringBuilder("query")
            for (directive in directives) {
                builder.append(" ").append(directive)
            }
            builder.append(" {")
            val query = x9.o_2.fa_2(builder)
            query.e(id, QueryFields.NODE)
            builder.append('}')
            return query
        }

        /**
         * Creates a checkout from the cart lines with a quantity of at least one.
         */
        @JvmStatic
        fun createCheckout(callback: BooleanCallback?) {
            // One line item is added per cart entry whose quantity is at least 1: a cart of {A: 2,
            // B: 0} yields only A with quantity 2.
            val lineItems = ArrayList<x9.o_2.g2_2>()
            val cart = MatkitApplication.instance.getCartQuantities()
            for (variantId in cart.keys) {
                val quantity = cart[variantId]
                if (quantity!! < 1) {
                    continue
                }
                lineItems.add(x9.o_2.g2_2(quantity, aa.e_2(variantId)))
            }
            // The mutation is built and sent only when a selected country with a code exists: the
            // code is converted by k3_2.fromGraphQl into input.n and the line items go into
            // input.h. Otherwise the method returns without sending anything.
            if (MatkitApplication.instance.getSelectedCountry() != null && MatkitApplication.instance.getSelectedCountry().code != null) {
                val input = x9.o_2.t1_2()
                input.n = aa.f_2.a(x9.o_2.p1_2(x9.o_2.k3_2.fromGraphQl(MatkitApplication.instance.getSelectedCountry().code)))
                input.h = aa.f_2.c(lineItems)
                val mutation = x9.o_2.a(QueryHelper.getDirectives(), CreateCheckoutDefinition(input))
                val call = MatkitApplication.instance.graphClient().b(mutation)
                call.d(CreateCheckoutCallback(mutation, callback))
            }
        }

        /**
         * The query methods pass their definition to x9.o_2.b and attach the callback with e(...),
         * whereas the mutation methods use x9.o_2.a with d(...) or c(...).
         */
        @JvmStatic
        fun queryWithParams(token: String?, search: String?, callback: ResponseCallback?) {
            val query = x9.o_2.b(QueryHelper.getDirectives(), OrdersDefinition(token, search))
            val call = MatkitApplication.instance.graphClient().c(query)
            call.e(ParamsQueryCallback(callback))
        }

        @JvmStatic
        fun queryWithParam(token: String?, callback: ResponseCallback?) {
            val query = x9.o_2.b(QueryHelper.getDirectives(), ParamQueryDefinition(token))
            val call = MatkitApplication.instance.graphClient().c(query)
            call.e(ParamQueryCallback(callback))
        }

        /**
         * Each call creates a fresh empty results list and hands it to ProductQueryCallback
         * together with the query.
         */
        @JvmStatic
        fun queryItems(search: String?, listener: CompletionListener?) {
            val results = ArrayList<Any?>()
            val query = x9.o_2.b(QueryHelper.getDirectives(), ProductSearchDefinition(search))
            val call = MatkitApplication.instance.graphClient().c(query)
            call.e(ProductQueryCallback(query, listener, results))
        }

        /**
         * A null or empty id list completes the listener at once with true and sends no request.
         * Up to 50 ids go out in one query, and larger lists are split into batches.
         */
        @JvmStatic
        fun fetchNodes(ids: ArrayList<String>?, listener: CompletionListener) {
            if (ids != null && ids.size > 0) {
                val nodeIds = ArrayList<aa.e_2>()
                for (value in ids) {
                    nodeIds.add(aa.e_2(value))
                }
                if (nodeIds.size > 50) {
                    // Query the ids in batches of about 50
                    val fullBatches = nodeIds.size / 50
                    // For 120 ids there are 2 full batches with a remainder of 20, which makes 3
                    // batches of 120 / 3 = 40 ids: 0 to 40, 40 to 80 and 80 to 120.
                    val batchCount = if (nodeIds.size % 50 > 0) fullBatches + 1 else fullBatches
                    val batchSize = nodeIds.size / batchCount
                    // One counter and the total batchCount are shared by every batch callback,
                    // while each batch gets its own results list.
                    val batchCounter = AtomicInteger()
                    for (batch in 0 until batchCount) {
                        val results = ArrayList<Any?>()
                        val next = batch + 1
                        // The last batch also takes the ids left over by the rounded-down batch size
                        val end = if (next == batchCount) nodeIds.size else Math.min(batchSize * next, nodeIds.size)
                        // With 101 ids the size rounds down to 33, so the batches are 0 to 33, 33
                        // to 66 and 66 to 101. subList returns a view backed by nodeIds, which
                        // this method does not change afterwards.
                        val batchIds: List<aa.e_2> = nodeIds.subList(batchSize * batch, end)
                        val directives = QueryHelper.getDirectives()
                        val builder = StringBuilder("query")
                        for (directive in directives) {
                            builder.append(" ").append(directive)
                        }
                        builder.append(" {")
                        val query = x9.o_2.fa_2(builder)
                        query.f(batchIds, QueryFields.NODE)
                        builder.append('}')
                        val call = MatkitApplication.instance.graphClient().c(query)
                        call.e(NodeBatchCallback(query, batchCounter, batchCount, listener, results))
                    }
                } else {
                    val results = ArrayList<Any?>()
                    val directives = QueryHelper.getDirectives()
                    val builder = StringBuilder("query")
                    for (directive in directives) {
                        builder.append(" ").append(directive)
                    }
                    builder.append(" {")
                    val query = x9.o_2.fa_2(builder)
                    query.f(nodeIds, QueryFields.NODE)
                    builder.append('}')
                    val call = MatkitApplication.instance.graphClient().c(query)
                    call.e(NodeQueryCallback(query, listener, results))
                }
            } else {
                listener.onComplete(true)
            }
        }

        /**
         * A null key answers the callback synchronously with false and an empty string and sends
         * no request; otherwise the key is selected with QueryFields.PAGE inside the same "query
         * ... {" wrapper as buildNodeQuery.
         */
        @JvmStatic
        fun queryByKey(key: String?, callback: ResponseCallback) {
            if (key == null) {
                callback.onResponse(false, "")
                return
            }
            val directives = QueryHelper.getDirectives()
            val builder = StringBuilder("query")
            for (directive in directives) {
                builder.append(" ").append(directive)
            }
            builder.append(" {")
            val query = x9.o_2.fa_2(builder)
            query.d(key, QueryFields.PAGE)
            builder.append('}')
            val call = MatkitApplication.instance.graphClient().c(query)
            call.e(KeyQueryCallback(query, callback))
        }

        /**
         * Loads the delivery options of the current checkout from the shop's checkout REST endpoint.
         */
        @JvmStatic
        fun fetchDeliveryOptions(context: Context?, callback: BooleanCallback?) {
            // A new Volley queue is created on every call and stopped once its request finishes.
            val queue = Volley.newRequestQueue(context)
            // The listener is registered before the request is added, so it is in place before any
            // request can finish.
            queue.addRequestEventListener { _, event -> if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) queue.stop() }
            val builder = StringBuilder("https://").append(RealmHelper.getShopSettings(io.realm.m0_2.Q()).getDomain())
                .append("/api/checkouts/")
            val id = MatkitApplication.instance.checkout?.id
            val checkoutToken: String?
            if (id == null) {
                checkoutToken = null
            } else {
                // Reduce the checkout gid to its bare token
                val decoded = QueryHelper.decodeId(id)
                checkoutToken = try {
                    val stripped = decoded.replace("gid://shopify/Checkout/", "")
                    if (stripped.contains("?key")) {
                        stripped.split("?key")[0]
                    } else {
                        stripped
                    }
                } catch (e: Exception) {
                    decoded.replace("gid://shopify/Checkout/", "")
                }
            }
            val url = builder.append(checkoutToken).append("/delivery_options.json").toString()
            // The request has no body.
            queue.add(object : JsonObjectRequest(Request.Method.GET, url, null, DeliveryOptionsListener(callback), DeliveryOptionsErrorListener(callback)) {
                // The headers are rebuilt each time getHeaders is called, so the storefront token
                // is read from the shop settings per request. The unchecked cast requires
                // EventBuilder.of to return a HashMap; otherwise getHeaders throws
                // ClassCastException.
                override fun getHeaders(): MutableMap<String, String> {
                    @Suppress("UNCHECKED_CAST")
                    val headers = events.EventBuilder.of("content-type", "application/json", "accepts", "*/*") as HashMap<String, String>
                    headers["x-shopify-checkout-version"] = "2019-03-18"
                    headers["X-Shopify-Storefront-Access-Token"] = RealmHelper.getShopSettings(io.realm.m0_2.Q()).getStorefrontToken()
                    return headers
                }
            })
        }

        /**
         * Builds the same single node query as the small-list branch of fetchNodes, but has no
         * batching and no empty check, so an empty list still sends a query; the result goes to
         * GraphResultCallback.
         */
        @JvmStatic
        fun fetchNodesByIds(ids: ArrayList<String>, callback: ResponseCallback?) {
            val nodeIds = ArrayList<aa.e_2>()
            for (value in ids) {
                nodeIds.add(aa.e_2(value))
            }
            val directives = QueryHelper.getDirectives()
            val builder = StringBuilder("query")
            for (directive in directives) {
                builder.append(" ").append(directive)
            }
            builder.append(" {")
            val query = x9.o_2.fa_2(builder)
            query.f(nodeIds, QueryFields.NODE)
            builder.append('}')
            val call = MatkitApplication.instance.graphClient().c(query)
            call.e(GraphResultCallback(callback, query))
        }

        @JvmStatic
        fun queryById(id: aa.e_2?, callback: ResponseCallback?) {
            val query = x9.o_2.b(QueryHelper.getDirectives(), NodeDefinition(id))
            val call = MatkitApplication.instance.graphClient().c(query)
            call.e(IdQueryCallback(query, callback))
        }

        @JvmStatic
        fun sendInputMutation(email: String?, password: String?, callback: ResponseCallback?) {
            val input = x9.o_2.s3_2(email, password)
            val mutation = x9.o_2.a(QueryHelper.getDirectives(), SignInDefinition(input, 2))
            val call = MatkitApplication.instance.graphClient().b(mutation)
            call.d(InputMutationCallback(callback, mutation))
        }

        /**
         * With no stored customer the token falls back to an empty string and the mutation is
         * still sent. The customer is read from Realm twice when it exists.
         */
        @JvmStatic
        fun sendTokenMutation(node: x9.o_2.f6_2, callback: ResponseCallback?) {
            val id = node.id
            val token = if (RealmHelper.getCustomer(io.realm.m0_2.Q()) != null) RealmHelper.getCustomer(io.realm.m0_2.Q()).getAccessToken() else ""
            val mutation = x9.o_2.a(QueryHelper.getDirectives(), AddressDeleteDefinition(token, id))
            val call = MatkitApplication.instance.graphClient().b(mutation)
            call.d(TokenMutationCallback(mutation, callback, 0))
        }

        @NonNull
        @JvmStatic
        fun buildCheckoutUpdate(input: x9.o_2.i6_2?): x9.o_2.v7_2? {
            val checkout = MatkitApplication.instance.checkout
            // If checkout.v() is false, the mutation uses a different definition; if it is true or
            // null, the code falls through to ShippingAddressDefinition below.
            if (checkout != null && checkout.v() != null && !MatkitApplication.instance.checkout.v()) {
                return x9.o_2.a(QueryHelper.getDirectives(), AddressInputDefinition(input, 6))
            }
            // This point is reached when there is no checkout or when v() is not false; only the
            // missing checkout case returns null, after handleMissingCheckout().
            val app = MatkitApplication.instance
            if (app.checkout == null) {
                app.handleMissingCheckout()
                return null
            }
            return x9.o_2.a(QueryHelper.getDirectives(), ShippingAddressDefinition(input))
        }

        /**
         * With no checkout, the method returns after handleMissingCheckout() and never touches the
         * callback. The mutation is handed to c(null, ...) rather than d(...), as in
         * mutateCheckoutWithInput.
         */
        @JvmStatic
        fun mutateCheckout(email: String?, callback: ResponseCallback?) {
            val app = MatkitApplication.instance
            if (app.checkout == null) {
                app.handleMissingCheckout()
                return
            }
            val mutation = x9.o_2.a(QueryHelper.getDirectives(), CheckoutMutationDefinition(email))
            val call = MatkitApplication.instance.graphClient().b(mutation)
            call.c(null, CheckoutMutationCallback(mutation, callback))
        }

        @JvmStatic
        fun sendValueMutation(email: String?, callback: ResponseCallback?) {
            val mutation = x9.o_2.a(QueryHelper.getDirectives(), PasswordResetDefinition(email))
            val call = MatkitApplication.instance.graphClient().b(mutation)
            call.d(ValueMutationCallback(mutation, callback))
        }

        /**
         * Accepts the nullable result of buildMutation or buildCheckoutUpdate as is and passes it
         * straight to graphClient().b.
         */
        @JvmStatic
        fun sendMutation(mutation: x9.o_2.v7_2?, callback: ResponseCallback?) {
            val call = MatkitApplication.instance.graphClient().b(mutation)
            call.d(MutationCallback(mutation, callback))
        }

        /**
         * Applies the same checkout guard as mutateCheckout through a nullable mutation: with no
         * checkout the mutation stays null and nothing is sent.
         */
        @JvmStatic
        fun mutateCheckoutWithInput(input: x9.o_2.ob_2?, callback: ResponseCallback?) {
            val app = MatkitApplication.instance
            val mutation: x9.o_2.v7_2?
            if (app.checkout == null) {
                app.handleMissingCheckout()
                mutation = null
            } else {
                mutation = x9.o_2.a(QueryHelper.getDirectives(), BuyerIdentityDefinition(input))
            }
            if (mutation != null) {
                val call = MatkitApplication.instance.graphClient().b(mutation)
                call.c(null, GraphResultCallback(mutation, callback))
            }
        }
    }
}
