package rb

import com.google.gson.Gson

/**
 * Turns a map into JSON text with Gson; entries whose value is null are left out.
 */
class JsonEncoder {

    private val gson = Gson()

    fun encode(map: Map<String, Any?>): String = gson.toJson(map)
}
