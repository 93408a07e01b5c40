// Stand-in for androidx.appcompat.widget.AppCompatCheckBox (renamed widget.BaseCheckBox): a plain CheckBox.
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class BaseCheckBox extends CheckBox {
    /**
     * No AppCompat tint; three-argument constructor only.
     */
    public BaseCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
