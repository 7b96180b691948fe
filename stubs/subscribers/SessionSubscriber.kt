// Stand-in for firebase-sessions' SessionSubscriber (renamed): a component told about sessions.
// app.session.Dependency only holds one; no member of it is called.
package subscribers

interface SessionSubscriber
