// Stand-in for lifecycle's ViewModelProvider.Factory (obfuscated name): a = create(Class, extras),
// b = create(Class). Internal because its extras type, app.viewmodel.MutableExtras, is internal.
package androidx.lifecycle

import app.viewmodel.MutableExtras

/**
 * Both members are abstract here, unlike lifecycle's Factory, which gives each one a default body.
 */
internal interface w0_2 {
    fun <T : ViewModel> a(modelClass: Class<T>, extras: MutableExtras): T
    fun <T : ViewModel> b(modelClass: Class<T>): T
}
