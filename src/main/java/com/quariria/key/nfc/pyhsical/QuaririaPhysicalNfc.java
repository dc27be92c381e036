/*
 * Runs three physical-card network operations, each on a new background thread: a card check
 * request, a card deactivation and a card-list query. Each raw result is wrapped in an
 * NfcApiResponse and handed to the decorator that getMainResultCallback builds. The decorator logs
 * the raw response as JSON and posts to MainHandler. There the code and message are replaced with
 * the pair from NfcErrorCode.getErrorMsg before the caller's callback fires. Callers therefore
 * receive mapped codes, delivered through MainHandler rather than on the worker thread.
 */
package com.quariria.key.nfc.pyhsical;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.bean.PhysicalCardBean;
import com.quariria.key.nfc.interanl.dk.business.KeyDeactivate;
import com.quariria.key.nfc.interanl.dk.business.NfcKeyCheckRequest;
import com.quariria.key.nfc.interanl.dk.business.PhysicalCardListQuery;
import com.quariria.key.nfc.utils.NfcErrorCode;
import com.quariria.key.tools.MainHandler;

import java.util.List;

@Keep
public class QuaririaPhysicalNfc {

  /**
   * Despite the loss-reporting name, this runs NfcKeyCheckRequest.checkNfcKey. Only the code and
   * message are copied into the response, so the Response result object is not passed to the
   * caller.
   */
  public void cancelReportLossPhysicalKey(final String physicalCardId,
      final QuaririaNfcCallback callback) {
    // Each call starts its own thread, so overlapping calls run in parallel and their callbacks
    // can arrive in any order.
    new Thread(new Runnable() {
      @Override
      public void run() {
        Response<Object> response = new NfcKeyCheckRequest(physicalCardId).checkNfcKey();
        NfcApiResponse nfcApiResponse = new NfcApiResponse(response.getCode(), response.getMessage());
        getMainResultCallback(callback).onResult(nfcApiResponse);
      }
    }).start();
  }

  /**
   * Returns a new wrapper on every call. The wrapper mutates the response in place, overwriting
   * code and message, before passing it to the given callback.
   */
  public QuaririaNfcCallback getMainResultCallback(final QuaririaNfcCallback callback) {
    return new QuaririaNfcCallback() {
      @Override
      public void onResult(final NfcApiResponse response) {
        // Logged before mapping, so the log shows the backend's own code and message, not the
        // values the caller finally sees.
        LogUtils.i(this, "原始执行结果：" + new Gson().toJson(response));
        MainHandler.getInstance().post(new Runnable() {
          @Override
          public void run() {
            // The mapping runs inside the posted runnable, so the mapped code and message are
            // first written on the MainHandler side.
            NfcErrorCode.ErrorMessage errorMsg = NfcErrorCode.getErrorMsg(response.getCode(), response.getMessage());
            response.setCode(errorMsg.errorCode);
            response.setMessage(errorMsg.errorMessage);
            callback.onResult(response);
          }
        });
      }
    };
  }

  public void queryNfcKeyList(final String openId, final QuaririaNfcCallback callback) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // Blocking query on the worker thread. The card list from getResult is attached to the
        // response as returned, alongside the code and message.
        Response<List<PhysicalCardBean>> listResponse = new PhysicalCardListQuery(openId).queryPhysicalCards();
        NfcApiResponse nfcApiResponse = new NfcApiResponse(listResponse.getCode(), listResponse.getMessage());
        nfcApiResponse.setPhysicalCardLists(listResponse.getResult());

        getMainResultCallback(callback).onResult(nfcApiResponse);
      }
    }).start();
  }

  public void reportLossPhysicalKey(final String physicalCardId, final QuaririaNfcCallback callback) {

    new Thread(new Runnable() {
      @Override
      public void run() {
        // Deactivation is performed by KeyDeactivate. As in the other operations, only the code
        // and message reach the caller.
        Response<Object> response = new KeyDeactivate(physicalCardId).deactivateKey();
        NfcApiResponse nfcApiResponse = new NfcApiResponse(response.getCode(), response.getMessage());
        getMainResultCallback(callback).onResult(nfcApiResponse);
      }
    }).start();

  }

}
