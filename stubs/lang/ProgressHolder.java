// Stand-in for kotlin.jvm.internal.Ref.IntRef (renamed lang.ProgressHolder): a field type only.
package lang;

public final class ProgressHolder {
    public int element;
}
