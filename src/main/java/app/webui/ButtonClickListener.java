/*
 * Click handler for the two buttons of ButtonsFragment, with mode choosing the action. Both
 * branches read the fragment's delegate, a UrlCallback used here only for its activity, and throw
 * an uninitialized-property exception if it was never set. Mode 0 retries the page when online,
 * and any other mode opens the link text the activity keeps in pendingTitle.
 */
package app.webui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import diba.film.v1.MainActivity;

public final class ButtonClickListener implements View.OnClickListener {

    /**
     * 0 means the retry button; every other value opens the link.
     */
    public final int mode;

    public final ButtonsFragment owner;

    public ButtonClickListener(ButtonsFragment buttonsFragment, int i) {
        this.mode = i;
        this.owner = buttonsFragment;
    }

    @Override
    public final void onClick(View view) {
        ButtonsFragment buttonsFragment = this.owner;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(buttonsFragment, "this$0");
                UrlCallback urlCallback = buttonsFragment.delegate;
                if (urlCallback != null) {
                    MainActivity mainActivity = urlCallback.activity;
                    if (mainActivity.isNetworkConnected()) {
                        // When online, posts ActivityTask 10 (hide the overlay, reload) on the
                        // main looper 800 ms later. When offline, it shows the no-network screen
                        // at once.
                        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(mainActivity, 10), 800L);
                        return;
                    } else {
                        mainActivity.showNoNetworkFragment();
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("delegate");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(buttonsFragment, "this$0");
                UrlCallback urlCallback2 = buttonsFragment.delegate;
                if (urlCallback2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("delegate");
                    throw null;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                MainActivity mainActivity2 = urlCallback2.activity;
                // pendingTitle holds the text UrlCallback stored from a server response.
                // ACTION_VIEW lets the system choose which app opens that URI.
                Uri parse = Uri.parse(mainActivity2.pendingTitle);
                Intrinsics.checkNotNullExpressionValue(parse, "parse(this)");
                intent.setData(parse);
                mainActivity2.startActivity(intent);
                return;
        }
    }
}
