// Stand-in for datastore's PreferencesProto.StringSet (obfuscated name). It holds a real
// PreferencesProto.StringSet: m = getStringsList, n = newBuilder, k = addAllStrings.
package d1

import androidx.datastore.preferences.PreferencesProto

class g_2(@JvmField var proto: PreferencesProto.StringSet) : Message<g_2> {

    override fun copyMessage() = g_2(proto)

    fun m(): List<String> = proto.stringsList

    companion object {
        @JvmStatic
        fun n(): Builder<g_2> = Builder(g_2(PreferencesProto.StringSet.getDefaultInstance()))

        @JvmStatic
        fun k(set: g_2, strings: Iterable<String>) {
            set.proto = PreferencesProto.StringSet.newBuilder(set.proto).addAllStrings(strings).build()
        }
    }
}
