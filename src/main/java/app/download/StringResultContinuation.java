/*
 * Holds the suspended state of FileDownloader.reportFailure, including a saved String; resuming
 * records the result, sets label's sign bit and calls reportFailure again with null as its first
 * argument and this object.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringResultContinuation extends ContinuationImpl {
   public FileDownloader L$0;
   public String L$1;
   public int label;
   public Object result;
   public final FileDownloader this$0;

   public StringResultContinuation(FileDownloader downloader, ContinuationImpl completion) {
      super(completion);
      this.this$0 = downloader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.reportFailure(null, this);
   }
}
