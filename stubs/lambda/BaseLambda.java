// Stand-in for kotlin.jvm.internal.Lambda (the base of compiled Kotlin lambdas) under another name, for
// Java subclasses: a thin subclass taking the arity. Written in Java over the raw Lambda so that a Java
// subclass may also implement the raw kotlin.jvm.functions.Function1.
package lambda;

@SuppressWarnings("rawtypes")
public abstract class BaseLambda extends kotlin.jvm.internal.Lambda {
    public BaseLambda(int arity) {
        super(arity);
    }
}
