// Stand-in for androidx.appcompat.app.AppCompatDialog (obfuscated d.x_2): only the members the project calls.
// b() gives its delegate; here the dialog answers for it.
package d;

import android.app.Dialog;
import android.content.Context;

public class x_2 extends Dialog {
    public x_2(Context context, int theme) {
        super(context, theme);
    }

    public x_2 b() {
        return this;
    }

    // The delegate's requestWindowFeature.
    public boolean g(int featureId) {
        return requestWindowFeature(featureId);
    }
}
