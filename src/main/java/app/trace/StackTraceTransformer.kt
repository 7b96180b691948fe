/*
 * One method that takes a trace and returns the shortened or unchanged array.
 */
package app.trace

/** Shortens a stack trace; a trace that needs no change comes back as given. */
interface StackTraceTransformer {
    fun transform(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
