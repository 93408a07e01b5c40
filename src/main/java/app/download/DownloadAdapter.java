/*
 * Binds a list of download records to row views. d inflates a row and wraps it in a
 * DownloadViewHolder, c fills that holder from the record at a position, and a reports how many
 * records are held. Buttons and the menu icon get listener objects that carry the record and
 * either this adapter or the holder, so clicks reach the three actions given to the constructor.
 * The items list starts empty and is only read here, so it must be filled elsewhere before rows
 * are bound.
 */
package app.download;

import a0.h0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import diba.film.v1.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DownloadAdapter extends a0.K_2 {
    public final ItemAction onDelete;
    public final ItemAction onPause;
    /**
     * a() and c() read this list directly, so a bound position must be below its size.
     */
    public final ArrayList items;
    public final ItemAction onResume;

    /**
     * The arguments are stored in the order onResume, onPause, onDelete.
     */
    public DownloadAdapter(ItemAction itemAction, ItemAction itemAction2, ItemAction itemAction3) {
        this.onResume = itemAction;
        this.onPause = itemAction2;
        this.onDelete = itemAction3;
        this.items = new ArrayList();
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void c(h0_2 holder, int position) {
        double bytesPerSecond;
        DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;
        DownloadEntity downloadEntity = (DownloadEntity) this.items.get(position);
        String fileName = downloadEntity.fileName;

        // نمایش نام فایل
        downloadViewHolder.title.setText(fileName);

        int progress = downloadEntity.progress;
        long totalBytes = downloadEntity.totalBytes;
        // Bytes still to fetch come from the percentage, not from downloadedBytes. For example,
        // progress 40 of 104857600 gives 60 * 104857600 / 100 = 62914560. Multiplying before
        // dividing matters, since (100 - 40) / 100 in integers would be 0.
        long scaledRemaining = (((long) 100) - ((long) progress)) * totalBytes;
        long secondsLeft = 0;
        long remainingBytes = scaledRemaining / ((long) 100);
        String speedText = downloadEntity.downloadSpeed;

        // estimate the remaining time from a speed such as "1.5 MB/s"
        if (!(Intrinsics.areEqual(speedText, "complete") || speedText.length() <= 0 || speedText.equals("0 KB/s"))) {
            List speedParts = StringsKt.split(downloadEntity.downloadSpeed, new String[]{" "}, false, 0);
            String speedValue = (String) speedParts.get(0);
            Intrinsics.checkNotNullParameter(speedValue, "<this>");
            try {
                W2.p_2 numberRegex = c3.d_2.a;
                numberRegex.getClass();
                // Only a value that matches the pattern in c3.d_2.a is parsed; any other value
                // makes no estimate.
                if (((Pattern) numberRegex.c).matcher(speedValue).matches()) {
                    // The unit is the second space-separated token and defaults to KB/s when
                    // missing. Any unit other than KB/s or MB/s leaves the value as bytes per
                    // second. For example, "1.5 MB/s" gives 1.5 * 1024 * 1024 = 1572864, and
                    // 62914560 / 1572864 = 40 seconds.
                    String speedUnit = (String) (1 <= speedParts.size() - 1 ? speedParts.get(1) : null);
                    if (speedUnit == null) {
                        speedUnit = "KB/s";
                    }
                    bytesPerSecond = Double.parseDouble(speedValue);
                    if (speedUnit.equals("KB/s")) {
                        bytesPerSecond *= 1024.0d;
                    } else if (speedUnit.equals("MB/s")) {
                        bytesPerSecond *= 1024.0d;
                        bytesPerSecond *= 1024.0d;
                    }
                    // A zero or negative speed leaves secondsLeft at 0.
                    if (bytesPerSecond > 0.0d) {
                        secondsLeft = (long) (((double) remainingBytes) / bytesPerSecond);
                    }
                }
            } catch (NumberFormatException e) {
                // an unparsable speed leaves no time estimate
            }
        }

        // 40 seconds shows as "40sec", 150 seconds as "2m 30s", and 0 shows nothing.
        String timeLeft = secondsLeft > 0 ? secondsLeft < 60 ? secondsLeft + "sec" : (secondsLeft / 60) + "m " + (secondsLeft % 60) + "s" : "";
        // Sizes are whole mebibytes from integer division, so 52428800 of 104857600 shows "50
        // MB/100 MB - ". A total of 0 or less shows only the downloaded part.
        String sizeLine = totalBytes > 0 ? ((downloadEntity.downloadedBytes / 1048576) + " MB/" + (totalBytes / 1048576) + " MB - " + timeLeft) : (downloadEntity.downloadedBytes / 1048576) + " MB - " + timeLeft;
        downloadViewHolder.sizeText.setText(sizeLine);

        boolean isPaused = downloadEntity.isPaused;
        // At 100 or more the status reads Completed whatever isPaused holds.
        String statusText = progress < 100 ? isPaused ? progress + "% Paused" : progress + "% " + speedText : progress + "% Completed";
        downloadViewHolder.status.setText(statusText);

        ProgressBar progressBar = downloadViewHolder.progressBar;
        progressBar.setProgress(progress);

        RelativeLayout relativeLayout = downloadViewHolder.progressLayout;
        TextView textView = downloadViewHolder.pausedLabel;

        if (progress >= 100) {
            progressBar.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(isPaused ? "Paused" : speedText);
        }

        // 8 and 0 are View.GONE and View.VISIBLE, so the pause button is hidden only while an
        // unfinished download is running.
        int pauseVisibility = progress < 100 && !isPaused ? 8 : 0;

        downloadViewHolder.pauseButton.setVisibility(pauseVisibility);
        // This listener is kind 0, so a click here calls onDelete with the record.
        downloadViewHolder.pauseButton.setOnClickListener(new ItemActionListener(this, downloadEntity, 0));

        View view = downloadViewHolder.a;
        Button button = downloadViewHolder.actionButton;

        // A finished row turns the action button into an open-file button and shows the menu icon.
        // An unfinished row toggles through kind 1 and hides the icon.
        if (progress >= 100) {
            button.setText("View File");
            button.setOnClickListener(new ItemActionListener(downloadViewHolder, downloadEntity, 2));
            ImageView imageView = (ImageView) view.findViewById(R.id.btnMenu);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new MenuButtonClickListener(downloadViewHolder, imageView, downloadEntity, this));
        } else {
            button.setText(isPaused ? "Resume" : "Pause");
            button.setOnClickListener(new ItemActionListener(downloadEntity, this));
            ((ImageView) view.findViewById(R.id.btnMenu)).setVisibility(View.GONE);
        }
    }

    @Override
    public final h0_2 d(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false, so the parent only supplies layout parameters and the row is not
        // added to it here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_download, viewGroup, false);
        Intrinsics.checkNotNull(view);
        return new DownloadViewHolder(view);
    }
}
