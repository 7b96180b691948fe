/*
 * Immutable value holding one session id, and equality compares that id.
 */
package app.session

data class SessionDetails(val sessionId: String)
