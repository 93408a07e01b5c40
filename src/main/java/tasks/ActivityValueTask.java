/*
 * Runnable that calls the page function version_status in MainActivity's WebView, passing value as
 * a single-quoted string argument.
 */
package tasks;

import diba.film.v1.MainActivity;

public final class ActivityValueTask implements Runnable {
    private static final String VERSION_FUNCTION = "version_status";
    public final MainActivity activity;
    public final String value;
    public final int kind;

    public ActivityValueTask(MainActivity mainActivity, String value, int kind) {
        this.activity = mainActivity;
        this.value = value;
        this.kind = kind;
    }

    // Kind 8, the only one created, hands the app version to the page.
    @Override
    public final void run() {
        // loadUrl touches the WebView, so this must run on the main thread.
        this.activity.webView.loadUrl("javascript: " + VERSION_FUNCTION + "('" + this.value + "')");
    }
}
