/*
 * Dialog button listener that resolves a pending JavaScript alert or confirm. Modes 0 and 2
 * confirm, while 1 and any other value cancel. Alert dialogs use 0 and 1, and confirm dialogs use
 * 2 and 3, with the same effect.
 */
package app.webui;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
    /**
     * May be null; a click then does nothing.
     */
    public final JsResult result;

    public final int mode;

    public JsResultClickListener(JsResult jsResult, int i) {
        this.mode = i;
        this.result = jsResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                JsResult jsResult = this.result;
                if (jsResult != null) {
                    // Resolving the result lets the page's script, which is waiting on the dialog,
                    // continue.
                    jsResult.confirm();
                    return;
                }
                return;
            case 1:
                JsResult jsResult2 = this.result;
                if (jsResult2 != null) {
                    jsResult2.cancel();
                    return;
                }
                return;
            case 2:
                JsResult jsResult3 = this.result;
                if (jsResult3 != null) {
                    jsResult3.confirm();
                    return;
                }
                return;
            default:
                JsResult jsResult4 = this.result;
                if (jsResult4 != null) {
                    jsResult4.cancel();
                    return;
                }
                return;
        }
    }
}
