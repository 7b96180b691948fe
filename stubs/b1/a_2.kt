// Stand-in for datastore's CorruptionException (obfuscated name): the stored data cannot be read.
package b1

import java.io.IOException

class a_2 : IOException {
    /** The stored preferences are not a valid proto. */
    constructor(cause: Throwable) : super("Unable to parse preferences proto.", cause)

    constructor(message: String) : super(message)
}
