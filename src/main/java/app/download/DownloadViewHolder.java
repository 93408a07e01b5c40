/*
 * Looks up each sub-view of one download row once, when the holder is built, and keeps them in
 * fields that DownloadAdapter and the click listeners read. Each lookup is checked through
 * Intrinsics, so a layout that lacks one of these ids fails at construction rather than during
 * binding.
 */
package app.download;

import a0.h0_2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import diba.film.v1.R;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadViewHolder extends h0_2 {
    /**
     * Shows either Paused or the speed text beside the progress bar while a download is
     * unfinished.
     */
    public final TextView pausedLabel;
    public final TextView sizeText;
    public final ProgressBar progressBar;
    public final TextView status;
    public final TextView title;
    public final Button actionButton;
    /**
     * The adapter sets its visibility and click handler again on every bind.
     */
    public final Button pauseButton;
    /**
     * Holds the progress bar and is hidden along with it once progress reaches 100.
     */
    public final RelativeLayout progressLayout;

    public DownloadViewHolder(View view) {
        super(view);
        View titleView = view.findViewById(R.id.tv_file_name);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.title = (TextView) titleView;
        View statusView = view.findViewById(R.id.tv_status);
        Intrinsics.checkNotNullExpressionValue(statusView, "findViewById(...)");
        this.status = (TextView) statusView;
        View progressBarView = view.findViewById(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBarView, "findViewById(...)");
        this.progressBar = (ProgressBar) progressBarView;
        View actionButtonView = view.findViewById(R.id.btn_action);
        Intrinsics.checkNotNullExpressionValue(actionButtonView, "findViewById(...)");
        this.actionButton = (Button) actionButtonView;
        View pauseButtonView = view.findViewById(R.id.btn_pause);
        Intrinsics.checkNotNullExpressionValue(pauseButtonView, "findViewById(...)");
        this.pauseButton = (Button) pauseButtonView;
        View sizeView = view.findViewById(R.id.tv_file_size);
        Intrinsics.checkNotNullExpressionValue(sizeView, "findViewById(...)");
        this.sizeText = (TextView) sizeView;
        View pausedLabelView = view.findViewById(R.id.tv_paused_label);
        Intrinsics.checkNotNullExpressionValue(pausedLabelView, "findViewById(...)");
        this.pausedLabel = (TextView) pausedLabelView;
        View progressLayoutView = view.findViewById(R.id.progressLayout);
        Intrinsics.checkNotNullExpressionValue(progressLayoutView, "findViewById(...)");
        this.progressLayout = (RelativeLayout) progressLayoutView;
        View menuView = view.findViewById(R.id.btnMenu);
        Intrinsics.checkNotNullExpressionValue(menuView, "findViewById(...)");
        ImageView menuButton = (ImageView) menuView;
    }
}
