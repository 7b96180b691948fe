// Stand-in for protobuf's GeneratedMessageLite.Builder as the obfuscated build calls it (its own name
// is never written): c = the message being built, d() = copyOnWrite, b() = build.
package d1

/** A message of this package that a builder can copy. */
interface Message<M> {
    fun copyMessage(): M
}

class Builder<M : Message<M>>(message: M) {
    @JvmField
    var c: M = message

    private var built = false

    /** After build() the next change goes to a fresh copy, so a built message stays as it was. */
    fun d() {
        if (built) {
            c = c.copyMessage()
            built = false
        }
    }

    fun b(): Any {
        built = true
        return c as Any
    }
}
