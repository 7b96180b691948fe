// Stand-in for firebase-sessions' SessionEvents (renamed; the real encoder is internal):
// SESSION_EVENT_ENCODER writes an event as JSON text. Maps, collections, arrays, strings, numbers
// and booleans are written as JSON (org.json); any other value as its quoted text.
package sessions

import org.json.JSONArray
import org.json.JSONObject

object SessionEvents {
    @JvmField
    val SESSION_EVENT_ENCODER = Encoder()

    class Encoder {
        fun encode(value: Any?): String = when (val wrapped = JSONObject.wrap(value)) {
            is JSONObject, is JSONArray -> wrapped.toString()
            is String -> JSONObject.quote(wrapped)
            null -> JSONObject.quote(value.toString())
            else -> wrapped.toString()
        }
    }
}
