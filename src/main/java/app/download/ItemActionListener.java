/*
 * Handles a click on a download row in one of three ways chosen by kind. It forwards the record to
 * the adapter's delete action, toggles between the adapter's pause and resume actions, or opens
 * the downloaded file in another app. owner is cast by kind: a DownloadAdapter for kinds 0 and 1,
 * a DownloadViewHolder otherwise. A mismatched owner therefore throws ClassCastException on click.
 */
package app.download;

import a0.h0_2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ItemActionListener implements View.OnClickListener {
    // 0: delete, 1: pause/resume, otherwise: open the downloaded file
    public final int kind;
    public final Object owner;
    public final DownloadEntity item;

    public ItemActionListener(Object owner, DownloadEntity download, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = download;
    }

    /**
     * Builds the toggle listener, always kind 1 with the adapter as owner.
     */
    public ItemActionListener(DownloadEntity download, DownloadAdapter adapter) {
        this.kind = 1;
        this.item = download;
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DownloadAdapter adapter = (DownloadAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                DownloadEntity download = item;
                adapter.onDelete.invoke(download);
                break;
            case 1:
                DownloadEntity entity = item;
                DownloadAdapter downloadAdapter = (DownloadAdapter) owner;
                Intrinsics.checkNotNullParameter(downloadAdapter, "this$0");
                // isPaused comes from the record captured at bind time. A paused record calls
                // onPause and a running one calls onResume.
                if (entity.isPaused) {
                    downloadAdapter.onPause.invoke(entity);
                } else {
                    downloadAdapter.onResume.invoke(entity);
                }
                break;
            default:
                h0_2 holder = (DownloadViewHolder) owner;
                DownloadEntity downloadEntity = item;
                Context context = holder.a.getContext();

                // ۱. ساخت مسیر دقیق فایل با استفاده از نام فایل
                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // The path is rebuilt from fileName alone inside the public Downloads directory,
                // and fileUrl plays no part.
                File file = new File(downloadDir, downloadEntity.fileName);

                // ۲. تشخیص پسوند فایل برای تعیین نوع محتوا (مثلاً mp4 یا pdf)
                String lowercaseName = file.getName();
                Intrinsics.checkNotNullExpressionValue(lowercaseName, "name");
                // A name with no dot gives an empty extension. "Clip.MP4" gives "mp4", because the
                // extension is lowercased before lookup.
                String fileExtension = StringsKt.substringAfterLast(lowercaseName, '.', "").toLowerCase();
                Intrinsics.checkNotNullExpressionValue(fileExtension, "this as java.lang.String).toLowerCase()");
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);

                // ۳. تبدیل مسیر فایل به یک آدرس امن (Content URI) برای اشتراک‌گذاری با اپلیکیشن‌های دیگر
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);

                // ۴. ساخت و اجرای اینتنت مشاهده فایل
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(contentUri, mimeType != null ? mimeType : "*/*");
                // setFlags replaces all existing flags. The read grant lets the receiving app open
                // the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // startActivity throws ActivityNotFoundException when no installed app handles
                // this type; the file then stays unopened.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                break;
        }
    }
}
