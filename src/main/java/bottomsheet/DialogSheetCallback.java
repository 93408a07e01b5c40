/*
 * Holds the dialog it belongs to. BottomSheetDialog registers an instance in its behavior's
 * callback list.
 */
package bottomsheet;

public final class DialogSheetCallback {
    public final BottomSheetDialog dialog;

    public DialogSheetCallback(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }
}
