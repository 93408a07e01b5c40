/*
 * Opens a popup menu anchored on the row's menu icon on every click, building a new PopupMenu from
 * the menu resource with the numeric id shown. Item choices go to a MenuItemClickListener that
 * carries the same holder, record and adapter.
 */
package app.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import kotlin.jvm.internal.Intrinsics;

public final class MenuButtonClickListener implements View.OnClickListener {
    public final ImageView icon;
    public final DownloadEntity download;
    public final DownloadAdapter adapter;
    public final DownloadViewHolder holder;

    public MenuButtonClickListener(DownloadViewHolder downloadViewHolder, ImageView imageView, DownloadEntity downloadEntity, DownloadAdapter downloadAdapter) {
        this.holder = downloadViewHolder;
        this.icon = imageView;
        this.download = downloadEntity;
        this.adapter = downloadAdapter;
    }

    @Override
    public final void onClick(View view) {
        DownloadViewHolder downloadViewHolder = this.holder;
        DownloadEntity downloadEntity = this.download;
        DownloadAdapter downloadAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(downloadAdapter, "this$0");
        // The context comes from the holder's row view rather than from the icon.
        PopupMenu popupMenu = new PopupMenu(downloadViewHolder.a.getContext(), this.icon);
        popupMenu.getMenuInflater().inflate(2131558400, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(downloadViewHolder, downloadEntity, downloadAdapter));
        popupMenu.show();
    }
}
