// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder (obfuscated a0.h0_2): only the members the project calls.
package a0;

import android.view.View;

public abstract class h0_2 {
    public final View a;

    public h0_2(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.a = itemView;
    }
}
