// Stand-in for firebase-encoders' JsonDataEncoderBuilder (obfuscated name): a = registerEncoder.
// It records what is registered, in order ([encoders]: each class with its encoder).
package ma

class d_2 : la.a_2 {
    @JvmField
    val encoders: MutableMap<Class<*>, Any> = LinkedHashMap()

    /** Registers [encoder] for [type], replacing an earlier one for that class. */
    fun a(type: Class<*>, encoder: Any): d_2 {
        encoders[type] = encoder
        return this
    }
}
