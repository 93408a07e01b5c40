// Stand-in for androidx.appcompat.app.AppCompatDialogFragment (obfuscated d.y_2): only the members the project
// calls. The FragmentManager stand-in sets d0 from G() before it asks for the view, then shows it.
package d;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.q_2;

public class y_2 extends q_2 implements DialogInterface.OnDismissListener {
    public Dialog d0;
    public int X;
    public boolean mDismissed;
    public boolean mShownByMe;

    public Dialog G() {
        // Builds a plain Dialog, where AppCompatDialogFragment.onCreateDialog builds an
        // AppCompatDialog.
        return new Dialog(d(), X);
    }

    public void dismiss() {
        if (d0 != null) {
            d0.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!mDismissed) {
            mDismissed = true;
            ((androidx.fragment.app.FragmentActivity) d()).getSupportFragmentManager().remove(this);
        }
    }
}
