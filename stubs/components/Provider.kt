// Stand-in for firebase-components' Provider (renamed): gives a value.
package components

interface Provider<T> {
    fun get(): T
}
