// Stand-in for emoji2's EmojiSpan (obfuscated name): the span that marks one emoji in an Editable.
// CompatHelper.deleteSurroundingEmoji looks for spans of this type; nothing here draws emoji.
package androidx.emoji2.text

import android.text.style.ReplacementSpan

abstract class b0_2 : ReplacementSpan()
