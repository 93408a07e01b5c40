/*
 * Keeps the suspended state of FileDownloader.performDownload between resumptions; label and the
 * L$ fields carry its progress and saved values across suspension points.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.Ref;

public final class ByteArrayResultContinuation extends ContinuationImpl {
   public FileDownloader L$0;
   public byte[] L$1;
   public Ref.IntRef L$2;
   public int label;
   public Object result;
   public final FileDownloader this$0;

   public ByteArrayResultContinuation(FileDownloader downloader, ContinuationImpl completion) {
      super(completion);
      this.this$0 = downloader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before this object is handed back to performDownload.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.performDownload(this);
   }
}
