// Stand-in for datastore's PreferencesProto.Value (obfuscated name; its members' names prevent a
// typealias). It holds a real PreferencesProto.Value: z = value case (ordinal + 1), r/u/t/v/w/x/y =
// the boolean/float/double/int/long/string/string-set getters, A = newBuilder, and the static
// setters o/p/m/q/j/k/l build the real value.
package d1

import androidx.datastore.preferences.PreferencesProto

class j_2(@JvmField var proto: PreferencesProto.Value) : Message<j_2> {

    override fun copyMessage() = j_2(proto)

    fun z(): Int = proto.valueCase.ordinal + 1

    fun r(): Boolean = proto.boolean

    fun u(): Float = proto.float

    fun t(): Double = proto.double

    fun v(): Int = proto.integer

    fun w(): Long = proto.long

    fun x(): String = proto.string

    fun y(): g_2 = g_2(proto.stringSet)

    companion object {
        @JvmStatic
        fun A(): Builder<j_2> = Builder(j_2(PreferencesProto.Value.getDefaultInstance()))

        @JvmStatic
        fun o(value: j_2, b: Boolean) {
            value.proto = PreferencesProto.Value.newBuilder().setBoolean(b).build()
        }

        @JvmStatic
        fun p(value: j_2, f: Float) {
            value.proto = PreferencesProto.Value.newBuilder().setFloat(f).build()
        }

        @JvmStatic
        fun m(value: j_2, d: Double) {
            value.proto = PreferencesProto.Value.newBuilder().setDouble(d).build()
        }

        @JvmStatic
        fun q(value: j_2, i: Int) {
            value.proto = PreferencesProto.Value.newBuilder().setInteger(i).build()
        }

        @JvmStatic
        fun j(value: j_2, l: Long) {
            value.proto = PreferencesProto.Value.newBuilder().setLong(l).build()
        }

        @JvmStatic
        fun k(value: j_2, s: String) {
            value.proto = PreferencesProto.Value.newBuilder().setString(s).build()
        }

        // Unlike the protobuf-lite setter, which builds the StringSet builder it is given, this
        // one reads the builder's current message without calling b(), so the builder is never
        // marked built.
        @JvmStatic
        fun l(value: j_2, stringSet: Builder<g_2>) {
            value.proto = PreferencesProto.Value.newBuilder().setStringSet(stringSet.c.proto).build()
        }
    }
}
