/*
 * Runs a multi-step key-adding flow on a background thread and reports its outcome only through
 * the QuaririaNfcCallback. The run first fetches session data, checks key info and business data,
 * signs, runs a pair of boolean checks, lists keys, and sends select commands to the card. It then
 * picks operation 1 or 2 from the card reply, fetches a personalized token, sends either the 1006
 * or 1007 request, sends a final request carrying car extra info, and uploads a 0/1 result. The
 * private builders read mutable fields (timestamp, sessionData, keyId, signData, commandResult)
 * that run() fills in this order, so each builder is only valid after its fields are set. Each
 * path that returns passes exactly one NfcApiResponse to the callback.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business;

import android.os.Build;

import com.finshell.wallet.key.model.Command;
import com.finshell.wallet.key.model.CommandInfo;
import com.google.gson.Gson;
import com.quariria.key.business.cert.DigitalKeyManager;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.bean.PersonalizedKeyBean;
import com.quariria.key.nfc.interanl.dk.business.BusinessQuery;
import com.quariria.key.nfc.interanl.dk.business.NfcKeyInfoQuery;
import com.quariria.key.nfc.interanl.dk.business.NfcResultUpload;
import com.quariria.key.nfc.interanl.dk.business.PersonalizedKeyQuery;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.bean.OppoKeyParams;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.bean.ReadIdBean;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request.GetDataRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request.ListKeysRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request.ReadCardRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request.RemoveKeyRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request.UpdateRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request.VerifyRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.BusinessBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.SignDataBean;
import com.quariria.key.tools.DKDate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * T appears only in the return type of execute, which always returns null, so callers get results
 * from the callback and not from T.
 */
public final class OppoAddKeyTask<T> {
  private final QuaririaNfcCallback callback;
  private final String userId;
  private final String appId;
  private final String cardNumber;
  private final String deviceId;
  private final String serialNumber;
  private final String pan;
  private final String accessKey;
  /**
   * The fields from here down are written by the worker thread during run() and read by the
   * request builders; they carry state from one step of the flow to the next.
   */
  private String keyId;
  private String timestamp;
  private String sessionData;
  private String signData;
  private Boolean keyExists;
  private Boolean keyNeedsUpdate;
  private String commandResult;
  /**
   * Holds 1 when the card reply has no usable entries and 2 otherwise; it chooses between the 1006
   * and 1007 requests and is also sent to the personalized-key query.
   */
  private int operation;
  /**
   * Kept so execute can refuse a second start while a previous run is still alive; once that
   * thread has terminated, a new one replaces it.
   */
  private Thread worker;

  public OppoAddKeyTask(String userId, String appId,
                        String cardNumber, String deviceId,
                        String serialNumber, String pan,
                        String accessKey, QuaririaNfcCallback callback) {
    this.callback = callback;
    this.appId = appId;
    this.userId = userId;
    this.cardNumber = cardNumber;
    this.deviceId = deviceId;
    this.serialNumber = serialNumber;
    this.pan = pan;
    this.accessKey = accessKey;
  }

  /**
   * Builds the same fields as buildRequestWithKeyAndCode and adds carExtraInfo, a JSON string made
   * from a second OppoKeyParams. Long.parseLong needs timestamp to be the millisecond string set
   * at the start of run(), and both the timestamp and the end date are formatted from that same
   * instant.
   */
  private OppoKeyParams buildFullRequest(String keyToken, String signData) {
    OppoKeyParams param = new OppoKeyParams();
    param.setAid(cardNumber);
    param.setAppName(deviceId);
    param.setChannelId(serialNumber);
    param.setCipherValue(pan);
    param.setTransactionId(commandResult);
    param.setTimestamp(timestamp);
    param.setKeyToken(keyToken);
    param.setSignData(signData);
    OppoKeyParams info = new OppoKeyParams();
    info.setCarMode(appId);
    info.setCarCode(userId);
    info.setTimestamp(DKDate.formatTime("yyyy-MM-dd HH:mm:ss", Long.parseLong(timestamp)));
    info.setEndDate(DKDate.formatTime("yyyy-MM-dd HH:mm:ss", Long.parseLong(timestamp)));
    info.setKeyId(keyId);
    info.setOperationAuthority("1");
    info.setKeyType("1");
    JSONObject jobj = new JSONObject(info.buildCarInfoRequest());
    param.setCarExtraInfo(jobj.toString());
    return param;
  }

