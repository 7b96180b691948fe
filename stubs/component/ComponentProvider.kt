// Stands in for Hilt's GeneratedComponentManager as the activity side sees it: the app's
// HiltInjectedActivity answers generatedComponent() with its activity component.
package component

interface ComponentProvider {
    fun generatedComponent(): Any
}
