/*
 * Dialog show listener that looks up a view by a fixed resource id and passes it to
 * BottomSheetBehavior.
 */
package app.webui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetExpandListener implements DialogInterface.OnShowListener {
    // Opens the sheet fully once its dialog shows.
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The cast expects the shown DialogInterface to be a Dialog.
        View sheet = ((Dialog) dialogInterface).findViewById(2131296422);
        BottomSheetBehavior.x(sheet).B(3);
    }
}
