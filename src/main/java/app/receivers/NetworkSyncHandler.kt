/*
 * A single-method fun interface, so a Kotlin lambda can be passed where one is expected.
 */
package app.receivers

/**
 * The job ReceiverDispatcher kind 0 runs on its broadcast. Nothing in the app registers a kind-0
 * receiver and its caller does not tell what the job does, so this is only the smallest type that
 * lets that line compile.
 */
fun interface NetworkSyncHandler {
    fun run()
}
