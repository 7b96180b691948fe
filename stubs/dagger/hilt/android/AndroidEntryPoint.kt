// Stands in for Hilt's dagger.hilt.android.AndroidEntryPoint (hilt-android is not on the class
// path: its code generation cannot run in this build). A plain marker: the app's own
// HiltInjectedActivity does the injection that Hilt would generate.
package dagger.hilt.android

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class AndroidEntryPoint
