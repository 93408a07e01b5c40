/*
 * Creates this fragment's dialog as a BottomSheetDialog. The theme is X when it is non-zero,
 * otherwise a theme attribute resolved on the context, and otherwise a fixed style. The dialog
 * starts cancelable, including on outside touch, and gets its sheet callback before any content is
 * set, which ensureSheet needs.
 */
package bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;

import d.y_2;

public class BottomSheetDialogFragment extends y_2 {
    @Override
    public final Dialog G() {
        Context context = d();
        int theme = this.X;
        if (theme == 0) {
            TypedValue typedValue = new TypedValue();
            if (context.getTheme().resolveAttribute(2130903133, typedValue, true)) {
                theme = typedValue.resourceId;
            } else {
                theme = 2131886509;
            }
        }
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, theme);
        bottomSheetDialog.cancelable = true;
        bottomSheetDialog.canceledOnTouchOutside = true;
        bottomSheetDialog.bottomSheetCallback = new DialogSheetCallback(bottomSheetDialog);
        bottomSheetDialog.b().g(1);
        return bottomSheetDialog;
    }
}