  /**
   * Needs only timestamp among the mutable fields, which is why the first step uses it before
   * sessionData exists.
   */
  private OppoKeyParams buildBaseRequest() {
    OppoKeyParams params = new OppoKeyParams();
    params.setAid(cardNumber);
    params.setAppName(deviceId);
    params.setChannelId(serialNumber);
    params.setCipherValue(pan);
    params.setTimestamp(timestamp);
    return params;
  }

  /**
   * Puts accessKey into SpId and sessionData into Cplc, so it must be called only after the
   * session step has stored sessionData.
   */
  private OppoKeyParams buildSessionRequest() {
    OppoKeyParams params = new OppoKeyParams();
    params.setAid(cardNumber);
    params.setSpId(accessKey);
    params.setCplc(sessionData);
    params.setTimestamp(timestamp);
    return params;
  }

  private OppoKeyParams buildRequestWithSignData(String signData) {
    OppoKeyParams params = new OppoKeyParams();
    params.setAid(cardNumber);
    params.setAppName(deviceId);
    params.setChannelId(serialNumber);
    params.setCipherValue(pan);
    params.setTimestamp(timestamp);
    params.setSignData(signData);
    return params;
  }

  /**
   * Same as buildRequestWithSignData except that it leaves out the app name.
   */
  private OppoKeyParams buildRequestWithToken(String signData) {
    OppoKeyParams params = new OppoKeyParams();
    params.setAid(cardNumber);
    params.setChannelId(serialNumber);
    params.setCipherValue(pan);
    params.setTimestamp(timestamp);
    params.setSignData(signData);
    return params;
  }

  /**
   * Sets commandResult as the transaction id, so it is only meaningful after the list-keys step
   * has stored that value.
   */
  private OppoKeyParams buildRequestWithKeyAndCode(String keyToken, String signData) {
    OppoKeyParams params = new OppoKeyParams();
    params.setAid(cardNumber);
    params.setAppName(deviceId);
    params.setChannelId(serialNumber);
    params.setCipherValue(pan);
    params.setTransactionId(commandResult);
    params.setTimestamp(timestamp);
    params.setKeyToken(keyToken);
    params.setSignData(signData);
    return params;
  }

  /**
   * Adds the select commands as a Gson JSON string to the fields of buildRequestWithKeyAndCode;
   * run() calls it with an empty key token.
   */
  private OppoKeyParams buildRequestWithSelectCommands(String keyToken, String signData) {
    OppoKeyParams params = new OppoKeyParams();
    params.setAid(cardNumber);
    params.setAppName(deviceId);
    params.setChannelId(serialNumber);
    params.setCipherValue(pan);
    params.setTransactionId(commandResult);
    params.setTimestamp(timestamp);
    params.setKeyToken(keyToken);
    params.setSignData(signData);
    Gson gson = new Gson();
    CommandInfo commandInfo = buildSelectCommandInfo();
    String commond = gson.toJson(commandInfo);
    params.setCommand(commond);
    return params;
  }

  /**
   * Both commands get the regular-expression checker ".*9000", which accepts any response ending
   * in 9000, and the list keeps the order of the array. The next step is set to "0".
   */
  private static CommandInfo buildSelectCommandInfo() {
    String[] command = {
        "00A404000FA000004741434E46434B4559000000",
        "80CC000000"
    };

    String response = ".*9000";
    CommandInfo commandInfo = new CommandInfo();
    List<Command> commandList = new ArrayList<>();
    Command com;
    for (int i = 0; i < command.length; i++) {
      com = new Command();
      com.setCommand(command[i]);
      com.setChecker(response);
      commandList.add(com);
    }
    commandInfo.setCommands(commandList);
    commandInfo.setNextStep("0");
    return commandInfo;
  }

