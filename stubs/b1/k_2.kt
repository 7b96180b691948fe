// Stand-in for datastore's Serializer<T> (obfuscated name, blocking form): b = readFrom, d = writeTo.
// app.preferences.PreferencesSerializer implements it for preferences.
package b1

import java.io.FileInputStream

interface k_2<T> {
    fun b(input: FileInputStream): T
    fun d(t: T, output: q_2)
}
