/*
 * Fragment that inflates a two-button layout and hooks the buttons up to ButtonClickListener in
 * mode 0 (retry) and mode 1 (open link).
 */
package app.webui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonsFragment extends Fragment {
    /**
     * Must be set before either button is clicked, because the listeners read it when clicked, not
     * when created.
     */
    public UrlCallback delegate;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View inflate = layoutInflater.inflate(2131492922, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        ((Button) inflate.findViewById(2131296367)).setOnClickListener(new ButtonClickListener(this, 0));
        ((Button) inflate.findViewById(2131296366)).setOnClickListener(new ButtonClickListener(this, 1));
        return inflate;
    }
}
