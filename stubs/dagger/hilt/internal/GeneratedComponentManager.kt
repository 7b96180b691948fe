// Stands in for Hilt's GeneratedComponentManager, implemented by the Application:
// generatedComponent() answers the application's singleton component.
package dagger.hilt.internal

interface GeneratedComponentManager {
    fun generatedComponent(): Any
}
