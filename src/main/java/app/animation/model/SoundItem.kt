/*
 * Pairs a sound with a selected flag that SoundAdapter rewrites; the flag is declared outside the
 * constructor, so equals and copy ignore it.
 */
package app.animation.model

import java.io.Serializable

/** An alarm sound: [path] "" is none, "1" the bundled tone, else a file path. */
data class SoundItem(val name: String, val path: String) : Serializable {
    var selected = false
}
