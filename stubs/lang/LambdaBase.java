// Stand-in for kotlin.jvm.internal.Lambda (renamed lang.LambdaBase): only the members the project calls.
package lang;

public abstract class LambdaBase extends kotlin.jvm.internal.Lambda<Object> {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
