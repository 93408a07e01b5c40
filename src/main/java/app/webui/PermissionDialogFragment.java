/*
 * Shows a bottom sheet that lists the storage and notification permissions with their granted
 * state. k inflates the layout, binds each required child by ID into a binding object and attaches
 * click listeners. updatePermissionViews restyles the rows from the current grant state. It runs
 * from three hooks: h after an activity result, o after a permission result, and p. That way the
 * status is read again once a prompt or another screen returns. t then sets the dialog window's
 * layout, background and gravity, and makes the dialog ignore outside touches.
 */
package app.webui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import V0.g_2;

import bottomsheet.BottomSheetDialogFragment;

import databinding.PermissionDialogBinding;

import diba.film.v1.App;
import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;

public final class PermissionDialogFragment extends BottomSheetDialogFragment {
    /**
     * Null until k builds it. updatePermissionViews dereferences it, so that method must only run
     * after k.
     */
    public PermissionDialogBinding binding;
    public T1.d_2 delegate;
    public final int requestCode = 4;
    /**
     * Only the notification permission is listed here. Storage is checked separately in
     * updatePermissionViews, by its own permission string.
     */
    public final String[] permissions = {"android.permission.POST_NOTIFICATIONS"};

    /**
     * The notification row is shown only from API 33 on, because that runtime permission exists
     * only from that level. Below API 33, GONE removes the row from the layout entirely.
     */
    public final void updatePermissionViews() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            this.binding.notificationRow.setVisibility(View.VISIBLE);
        } else {
            PermissionDialogBinding permissionBinding = this.binding;
            permissionBinding.notificationRow.setVisibility(View.GONE);
        }
        // A non-zero check result counts as not granted. From API 29, where the storage row is
        // hidden, storage always shows the granted look.
        if (sdkInt < 29 && ContextCompat.checkSelfPermission(A(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // The denied look uses the same text, icon and colour resources for both rows, and so
            // does the granted look, so the rows stay consistent. For example, on API 28 with
            // storage denied, this branch applies the denied look.
            this.binding.storageStatus.setText(g(2131820692));
            this.binding.storageIcon.setImageResource(2131165319);
            Context context = App.context;
            this.binding.storageIcon.setColorFilter(ContextCompat.getColor(r3.l_2.u(), 2131034354), PorterDuff.Mode.SRC_IN);
        } else {
            this.binding.storageStatus.setText(g(2131820635));
            this.binding.storageIcon.setImageResource(2131165332);
            Context context = App.context;
            this.binding.storageIcon.setColorFilter(ContextCompat.getColor(r3.l_2.u(), 2131034169), PorterDuff.Mode.SRC_IN);
        }
        // On API 33 and later with notifications denied, the denied look is applied and the method
        // returns early. Every other case falls through to the granted look, including any device
        // below 33 where the row is hidden.
        if (sdkInt >= 33 && ContextCompat.checkSelfPermission(r3.l_2.u(), "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            this.binding.notificationStatus.setText(g(2131820692));
            this.binding.notificationIcon.setImageResource(2131165319);
            this.binding.notificationIcon.setColorFilter(ContextCompat.getColor(r3.l_2.u(), 2131034354), PorterDuff.Mode.SRC_IN);
            return;
        }
        this.binding.notificationStatus.setText(g(2131820635));
        this.binding.notificationIcon.setImageResource(2131165332);
        this.binding.notificationIcon.setColorFilter(ContextCompat.getColor(r3.l_2.u(), 2131034169), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void h(int requestCode, int resultCode, Intent intent) {
        super.h(requestCode, resultCode, intent);
        updatePermissionViews();
    }

    @Override
    public final View k(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        SheetExpandListener expandListener = new SheetExpandListener();
        Dialog dialog = this.d0;
        Intrinsics.checkNotNull(dialog);
        dialog.setOnShowListener(expandListener);
        View inflate = layoutInflater.inflate(2131492917, viewGroup, false);
        // missingId is set to each ID just before that ID is looked up. When any lookup returns
        // null, the exception at the end therefore names exactly that view. For example, if the
        // first ImageView lookup fails, missingId still holds its ID.
        int missingId = 2131296362;
        MaterialButton materialButton = (MaterialButton) g_2.E(inflate, 2131296362);
        if (materialButton != null) {
            missingId = 2131296365;
            MaterialButton materialButton2 = (MaterialButton) g_2.E(inflate, 2131296365);
            if (materialButton2 != null) {
                missingId = 2131296504;
                ImageView imageView = (ImageView) g_2.E(inflate, 2131296504);
                if (imageView != null) {
                    missingId = 2131296509;
                    ImageView imageView2 = (ImageView) g_2.E(inflate, 2131296509);
                    if (imageView2 != null) {
                        missingId = 2131296510;
                        ImageView imageView3 = (ImageView) g_2.E(inflate, 2131296510);
                        if (imageView3 != null) {
                            missingId = 2131296526;
                            LinearLayout linearLayout = (LinearLayout) g_2.E(inflate, 2131296526);
                            if (linearLayout != null) {
                                missingId = 2131296527;
                                LinearLayout linearLayout2 = (LinearLayout) g_2.E(inflate, 2131296527);
                                if (linearLayout2 != null) {
                                    missingId = 2131296758;
                                    TextView textView = (TextView) g_2.E(inflate, 2131296758);
                                    if (textView != null) {
                                        missingId = 2131296762;
                                        TextView textView2 = (TextView) g_2.E(inflate, 2131296762);
                                        if (textView2 != null) {
                                            missingId = 2131296763;
                                            TextView textView3 = (TextView) g_2.E(inflate, 2131296763);
                                            if (textView3 != null) {
                                                // The inflated root is a RelativeLayout and is
                                                // returned as the fragment's view.
                                                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                                this.binding = new PermissionDialogBinding(materialButton, materialButton2, imageView, imageView2, imageView3, linearLayout, linearLayout2, textView2, textView3);
                                                // Each PermissionClickListener receives this
                                                // fragment and a distinct int from 0 to 4, which
                                                // selects its action.
                                                materialButton.setOnClickListener(new PermissionClickListener(this, 0));
                                                this.binding.primaryButton.setOnClickListener(new PermissionClickListener(this, 1));
                                                // The storage row is made visible only below API 29.
                                                // From API 29 on it keeps the visibility set in the
                                                // layout, matching the granted look that
                                                // updatePermissionViews gives it there.
                                                if (Build.VERSION.SDK_INT < 29) {
                                                    PermissionDialogBinding permissionBinding = this.binding;
                                                    permissionBinding.storageRow.setVisibility(View.VISIBLE);
                                                }
                                                this.binding.storageRow.setOnClickListener(new PermissionClickListener(this, 2));
                                                this.binding.secondaryButton.setOnClickListener(new PermissionClickListener(this, 3));
                                                this.binding.notificationRow.setOnClickListener(new PermissionClickListener(this, 4));
                                                return relativeLayout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void o(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        updatePermissionViews();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // A delegate is required here: Intrinsics.throwUninitializedPropertyAccessException is called, and throw null then raises a
        // NullPointerException.
        if (this.delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delegate");
            throw null;
        }
    }

    @Override
    public final void p() {
        this.D = true;
        updatePermissionViews();
    }

    @Override
    public final void t(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = this.d0;
        Intrinsics.checkNotNull(dialog);
        dialog.getWindow().setSoftInputMode(4);
        Dialog dialog2 = this.d0;
        Intrinsics.checkNotNull(dialog2);
        dialog2.setCancelable(true);
        Dialog dialog3 = this.d0;
        Intrinsics.checkNotNull(dialog3);
        dialog3.getWindow().setLayout(-1, -1);
        Dialog dialog4 = this.d0;
        Intrinsics.checkNotNull(dialog4);
        dialog4.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Dialog dialog5 = this.d0;
        Intrinsics.checkNotNull(dialog5);
        dialog5.getWindow().setGravity(17);
        Dialog dialog6 = this.d0;
        Intrinsics.checkNotNull(dialog6);
        dialog6.getWindow().setSoftInputMode(2);
        Dialog dialog7 = this.d0;
        Intrinsics.checkNotNull(dialog7);
        dialog7.setCanceledOnTouchOutside(false);
    }
}
