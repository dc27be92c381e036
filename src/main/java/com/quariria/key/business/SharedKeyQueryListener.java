/*
 * Turns the encrypted shared-key query response into secure key objects. It decrypts the response
 * data with CipherHelper, parses it as a JSON object and reads the "result" array into
 * VirtualkeyBean items. The converted list and a has-more-pages flag computed from the same object
 * go to the caller. A missing data block gives 3003; a missing object or missing result array
 * gives 9999.
 */
package com.quariria.key.business;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quariria.key.callback.QuaririaKeysCallback;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.KeySharedQuerryResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tahelper.CipherHelper;

import java.lang.reflect.Type;
import java.util.List;

public final class SharedKeyQueryListener
  implements DisposeDataListener
{
  public QuaririaKeysCallback callback;
  
  public SharedKeyQueryListener(QuaririaKeysCallback b)
  {
    this.callback = b;
  }
  
  @Override
  public final void onSuccess(Object responseObj)
  {
    KeySharedQuerryResponse response = (KeySharedQuerryResponse)responseObj;
    KeySharedQuerryResponse.DataBean data = response.getData();
    if (data == null)
    {
      this.callback.onError(new QuaririaException(3003));
      return;
    }
    String encryptData = data.getResData();
    CipherHelper cipherHelper = CipherHelper.getInstance();
    String clearJson = cipherHelper.decrypt(encryptData);
    // A null decrypted string makes Gson return null, which falls through to the 9999 error below.
    JsonObject parseResultObject = new Gson().fromJson(clearJson, JsonObject.class);
    if (parseResultObject != null)
    {
      JsonElement resultJson = parseResultObject.getAsJsonArray("result");
      if (resultJson != null)
      {
        LogUtils.d(SecureKeyBusiness.class, "key Query keys success");
        Type type = new SharedKeyListTypeToken().getType();
        Gson gson = new Gson();
        List localList = (List)gson.fromJson(resultJson.toString(), type);
        // hasMorePages reads pageNo, pageSize and totalCount from the same top-level object that
        // holds result.
        this.callback.onSuccess(SecureKeyBusiness.toSecureKeys(localList), SecureKeyBusiness.hasMorePages(parseResultObject));
        return;
      }
    }
    this.callback.onError(new QuaririaException(9999));
  }
  
  @Override
  public final void onFailure(OkHttpException failureEvent)
  {
    // Network failures keep the server's error code and message.
    this.callback.onError(new QuaririaException(failureEvent.getErrorCode(), failureEvent.getErrorMessage()));
  }
}
