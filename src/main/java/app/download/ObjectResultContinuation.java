/*
 * Carries the state of a suspended FileDownloader.downloadWithRetry call, with two int slots and
 * one object slot for saved values; resuming stores the result, sets label's sign bit and
 * re-enters downloadWithRetry with itself.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObjectResultContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public Object L$0;
   public int label;
   public Object result;
   public final FileDownloader this$0;

   public ObjectResultContinuation(FileDownloader downloader, ContinuationImpl completion) {
      super(completion);
      this.this$0 = downloader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.downloadWithRetry(this);
   }
}
