/*
 * Plain holder for the permission dialog's views: a notification row and a storage row, each with
 * an icon and status text, plus the dialog's buttons.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_permission that PermissionDialogFragment works with.
 */
public final class PermissionDialogBinding {
    public final MaterialButton closeButton;
    public final MaterialButton primaryButton;
    /**
     * Despite its name, the secondary action is an ImageView, not a MaterialButton.
     */
    public final ImageView secondaryButton;
    public final ImageView notificationIcon;
    public final ImageView storageIcon;
    public final LinearLayout notificationRow;
    public final LinearLayout storageRow;
    public final TextView notificationStatus;
    public final TextView storageStatus;

    public PermissionDialogBinding(MaterialButton closeButton, MaterialButton primaryButton, ImageView secondaryButton, ImageView notificationIcon, ImageView storageIcon, LinearLayout notificationRow, LinearLayout storageRow, TextView notificationStatus, TextView storageStatus) {
        // All nine references are stored as given, with no null checks, so a missing view shows up
        // only when it is first used.
        this.closeButton = closeButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.notificationIcon = notificationIcon;
        this.storageIcon = storageIcon;
        this.notificationRow = notificationRow;
        this.storageRow = storageRow;
        this.notificationStatus = notificationStatus;
        this.storageStatus = storageStatus;
    }
}
