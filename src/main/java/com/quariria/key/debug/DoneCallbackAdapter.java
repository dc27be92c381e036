package com.quariria.key.debug;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.exception.QuaririaException;

/**
 * Adapts an QuaririaCallback to a DoneListener, so completion is signalled the same way whether the
 * request succeeds or fails.
 */
public final class DoneCallbackAdapter implements QuaririaCallback {
   public DebugLogManager.DoneListener doneListener;

   public DoneCallbackAdapter(DebugLogManager.DoneListener listener) {
      this.doneListener = listener;
   }

   @Override
   public void onError(QuaririaException e) {
      this.doneListener.onComplete();
   }

   @Override
   public void onSuccess() {
      this.doneListener.onComplete();
   }
}