  public final Response<T> execute() {
    // A thread in any state but TERMINATED counts as running, so calling execute twice in quick
    // succession throws on the second call.
    if (worker != null && worker.getState() != Thread.State.TERMINATED) {
      throw new IllegalStateException("Cannot execute task: the task is already running.");
    }
    worker = new Thread(new Runnable() {

      @Override
      public void run() {

        // Taken once per run so that every request built in this run carries the same timestamp.
        timestamp = String.valueOf(System.currentTimeMillis());

        Response<String> resposneSession = new GetDataRequest(buildBaseRequest().buildShortRequest()).invoke();
        if (!resposneSession.isSuccess()) {
          callback.onResult(new NfcApiResponse(resposneSession.getCode(), resposneSession.getMessage()));
          return;
        }
        sessionData = resposneSession.getResult();
        NfcKeyInfoQuery infoQuery = new NfcKeyInfoQuery(userId, sessionData);
        Response<NfcKeyInfo>responseKey=infoQuery.queryNfcKeyInfo();
        if (!responseKey.isSuccess()) {
          callback.onResult(new NfcApiResponse(responseKey.getCode(),responseKey.getMessage()));
          return;
        }
        NfcKeyInfo infoResult=responseKey.getResult();
        // When the key info reports an NFC card, the flow stops with code 20004 and makes no
        // further requests.
        if (infoResult.hasNFCCard()){
          callback.onResult(new NfcApiResponse(20004));
          return;
        }
        Response<BusinessBean>responseBusiness=new BusinessQuery(userId,sessionData).queryBusiness();
        if (responseBusiness.isSuccess()){
          BusinessBean business=responseBusiness.getResult();
          keyId=business.getKeyId();
          // The signature request is built from the session request; its result feeds every later
          // request through the signData field.
          Response<SignDataBean> signdata = new DigitalKeyManager(buildSessionRequest().buildSpRequest(),"1").signData();
          if (signdata.isSuccess()) {
            signData = signdata.getResult().getSignData();
            Response<Boolean> checkresponse = new UpdateRequest(buildRequestWithToken(signData).buildPlainRequest()).invoke();
            if (checkresponse.isSuccess()) {
              keyExists = checkresponse.getResult();
              // When the first check returns true, the verify step is skipped. When it returns
              // false, the verify result must be true to go on; a false verify ends the run with
              // the verify code and message even though that call succeeded.
              if (!keyExists) {
                Response<Boolean> responseverify = new VerifyRequest(buildRequestWithToken(signData).buildPlainRequest()).invoke();
                if (responseverify.isSuccess()) {
                  keyNeedsUpdate = responseverify.getResult();
                  if (!keyNeedsUpdate) {
                    callback.onResult(new NfcApiResponse(responseverify.getCode(), responseverify.getMessage()));
                    return;
                  }
                } else {
                  callback.onResult(new NfcApiResponse(responseverify.getCode(), responseverify.getMessage()));
                  return;
                }
              }

              Response<Object> responselistkeys = new ListKeysRequest(buildRequestWithSignData(signData).buildAidRequest()).invoke();

              if (responselistkeys.isSuccess()) {

                // The result is cast to String and stored as the transaction id used by the later
                // requests that include commandResult.
                commandResult = (String) responselistkeys.getResult();
                Response<Object> responsenfc = new ReadCardRequest(buildRequestWithSelectCommands("", signData).buildRequest1009()).invoke();
                if (responsenfc.isSuccess()) {
                  Gson gsonResult = new Gson();
                  // Gson may return null here, which is why the filter and the operation choice
                  // both test readresult for null.
                  ReadIdBean readresult = gsonResult.fromJson(responsenfc.getResult().toString(), ReadIdBean.class);

                  // keep only the entries whose result ends in "9000"
                  if (readresult != null) {
                    for (int i = 0; i < readresult.getResults().size(); i++) {
                      if (!readresult.getResults().get(i).result.endsWith("9000")) {
                        // The decrement undoes the coming increment so that the element shifted
                        // into slot i is also checked. For example, with results ending 6A82 and
                        // 9000, i=0 removes the first, i becomes -1 and then 0, and the 9000 entry
                        // is checked and kept.
                        readresult.getResults().remove(i);
                        i--;
                      }
                    }
                  }

                  // Operation 1 is chosen when the reply is null, not marked succeeded, or has no
                  // entries ending in 9000; otherwise operation 2.
                  if (readresult == null || !readresult.isSucceed() || !(readresult.getResults().size() > 0)) {
                    operation = 1;
                  } else {
                    operation = 2;
                  }
                } else {
                  callback.onResult(new NfcApiResponse(responsenfc.getCode(), responsenfc.getMessage()));
                  return;
                }
                Response<PersonalizedKeyBean> personalizedresult = new PersonalizedKeyQuery(userId, keyId, operation, null, sessionData).queryPersonalizedKey();
                if (personalizedresult.isSuccess()) {
                  String token = personalizedresult.getResult().getToken();

                  // Both branches send the personalized token together with commandResult; only
                  // the request variant (1006 or 1007) differs.
                  if (operation == 1) {
                    LogUtils.i(this, "---KEY_OPERATION_ADD_CARD");
                    responsenfc = new ReadCardRequest(buildRequestWithKeyAndCode(token, signData).buildRequest1006()).invoke();
                    if (!responsenfc.isSuccess()) {
                      callback.onResult(new NfcApiResponse(responsenfc.getCode(), responsenfc.getMessage()));
                      return;
                    }
                  } else {
                    LogUtils.i(this, "---KEY_OPERATION_ADD_KEY");
                    responsenfc = new ReadCardRequest(buildRequestWithKeyAndCode(token, signData).buildRequest1007()).invoke();
                    if (!responsenfc.isSuccess()) {
                      callback.onResult(new NfcApiResponse(responsenfc.getCode(), responsenfc.getMessage()));
                      return;
                    }
                  }

                  // This last request's outcome decides both the uploaded result and the code and
                  // message returned to the callback.
                  responsenfc = new RemoveKeyRequest(buildFullRequest(token, signData).buildCarExtraRequest()).invoke();

                  // 0 marks success and 1 failure; the upload happens in both cases, before the
                  // callback.
                  int result = (responsenfc.isSuccess()) ? 0 : 1;
                  NfcResultUpload nfcResultUpload = new NfcResultUpload(userId,
                      1, sessionData, result, Build.BRAND);
                  nfcResultUpload.uploadNfcResult();

                  callback.onResult(new NfcApiResponse(responsenfc.getCode(), responsenfc.getMessage()));
                  return;
                } else {
                  callback.onResult(new NfcApiResponse(personalizedresult.getCode(), personalizedresult.getMessage()));
                  return;
                }
              } else {
                callback.onResult(new NfcApiResponse(responselistkeys.getCode(), responselistkeys.getMessage()));
                return;
              }
            } else {
              callback.onResult(new NfcApiResponse(checkresponse.getCode(), checkresponse.getMessage()));
              return;
            }
          } else {
            callback.onResult(new NfcApiResponse(signdata.getCode(), signdata.getMessage()));
            return;
          }
        }else {
          callback.onResult(new NfcApiResponse(responseBusiness.getCode(),responseBusiness.getMessage()));
          return;
        }
      }
    });
    // The callback is invoked on this worker thread, not on the caller's thread.
    worker.start();
    // Returns at once, before any request has run, so the outcome is known only when the callback
    // fires.
    return null;
  }
}
