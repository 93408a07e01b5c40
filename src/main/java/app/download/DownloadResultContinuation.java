/*
 * Holds the state of a suspended FileDownloader.finalizeDownload call; on resumption it stores the
 * result, sets label's sign bit and calls finalizeDownload again with itself.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadResultContinuation extends ContinuationImpl {
   public FileDownloader L$0;
   public int label;
   public Object result;
   public final FileDownloader this$0;

   public DownloadResultContinuation(FileDownloader downloader, ContinuationImpl completion) {
      super(completion);
      this.this$0 = downloader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.finalizeDownload(this);
   }
}
