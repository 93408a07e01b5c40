/*
 * A check box that can tint its button with four colors derived from three colors read through
 * Utils.getColor. The tint list is built once, on first use, and cached in tintList; each of its
 * colors pairs with the same-index enabled/checked combination in STATE_LIST.
 * setUseMaterialThemeColors applies or clears that tint through CompoundButtonCompat, and
 * onAttachedToWindow applies it again when the flag is set but no button tint is present.
 */
package app.ui.tint;

import androidx.core.widget.CompoundButtonCompat;

import app.resolve.Utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import widget.BaseCheckBox;

public final class MaterialThemeCheckBox extends BaseCheckBox {
   public static final int[][] STATE_LIST;
   public ColorStateList tintList;
   public boolean useMaterialThemeColors;

   static {
      // enabled/checked combinations: 16842910 = state_enabled, 16842912 = state_checked
      STATE_LIST = new int[][]{new int[]{16842910, 16842912}, new int[]{16842910, -16842912}, new int[]{-16842910, 16842912}, new int[]{-16842910, -16842912}};
   }

   public MaterialThemeCheckBox(Context context, AttributeSet attr, int defStyleAttr) {
      super(context, attr, defStyleAttr);
   }

   private ColorStateList getMaterialThemeColorsTintList() {
      // Built on first use; later calls return the same list.
      if (this.tintList == null) {
         int[] colors = new int[4];
         int color = Utils.getColor(this, 2130903233);
         int compliantBgColor = Utils.getColor(this, 2130903250);
         int disabledColor = Utils.getColor(this, 2130903242);
         // Each entry is compliantBgColor combined with a color by Utils.layer at the given
         // factor: 1.0 for enabled and checked, 0.54 for enabled and unchecked, 0.38 for both
         // disabled states.
         colors[0] = Utils.layer(compliantBgColor, color, 1.0F);
         colors[1] = Utils.layer(compliantBgColor, disabledColor, 0.54F);
         colors[2] = Utils.layer(compliantBgColor, disabledColor, 0.38F);
         colors[3] = Utils.layer(compliantBgColor, disabledColor, 0.38F);
         this.tintList = new ColorStateList(STATE_LIST, colors);
      }

      return this.tintList;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (this.useMaterialThemeColors) {
         // The tint is applied again only when none is set, so a tint set elsewhere before
         // attaching is kept.
         if (CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
         }
      }

   }

   public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
      this.useMaterialThemeColors = useMaterialThemeColors;
      if (useMaterialThemeColors) {
         CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
      } else {
         // Passing null removes the button tint.
         CompoundButtonCompat.setButtonTintList(this, null);
      }

   }
}
