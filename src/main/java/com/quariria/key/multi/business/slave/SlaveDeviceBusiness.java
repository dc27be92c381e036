/*
 * Runs the phone side of a random-number check with one slave module over BLE. init must be called
 * before any other method, because the others use the BleService and SlaveConnector it creates.
 * startConnect then brings up the link. Verification needs both the randoms from setRandom and a
 * connected link, and whichever of the two arrives last calls startVerifyRandom, which sends
 * randomA. onReceiveAuthInfo compares the module's returned data with randomB, answers with a
 * result byte, and on the reply to that answer tells the connector the exchange has ended so it
 * can report timings.
 */
package com.quariria.key.multi.business.slave;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleStbAuthInfoResponse;
import com.quariria.key.ble.bean.recv.VerifyRandomResponse;
import com.quariria.key.ble.bean.send.AnswerVehicleRandomRequest;
import com.quariria.key.ble.bean.send.VerifyRandomRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.multi.business.core.BleService;
import com.quariria.key.multi.business.slave.connect.SlaveConnector;
import com.quariria.key.tools.ByteTools;

/**
 * 从模块业务中心
 */
public class SlaveDeviceBusiness {
  /**
   * randomA is sent to the module, and randomB is the value the module must return; both are null
   * until setRandom, and verification waits for both.
   */
  public byte[] randomA;
  public byte[] randomB;
  public BleService bleService;
  public String deviceName;
  public SlaveConnector slaveConnector;

  /**
   * Registered on the connector in init; the connector calls it only after the MTU step succeeds.
   */
  public final SlaveConnector.SlaveConnectCallBack slaveConnectCallBack =
      new SlaveConnector.SlaveConnectCallBack() {
        @Override public void onBleConnectSuccess() {
          onDeviceConnectSuccess();
        }
      };
  
  /**
   * 判断随机数是否成功
   * @param vehicleRandom vehicleRandom
   * @return isVehicleRandomSucceed
   */
  private boolean isVehicleRandomSucceed(byte[] vehicleRandom) {
    // The arrays are compared by their hex text, so the check passes when the module's data has
    // the same bytes as randomB.
    String vehicleString = ByteTools.hexBytes2String(randomB);
    String deviceString = ByteTools.hexBytes2String(vehicleRandom);

    return vehicleString.equals(deviceString);
  }
  
  private void onDeviceConnectSuccess() {
    // If the randoms are still missing, nothing starts here; setRandom starts verification itself
    // once it finds the link connected.
    if (randomA == null || randomB == null) {
      LogUtils.i(this, "蓝牙连接成功了，但是验签数据还没有设置好，等待数据");
      return;
    }
    
    // Posted to the main looper so verification runs on the main thread, not on the thread that
    // delivered the connect callback.
    Handler uiHandler = new Handler(Looper.getMainLooper());
    uiHandler.post(new Runnable() {
      @Override public void run() {
        startVerifyRandom();
      }
    });
  }
  
  private void startVerifyRandom() {
    // Stamps the auth start time on the connector for its timing statistics before the request
    // goes out.
    slaveConnector.startAuth();
    VerifyRandomRequest request = new VerifyRandomRequest(randomA);
    // The sender is looked up under the same deviceName that was given to init.
    BleDataSender bleDataSender =
        ConnectionRegistry.getConnections().get(deviceName);
    bleDataSender.sendRequest(bleService, request, new BleWriteCallback() {
      @Override public void onWriteFailure(BleWriteError bleException) {
        LogUtils.i(this, "写从模块随机数失败");
      }
      
      @Override public void onWriteSuccess(int current, int total, byte[] justWrite) {
        LogUtils.i(this, "写从模块随机数成功，数据为：" + ByteTools.hexBytes2String(justWrite));
      }
    }, new BleResponseCallback<VerifyRandomResponse>() {
      
      @Override public void onFail(BleErrorInfo bleErrorInfo) {
        LogUtils.i(this, "从模块手机端数据认证失败");
      }
      
      @Override
      public void onReceive(VerifyRandomResponse response, BleWholeProtocol wholeProtocol) {
        // Success here is only logged; no other code in this class reacts to this response.
        LogUtils.i(this, "从模块手机端数据认证成功");

      }
    });
  }

  public void disConnect() {
    slaveConnector.disConnect();
  }

  /**
   * full is handed to BleService, and name is used both by the connector and for the sender
   * lookup.
   */
  public void init(Context context, String full, String name) {
    bleService = new BleService(full);
    slaveConnector = new SlaveConnector(context, bleService,name);
    deviceName = name;
    slaveConnector.setSlaveConnectCallBack(slaveConnectCallBack);
  }
  
  public void onReceiveAuthInfo(BleWholeProtocol wholeProtocol) {
    LogUtils.i(this, "收到从模块认证数据，数据为：" + ByteTools.hexBytes2String(
        ((BleStbAuthInfoResponse) wholeProtocol.getProto()).getData()));
    
    // The reply echoes the incoming message's serial code and id; the result is -13 when the data
    // matches randomB and 63 otherwise.
    AnswerVehicleRandomRequest answerVehicleRandomRequest =
        new AnswerVehicleRandomRequest.Builder().setAnswerSerialCode(wholeProtocol.getMsgSerialCode())
            .setAnswerMsgId(wholeProtocol.getMsgId())
            .setResult(isVehicleRandomSucceed(((BleStbAuthInfoResponse) wholeProtocol.getProto()).getData())
                ? (byte) -13 : (byte) 63)
            .build();
    
    BleDataSender bleDataSender =
        ConnectionRegistry.getConnections().get(deviceName);
    bleDataSender.sendRequest(bleService, answerVehicleRandomRequest,
        new BleWriteCallback() {
          @Override public void onWriteFailure(BleWriteError bleException) {
            LogUtils.i(this,
                "响应从模块写数据失败，" + bleException.getErrorMessage());
          }

          @Override public void onWriteSuccess(int current, int total, byte[] justWrite) {
            LogUtils.i(this,
                "响应从模块写数据成功，数据为：" + ByteTools.hexBytes2String(justWrite));
          }
        }, new BleResponseCallback() {
          @Override public void onFail(BleErrorInfo bleErrorInfo) {
          }
          
          @Override public void onReceive(Object o, BleWholeProtocol wholeProtocol) {
            // Only the reply to this answer closes the flow, which makes the connector report the
            // auth-to-answer and whole-flow durations.
            slaveConnector.receiveVehicleAnswer();
            LogUtils.i("STB_AUTH",
                "从模块"+deviceName+"认证结束");

          }
        });
  }

  public void setRandom(byte[] randomA, byte[] randomB) {
    // The arrays are stored as given, without copying here.
    this.randomA = randomA;
    this.randomB = randomB;
    LogUtils.i(this,
        "设置了随机数，randomA is " + ByteTools.hexBytes2String(randomA) + " And randomB is "
            + ByteTools.hexBytes2String(randomB));
    // Records when the randoms arrived, which startAuth uses to pick which wait time to report.
    slaveConnector.setRandom();
    if (slaveConnector.isConnected()) {
      // Unlike the connect path, this call runs on the caller's thread without posting to the main
      // looper.
      startVerifyRandom();
    } else {
      LogUtils.i(this, "验签数据已设置好，等待蓝牙连接成功");
    }
  }
  
  public void startConnect() {
    slaveConnector.startConnect();
  }
}
