// Stand-in for datastore's PreferencesProto.PreferenceMap (obfuscated name). It keeps its entries
// (k = the mutable map) and hands reading and writing to the real PreferencesProto.PreferenceMap:
// n = parseFrom, l = getPreferencesMap, m = newBuilder, a = getSerializedSize, c = writeTo.
package d1

import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.o_2
import java.io.InputStream

class e_2 : Message<e_2> {
    private val preferences: MutableMap<String, j_2> = LinkedHashMap()

    override fun copyMessage() = e_2().also { it.preferences.putAll(preferences) }

    fun l(): Map<String, j_2> = java.util.Collections.unmodifiableMap(preferences)

    private fun toProto(): PreferencesProto.PreferenceMap =
        PreferencesProto.PreferenceMap.newBuilder()
            .putAllPreferences(preferences.mapValues { it.value.proto })
            .build()

    fun a(): Int = toProto().serializedSize

    fun c(output: o_2) = toProto().writeTo(output.stream)

    companion object {
        @JvmStatic
        fun n(input: InputStream): e_2 {
            val parsed = PreferencesProto.PreferenceMap.parseFrom(input)
            val map = e_2()
            for ((key, value) in parsed.preferencesMap) {
                map.preferences[key] = j_2(value)
            }
            return map
        }

        @JvmStatic
        fun m(): Builder<e_2> = Builder(e_2())

        @JvmStatic
        fun k(map: e_2): MutableMap<String, j_2> = map.preferences
    }
}
