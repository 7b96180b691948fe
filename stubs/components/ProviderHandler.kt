// Stand-in for firebase-components' Deferred.DeferredHandler (renamed): told when a deferred
// component's provider becomes available.
package components

interface ProviderHandler<T> {
    fun handle(provider: Provider<T>)
}
