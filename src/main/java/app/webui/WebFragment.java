/*
 * Inflates a layout with one button. Its click goes through ClickHandler kind 0, which reloads the
 * base address in the main activity's web view through this fragment's delegate. The delegate must
 * be set before that click, or the click throws.
 */
package app.webui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

public final class WebFragment extends androidx.fragment.app.q_2 {
    public JsCodeCallback delegate;

    @Override
    public final View k(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131492921, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        ((Button) inflate.findViewById(2131296367)).setOnClickListener(new ClickHandler(0, this));
        return inflate;
    }
}
