/*
 * Receives the result of the MAC address lookup started after a key download and only logs whether
 * it succeeded; nothing reaches the original caller.
 */
package com.quariria.key.business;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

public final class MacAddressCallback implements QuaririaCallback
{
  @Override
  public final void onSuccess()
  {
    LogUtils.i(this, "mac address request success");
  }
  
  @Override
  public final void onError(QuaririaException exception)
  {
    LogUtils.i(this, "mac address request failure");
  }
}
