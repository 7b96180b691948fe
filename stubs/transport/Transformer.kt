// Stand-in for the datatransport API's Transformer (renamed): turns an event into its payload.
package transport

interface Transformer<T, U> {
    fun apply(value: T): U
}
