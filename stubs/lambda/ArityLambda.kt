// Stand-in for kotlin.jvm.internal.Lambda (the base of compiled Kotlin lambdas) under another name: a thin
// subclass taking the arity.
package lambda

abstract class ArityLambda(arity: Int) : kotlin.jvm.internal.Lambda<Unit>(arity)
