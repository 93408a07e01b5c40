/*
 * Acts on the item chosen from a finished download's popup menu by comparing its id with four
 * fixed ids. One removes the file from the public Downloads directory and then calls the adapter's
 * delete action. One opens the file in another app, one calls the delete action without touching
 * the file, and one calls the pause action. Each of these returns true, and any other id returns
 * false so the click counts as unhandled.
 */
package app.download;

import a0.h0_2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final DownloadViewHolder holder;
    public final DownloadEntity download;
    public final DownloadAdapter adapter;

    public MenuItemClickListener(DownloadViewHolder downloadViewHolder, DownloadEntity downloadEntity, DownloadAdapter downloadAdapter) {
        this.holder = downloadViewHolder;
        this.download = downloadEntity;
        this.adapter = downloadAdapter;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        h0_2 viewHolder = this.holder;
        DownloadEntity downloadEntity = this.download;
        DownloadAdapter downloadAdapter = this.adapter;

        // ۱. دسترسی به نام فایل
        String fileName = downloadEntity.fileName;

        Intrinsics.checkNotNullParameter(downloadAdapter, "this$0");

        int itemId = menuItem.getItemId();
        // The file is deleted only if it exists, and the delete result is ignored, so onDelete
        // runs whether or not a file was removed.
        if (itemId == 2131296317) {
            // آماده‌سازی فایل برای حذف از حافظه
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
            if (file.exists()) {
                file.delete();
            }
            // اطلاع رسانی به آداپتر
            downloadAdapter.onDelete.invoke(downloadEntity);
            return true;
        } else if (itemId == 2131296325) {
            Context context = viewHolder.a.getContext();

            // ۲. ساخت آدرس فایل بر اساس نام فایل
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);

            // ۳. تشخیص نوع فایل از روی پسوند
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "name");
            // Uses the same extension rule as the row's open button: no dot gives an empty string,
            // and "Clip.MP4" gives "mp4".
            String lowerCase = StringsKt.substringAfterLast(name, '.', "").toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCase);

            // ۴. ایجاد لینک امن (Content URI) برای باز کردن فایل
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(contentUri, mimeType != null ? mimeType : "*/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // No installed app handles this type, so the file stays unopened.
            }
            return true;
        } else if (itemId == 2131296327) {
            downloadAdapter.onDelete.invoke(downloadEntity);
            return true;
        } else if (itemId != 2131296326) {
            return false;
        } else {
            downloadAdapter.onPause.invoke(downloadEntity);
            return true;
        }
    }
}
