// Stand-in for androidx.preference's Preference.SummaryProvider (obfuscated name, kept raw):
// d = provideSummary. app.compat.CompatHelper implements it.
package x1

import androidx.preference.Preference

interface c_2 {
    fun d(preference: Preference): CharSequence?
}
