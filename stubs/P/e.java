// Stand-in for androidx.customview.widget.ViewDragHelper (obfuscated P.e): only the members the project calls.
// Nothing drags here, so settling is always finished.
package P;

public class e {
    public boolean f() {
        return false;
    }
}
