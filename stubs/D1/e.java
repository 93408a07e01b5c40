// Stand-in for a material library click lambda (obfuscated D1.e): only kind 8, the bottom-sheet dialog's
// outside touch, is created by the project.
package D1;

import android.view.View;

import bottomsheet.BottomSheetDialog;

public final class e implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public e(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 8) {
            BottomSheetDialog dialog = (BottomSheetDialog) target;
            if (dialog.cancelable && dialog.isShowing() && dialog.canceledOnTouchOutside) {
                dialog.cancel();
            }
        }
    }
}
