// Stand-in for the encoders' Configurator interface (obfuscated name): a(config) registers a set of
// encoders on the config. The default registers none (app.compat.CompatHelper keeps it);
// app.preferences.PreferencesSerializer registers the report encoders.
package m1

interface b_2 {
    fun a(config: la.a_2) {
    }
}
