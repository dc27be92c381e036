/*
 * Deletes an NFC key by running a chain of wallet, server and signing requests on a background
 * thread, and reports at most one NfcApiResponse to the callback per run. The static builders copy
 * task fields into OppoKeyParams objects. Each builder reads fields that earlier steps of the run
 * have written, such as timestamp, commandResult, token, signData and cardNumber, so the steps
 * must keep their order. Any failed step reports its own code and message and ends the run.
 * Otherwise the card is read, its key ids are counted, and either one key or the whole card is
 * removed before a final request and a result upload.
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
import com.quariria.key.nfc.interanl.dk.bean.DeleteNfcKeyBean;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.business.DeleteNfcKeyRequest;
import com.quariria.key.nfc.interanl.dk.business.NfcKeyInfoQuery;
import com.quariria.key.nfc.interanl.dk.business.NfcResultUpload;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.bean.OppoKeyParams;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.bean.ReadIdBean;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request.ListKeysRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request.ReadCardRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request.RemoveKeyRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request.GetDataRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request.VerifyRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.request.UpdateRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.SignDataBean;
import com.quariria.key.tools.DKDate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class OppoDeleteKeyTask<T> {

  /**
   * Constructor inputs, fixed for the task's lifetime and reused on every run.
   */
  public final QuaririaNfcCallback callback;
  public final String aid;
  public final String spId;
  public final String deviceId;
  public final String appName;
  public final String channelId;
  public final String cipherValue;

  /**
   * Written by the worker thread as steps succeed. The builders read them afterwards, so a field
   * is only meaningful once its step has run.
   */
  public String cardNumber;
  public String token;
  public String timestamp;
  public String signData;
  public String keyId;
  public Boolean keyExists;
  public Boolean deleteSucceeded;

  /**
   * Set to 2 when the card holds more than one key id and only this key is removed, otherwise 1
   * and the whole card is removed.
   */
  public int operationType;

  public Thread thread;
  /**
   * Result string of the first GetDataRequest. It is passed to the key info query, the delete
   * request, buildBean and the final upload.
   */
  public String commandResult;
  /**
   * Given to the constructor and sent as the spId of the signing request built by buildBean.
   */
  public String requestData;

  public OppoDeleteKeyTask(String aid, String spId, String deviceId, String appName, String channelId, String cipherValue,
                           String requestData, QuaririaNfcCallback callback) {
    this.callback = callback;
    this.aid = aid;
    this.spId = spId;
    this.deviceId = deviceId;
    this.appName = appName;
    this.channelId = channelId;
    this.cipherValue = cipherValue;
    this.requestData = requestData;
  }

  /**
   * Builds the payload that DigitalKeyManager signs. It needs commandResult and timestamp, so it
   * can only run after the first request has succeeded.
   */
  public static OppoKeyParams buildBean(OppoDeleteKeyTask<?> task) {
    OppoKeyParams bean = new OppoKeyParams();
    bean.setAid(task.deviceId);
    bean.setSpId(task.requestData);
    bean.setCplc(task.commandResult);
    bean.setTimestamp(task.timestamp);
    return bean;
  }

  /**
   * Payload for the first GetDataRequest. It carries no signature because signData does not exist
   * yet at that point.
   */
  public static OppoKeyParams buildCommandBean(OppoDeleteKeyTask<?> task) {
    OppoKeyParams bean = new OppoKeyParams();
    bean.setAid(task.deviceId);
    bean.setAppName(task.appName);
    bean.setChannelId(task.channelId);
    bean.setCipherValue(task.cipherValue);
    bean.setTimestamp(task.timestamp);
    return bean;
  }

  public static OppoKeyParams buildKeyCommandBean(OppoDeleteKeyTask<?> task, String signData) {
    OppoKeyParams bean = new OppoKeyParams();
    bean.setAid(task.deviceId);
    bean.setAppName(task.appName);
    bean.setChannelId(task.channelId);
    bean.setCipherValue(task.cipherValue);
    bean.setTimestamp(task.timestamp);
    bean.setSignData(signData);
    return bean;
  }

  public static OppoKeyParams buildSignedBean(OppoDeleteKeyTask<?> task, String keyToken, String signData) {
    OppoKeyParams bean = new OppoKeyParams();
    bean.setAid(task.deviceId);
    bean.setAppName(task.appName);
    bean.setChannelId(task.channelId);
    bean.setCipherValue(task.cipherValue);
    bean.setTransactionId(task.cardNumber);
    bean.setTimestamp(task.timestamp);
    bean.setKeyToken(keyToken);
    bean.setSignData(signData);
    return bean;
  }

  /**
   * Payload for UpdateRequest and VerifyRequest. Unlike the other signed builders, it carries no
   * app name, transaction id or key token.
   */
  public static OppoKeyParams buildDeleteBean(OppoDeleteKeyTask<?> task, String signData) {
    OppoKeyParams bean = new OppoKeyParams();
    bean.setAid(task.deviceId);
    bean.setChannelId(task.channelId);
    bean.setCipherValue(task.cipherValue);
    bean.setTimestamp(task.timestamp);
    bean.setSignData(signData);
    return bean;
  }

  /**
   * Same fields as buildSignedBean plus a JSON command list from buildCommandInfo, for the card
   * read that yields the key ids.
   */
  public static OppoKeyParams buildSerializedBean(OppoDeleteKeyTask<?> task, String keyToken, String signData) {
    OppoKeyParams bean = new OppoKeyParams();
    bean.setAid(task.deviceId);
    bean.setAppName(task.appName);
    bean.setChannelId(task.channelId);
    bean.setCipherValue(task.cipherValue);
    bean.setTransactionId(task.cardNumber);
    bean.setTimestamp(task.timestamp);
    bean.setKeyToken(keyToken);
    bean.setSignData(signData);
    bean.setCommand(new Gson().toJson(buildCommandInfo()));
    return bean;
  }

  public static CommandInfo buildCommandInfo() {
    // Sent in this order. The key id parsing later in execute only counts responses containing the
    // "9F1E" tag.
    String[] commands = {
      "00A404000FA000004741434E46434B4559000000",
      "80CC000000"
    };
    CommandInfo bean = new CommandInfo();
    List<Command> list = new ArrayList<>();
    for (String command : commands) {
      Command struct = new Command();
      struct.setCommand(command);
      // Each command gets the same checker, a regex accepting any response ending in "9000".
      struct.setChecker(".*9000");
      list.add(struct);
    }
    bean.setCommands(list);
    bean.setNextStep("0");
    return bean;
  }

  /**
   * Payload for the final RemoveKeyRequest. The nested params object is turned into JSON and
   * attached as carExtraInfo.
   */
  public static OppoKeyParams buildJsonBean(OppoDeleteKeyTask<?> task, String keyToken, String signData) {
    OppoKeyParams bean = new OppoKeyParams();
    bean.setAid(task.deviceId);
    bean.setAppName(task.appName);
    bean.setChannelId(task.channelId);
    bean.setCipherValue(task.cipherValue);
    bean.setTransactionId(task.cardNumber);
    bean.setTimestamp(task.timestamp);
    bean.setKeyToken(keyToken);
    bean.setSignData(signData);
    OppoKeyParams info = new OppoKeyParams();
    info.setCarMode(task.spId);
    info.setCarCode(task.aid);
    // Parses the millisecond string written by execute. Both this date and the end date below come
    // from that same instant.
    info.setTimestamp(DKDate.formatTime("yyyy-MM-dd HH:mm:ss", new Long(task.timestamp).longValue()));
    info.setEndDate(DKDate.formatTime("yyyy-MM-dd HH:mm:ss", new Long(task.timestamp).longValue()));
    info.setKeyId(task.keyId);
    info.setOperationAuthority("1");
    info.setKeyType("1");
    JSONObject json = new JSONObject(info.buildCarInfoRequest());
    bean.setCarExtraInfo(json.toString());
    return bean;
  }

  /**
   * The outcome is delivered only through the callback. The call itself returns at once after
   * starting the worker thread.
   */
  public final Response<T> execute() {
    Thread running = thread;
    // Blocks a second run while the previous thread is still alive. Once it has terminated,
    // execute may run again and overwrites the mutable fields along the way.
    if (running != null && running.getState() != Thread.State.TERMINATED) {
      throw new IllegalStateException("Cannot execute task: the task is already running.");
    }
    final OppoDeleteKeyTask<T> task = this;
    thread = new Thread(new Runnable() {
      @Override
      public final void run() {
        // With no callback there is nowhere to report, so the run does nothing at all.
        if (task.callback == null) {
          return;
        }
        // A fresh timestamp per run. Every payload built during this run reads it.
        task.timestamp = String.valueOf(System.currentTimeMillis());
        Response<String> cplcResponse = new GetDataRequest(buildCommandBean(task).buildShortRequest()).invoke();
        if (!cplcResponse.isSuccess()) {
          task.callback.onResult(new NfcApiResponse(cplcResponse.getCode(), cplcResponse.getMessage()));
          return;
        }
        task.commandResult = cplcResponse.getResult();
        Response<NfcKeyInfo> keyInfoResponse = new NfcKeyInfoQuery(task.aid, task.commandResult).queryNfcKeyInfo();
        if (!keyInfoResponse.isSuccess()) {
          task.callback.onResult(new NfcApiResponse(keyInfoResponse.getCode(), keyInfoResponse.getMessage()));
          return;
        }
        // A key info result with no NFC card ends the run with code 20003, before anything is
        // deleted.
        if (keyInfoResponse.getResult().noNFCCard()) {
          task.callback.onResult(new NfcApiResponse(20003));
          return;
        }
        Response<DeleteNfcKeyBean> deleteResponse = new DeleteNfcKeyRequest(task.aid, task.commandResult).deleteNfcKey();
        if (!deleteResponse.isSuccess()) {
          task.callback.onResult(new NfcApiResponse(deleteResponse.getCode(), deleteResponse.getMessage()));
          return;
        }
        // The token and key id from the deletion request are reused by the later signed builders
        // and by buildJsonBean.
        task.token = deleteResponse.getResult().getToken();
        task.keyId = deleteResponse.getResult().getKeyId();
        Response<SignDataBean> signResponse = new DigitalKeyManager(buildBean(task).buildSpRequest(), "1").signData();
        if (!signResponse.isSuccess()) {
          task.callback.onResult(new NfcApiResponse(signResponse.getCode(), signResponse.getMessage()));
          return;
        }
        task.signData = signResponse.getResult().getSignData();
        Response<Boolean> checkResponse =
            new UpdateRequest(buildDeleteBean(task, task.signData).buildPlainRequest()).invoke();
        if (!checkResponse.isSuccess()) {
          task.callback.onResult(new NfcApiResponse(checkResponse.getCode(), checkResponse.getMessage()));
          return;
        }
        task.keyExists = checkResponse.getResult();
        // When the update check returns false, the run ends in the verify step. Every outcome of
        // that branch reports the verify response's code and message, whether verification
        // succeeded or not.
        if (!task.keyExists) {
          Response<Boolean> verifyResponse =
              new VerifyRequest(buildDeleteBean(task, task.signData).buildPlainRequest()).invoke();
          if (verifyResponse.isSuccess()) {
            task.deleteSucceeded = verifyResponse.getResult();
            if (task.deleteSucceeded) {
              task.callback.onResult(new NfcApiResponse(verifyResponse.getCode(), verifyResponse.getMessage()));
              return;
            }
            task.callback.onResult(new NfcApiResponse(verifyResponse.getCode(), verifyResponse.getMessage()));
            return;
          }
          task.callback.onResult(new NfcApiResponse(verifyResponse.getCode(), verifyResponse.getMessage()));
          return;
        }
        Response<Object> transactionResponse =
            new ListKeysRequest(buildKeyCommandBean(task, task.signData).buildAidRequest()).invoke();
        if (!transactionResponse.isSuccess()) {
          task.callback.onResult(new NfcApiResponse(transactionResponse.getCode(), transactionResponse.getMessage()));
          return;
        }
        // The transaction id for the following signed requests comes from this result, cast to
        // String.
        task.cardNumber = (String) transactionResponse.getResult();
        Response<Object> readIdResponse = new ReadCardRequest(
            buildSerializedBean(task, task.token, task.signData).buildRequest1009()).invoke();
        if (!readIdResponse.isSuccess()) {
          task.callback.onResult(new NfcApiResponse(readIdResponse.getCode(), readIdResponse.getMessage()));
          return;
        }
        ReadIdBean bean = new Gson().fromJson(readIdResponse.getResult().toString(), ReadIdBean.class);
        // Drops results that do not end in "9000". The i-- keeps the next element from being
        // skipped after a removal. For [ok, fail, ok], the loop removes index 1, steps back to 0,
        // and then checks the last element, which is now at index 1.
        for (int i = 0; i < bean.getResults().size(); i++) {
          if (!bean.getResults().get(i).result.endsWith("9000")) {
            bean.getResults().remove(i);
            i--;
          }
        }
        List<String> keyIds = new ArrayList<>();
        if (bean.getResults().size() > 0) {
          for (int i = 0; i < bean.getResults().size(); i++) {
            bean.getResults().get(i);
            String idResult = bean.getResults().get(i).result;
            // The select answer also ends in 9000 but holds no key id, so only a result carrying
            // the "9F1E" tag (the 80CC key id read) is counted.
            if (!idResult.contains("9F1E")) {
              continue;
            }
            // Every non-empty piece around a "9F1E" tag counts as one key id. For example,
            // "9F1EA19F1EB29000" splits into "", "A1" and "B29000", which gives two ids and
            // therefore operationType 2.
            for (String part : idResult.split("9F1E")) {
              if (!part.isEmpty()) {
                keyIds.add(part);
              }
            }
          }
        }
        // More than one key on the card: delete only this key, otherwise delete the whole card
        if (bean != null && bean.isSucceed() && keyIds.size() > 1) {
          task.operationType = 2;
        } else {
          task.operationType = 1;
        }
        // Both branches use the same signed payload and differ only in the request type built from
        // it. A failure here ends the run before the final request and before the upload.
        if (task.operationType == 2) {
          LogUtils.i(this, "---KEY_OPERATION_DELETE_KEY");
          Response<Object> removeResponse = new ReadCardRequest(
              buildSignedBean(task, task.token, task.signData).buildRequest1008()).invoke();
          if (!removeResponse.isSuccess()) {
            task.callback.onResult(new NfcApiResponse(removeResponse.getCode(), removeResponse.getMessage()));
            return;
          }
        } else {
          LogUtils.i(this, "---KEY_OPERATION_DELETE_CARD");
          Response<Object> removeResponse = new ReadCardRequest(
              buildSignedBean(task, task.token, task.signData).buildRequest1004()).invoke();
          if (!removeResponse.isSuccess()) {
            task.callback.onResult(new NfcApiResponse(removeResponse.getCode(), removeResponse.getMessage()));
            return;
          }
        }
        // Runs after either removal. Its response is what the callback finally receives.
        Response<Object> resultResponse =
            new RemoveKeyRequest(buildJsonBean(task, task.token, task.signData).buildCarExtraRequest()).invoke();
        // Uploads the outcome with type 2 and a flag of 1 when the final request failed, otherwise
        // 0. It runs whether that request succeeded or not, and before the callback.
        new NfcResultUpload(task.aid, 2, task.commandResult, !resultResponse.isSuccess() ? 1 : 0,
            Build.BRAND).uploadNfcResult();
        task.callback.onResult(new NfcApiResponse(resultResponse.getCode(), resultResponse.getMessage()));
      }
    });
    thread.start();
    return null;
  }

}
