// Stand-in for com.google.android.material.snackbar.Snackbar (obfuscated C1.n_2): a bar with a message and one
// action at the bottom of the activity's content, removed after its duration or on a(event).
package C1;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class n_2 {
    private final ViewGroup parent;
    public final LinearLayout view;
    private final Runnable timeout = () -> a(2);

    public n_2(Activity activity, CharSequence text, CharSequence actionText, View.OnClickListener action) {
        parent = activity.findViewById(android.R.id.content);
        view = new LinearLayout(activity);
        view.setBackgroundColor(Color.DKGRAY);
        TextView message = new TextView(activity);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        view.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button button = new Button(activity);
        button.setText(actionText);
        button.setOnClickListener(action);
        view.addView(button);
    }

    public void show(int durationMs) {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        view.removeCallbacks(timeout);
        view.postDelayed(timeout, durationMs);
    }

    // Dismisses the bar; event tells why (2 timeout, 3 manual).
    public void a(int event) {
        // Ignores the event and removes the bar at once, while the real Snackbar animates it out
        // and passes the event to its callbacks' onDismissed.
        view.removeCallbacks(timeout);
        parent.removeView(view);
    }
}
