package app.checkout

import android.text.TextUtils
import com.bugsnag.android.Severity
import com.google.gson.Gson

/**
 * Adds the details of a failed request to the Bugsnag event as a warning.
 */
class RequestDetailCallback(
    @JvmField val endpoint: String,
    section: String,
    @JvmField val channel: String?,
    @JvmField val request: Any,
    @JvmField val gson: Gson,
    @JvmField val response: Any?,
    @JvmField val requestId: String?
) : p.c2_2 {

    /**
     * @param event A representation of the error to be sent to Bugsnag.
     * @return Whether the error report should be sent to Bugsnag.
     * If this function returns false the report will not be sent to Bugsnag.
     */
    override fun a(event: com.bugsnag.android.c_2) : Boolean {
        // The event is always marked as a warning, not an error.
        event.a.a.k = Severity.WARNING
        // Puts the endpoint and a space in front of the current value of event.a.t, so events from
        // different endpoints read apart.
        event.a.s = endpoint + " " + event.a.t
        event.a("Request Detail", "Channel", channel)
        event.a("Request Detail", "Endpoint", endpoint)
        // String requests are stored as they are; any other object is stored through its
        // toString().
        if(request is String){
            event.a("Request Detail", "Request", request)
        }else {
            event.a("Request Detail", "Request", request.toString())
        }

        // Gson writes a null response as "null".
        event.a("Request Detail", "Response", gson.toJson(response))
        if (!TextUtils.isEmpty(requestId))
            event.a("Request Detail", "RequestID", requestId)
        // Always true, so every event this callback sees is sent.
        return true
    }

}
