/*
 * Serializes the response with Gson. Unless the result is empty or contains an expected error
 * marker, it passes a Throwable named after the endpoint and a RequestDetailCallback to
 * p.l_2.b().d.
 */
package app.checkout

import android.text.TextUtils
import com.google.gson.Gson
import kotlin.jvm.JvmStatic

/**
 * エラー通知用のWrapper
 */
object ErrorReporter {
    /**
     * エラー通知をする
     */
    @JvmStatic
    fun report(request: Any, response: Any?, channel: String?, endpoint: String, requestId: String?) {
        val gson = Gson()
        // Gson turns a null response into the text "null", so a null response is not empty and is
        // reported.
        val responseString = gson.toJson(response)
        // Expected errors from the API are not reported
        val sendErrorMail = !TextUtils.isEmpty(responseString)
            && !responseString.contains("Phone is invalid")
            && !responseString.contains("\"code\":\"BLANK\"")
            && !responseString.contains("CUSTOMER_DISABLED")
            && !responseString.contains("UNIDENTIFIED_CUSTOMER")
            && !responseString.contains("DISCOUNT_NOT_FOUND")
            && !responseString.contains("DISCOUNT_ALREADY_APPLIED")
        if (sendErrorMail) {
            p.l_2.b().d(Throwable(endpoint), RequestDetailCallback(endpoint, "Request Detail", channel, request, gson, response, requestId))
        }
    }
}
