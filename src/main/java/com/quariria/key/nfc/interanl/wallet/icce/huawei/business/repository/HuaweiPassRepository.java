/*
 * Turns the Huawei wallet pass API into blocking calls: every public method starts a worker
 * thread, holds a fresh lock object and waits on it for 15 or 90 seconds, then returns whatever
 * the worker placed in a one-slot array. Each worker calls the shared walletPassApi field, stores
 * the response, and notifies under the same lock. If the wait ends by timeout or interrupt first,
 * the slot is still null and null is returned. A single shared repository is reached through
 * getInstance, which returns the instance held by the nested InstanceHolder class.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository;

import com.google.gson.Gson;
import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.hw.passsdk.WalletPassApi;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.app.SdkInitProvider;

public final class HuaweiPassRepository {
  /**
   * Built once per repository from the application context; every worker thread of this instance
   * calls through it. The field is public and not final.
   */
  public WalletPassApi walletPassApi;

  /**
   * SdkInitProvider.getAppContext() must already return a usable context here, since the shared
   * instance is built on the first getInstance call.
   */
  public HuaweiPassRepository() {
    walletPassApi = new WalletPassApi(SdkInitProvider.getAppContext());
  }

  /**
   * 获取单例
   */
  public static HuaweiPassRepository getInstance() {
    // The shared instance lives in InstanceHolder, so it is built when that class is first
    // initialized, not when this class loads.
    return InstanceHolder.getInstance();
  }

  /**
   * 查询pass票状态
   */
  public final WalletPassApiResponse queryPassStatus(
      final String passTypeIdentifier, final String serialNumber) {

    LogUtils.i(this, "enter query pass status");
    // A new lock per call, so concurrent calls never wake each other's waits.
    final Object object = new Object();
    // Lambdas may only capture effectively final locals, so a one-element array is the slot the
    // worker writes its response into.
    final WalletPassApiResponse[] responses = new WalletPassApiResponse[1];
    // The worker fills responses[0] and then notifies under the same lock. It is started under
    // that lock, so its notify cannot come before the wait.
    Thread worker =
        new Thread(() -> runQueryPassStatus(responses, passTypeIdentifier, serialNumber, object));

    synchronized (object) {
      worker.start();
      try {
        // wait releases the lock, which lets the worker take it to notify. It returns on notify,
        // after 15 seconds, or on interrupt; in the last two cases the worker may not have written
        // responses[0] yet.
        object.wait(15000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    // When no response arrived, Gson renders the null slot as the text "null", and null is
    // returned to the caller.
    LogUtils.i(this, "query pass status response : " + new Gson().toJson(responses[0]));
    return responses[0];
  }

  /**
   * 添加pass票
   */
  public final WalletPassApiResponse addPass(final String passData) {
    // The whole pass payload is written to the log.
    LogUtils.i(this, "enter add pass, passData is " + passData);

    final Object object = new Object();
    final WalletPassApiResponse[] responses = new WalletPassApiResponse[1];

    // Same worker pattern as the private run helpers, written inline: store the result first, then
    // notify under the lock.
    Thread worker = new Thread(new Runnable() {
      @Override
      public final void run() {
        responses[0] = walletPassApi.addPass(passData);
        synchronized (object) {
          object.notifyAll();
        }
      }
    });

    synchronized (object) {
      worker.start();
      try {
        // Adding a pass waits up to 90 seconds, six times the 15 seconds that the query calls
        // allow.
        object.wait(90000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    LogUtils.i(this, "add pass response : " + new Gson().toJson(responses[0]));
    return responses[0];
  }

  /**
   * 查询是否可以添加pass票
   */
  public final WalletPassApiResponse canAddPass(
      final String passTypeIdentifier, final String serialNumber) {
    LogUtils.i(this, "enter can add pass");

    final Object object = new Object();
    final WalletPassApiResponse[] responses = new WalletPassApiResponse[1];

    Thread worker =
        new Thread(() -> runCanAddPass(responses, passTypeIdentifier, serialNumber, object));

    synchronized (object) {
      worker.start();
      try {
        object.wait(15000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    LogUtils.i(this, "can add pass response : " + new Gson().toJson(responses[0]));
    return responses[0];
  }

  /**
   * 确认个性化;
   */
  public final WalletPassApiResponse confirmPersonalize(final String body) {
    LogUtils.i(this, "enter confirm personalize, body is " + body);

    final Object object = new Object();
    final WalletPassApiResponse[] responses = new WalletPassApiResponse[1];

    Thread worker = new Thread(() -> runConfirmPersonalize(responses, body, object));

    synchronized (object) {
      worker.start();
      try {
        // Like addPass, this call waits up to 90 seconds instead of 15.
        object.wait(90000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    LogUtils.i(this, "confirm personalize response : " + new Gson().toJson(responses[0]));
    return responses[0];
  }

  /**
   * 删除pass票;
   */
  public final WalletPassApiResponse deletePass(
      final String passTypeIdentifier, final String serialNumber, final String token) {
    LogUtils.i(this, "enter delete pass");

    final Object object = new Object();
    final WalletPassApiResponse[] responses = new WalletPassApiResponse[1];

    Thread worker =
        new Thread(() -> runDeletePass(responses, passTypeIdentifier, serialNumber, token, object));

    synchronized (object) {
      worker.start();
      try {
        object.wait(15000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    LogUtils.i(this, "delete pass response : " + new Gson().toJson(responses[0]));
    return responses[0];
  }

  /**
   * 查询设备id;
   */
  public final WalletPassApiResponse queryDeviceId(String body) {
    LogUtils.i(this, "enter query device id");

    final Object object = new Object();
    final WalletPassApiResponse[] responses = new WalletPassApiResponse[1];

    Thread worker = new Thread(() -> runQueryDeviceId(responses, body, object));

    synchronized (object) {
      worker.start();
      try {
        object.wait(15000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    LogUtils.i(this, "query device id response : " + new Gson().toJson(responses[0]));
    return responses[0];
  }

  /**
   * 请求注册
   */
  public final WalletPassApiResponse requestRegister(String body) {
    LogUtils.i(this, "enter request register, body is " + body);

    final Object object = new Object();
    final WalletPassApiResponse[] responses = new WalletPassApiResponse[1];

    Thread worker = new Thread(() -> runRequestRegister(responses, body, object));

    synchronized (object) {
      worker.start();
      try {
        object.wait(15000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    LogUtils.i(this, "request register response : " + new Gson().toJson(responses[0]));
    return responses[0];
  }

  /**
   * 确认注册
   */
  public final WalletPassApiResponse confirmRegister(String body) {
    LogUtils.i(this, "enter confirm register, body is " + body);

    final Object object = new Object();
    final WalletPassApiResponse[] responses = new WalletPassApiResponse[1];

    Thread worker = new Thread(() -> runConfirmRegister(responses, body, object));

    synchronized (object) {
      worker.start();
      try {
        object.wait(15000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    LogUtils.i(this, "confirm register response : " + new Gson().toJson(responses[0]));
    return responses[0];
  }

  /**
   * 请求个性化
   */
  public final WalletPassApiResponse requestPersonalize(String body) {
    LogUtils.i(this, "enter request personalize, body is " + body);
    final Object object = new Object();
    final WalletPassApiResponse[] responses = new WalletPassApiResponse[1];

    Thread worker = new Thread(() -> runRequestPersonalize(responses, body, object));

    synchronized (object) {
      worker.start();
      try {
        object.wait(15000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    LogUtils.i(this, "request personalize response : " + new Gson().toJson(responses[0]));
    return responses[0];
  }

  /**
   * Worker body for queryPassStatus. The slot is written before the lock is taken, so the waiting
   * thread, which must reacquire the same lock after notify, sees the stored response.
   */
  private void runQueryPassStatus(
      WalletPassApiResponse[] responses,
      String passTypeIdentifier,
      String serialNumber,
      Object object) {
    responses[0] = walletPassApi.queryPassStatus(passTypeIdentifier, serialNumber);
    synchronized (object) {
      // Only one thread waits on each lock, so notifyAll wakes just that caller.
      object.notifyAll();
    }
  }

  private void runCanAddPass(
      WalletPassApiResponse[] responses,
      String passTypeIdentifier,
      String serialNumber,
      Object object) {
    responses[0] = walletPassApi.canAddPass(passTypeIdentifier, serialNumber);
    synchronized (object) {
      object.notifyAll();
    }
  }

  private void runConfirmPersonalize(WalletPassApiResponse[] responses, String body, Object object) {
    responses[0] = walletPassApi.confirmPersonalize(body);
    synchronized (object) {
      object.notifyAll();
    }
  }

  private void runDeletePass(
      WalletPassApiResponse[] responses,
      String passTypeIdentifier,
      String serialNumber,
      String token,
      Object object) {
    responses[0] = walletPassApi.deletePass(passTypeIdentifier, serialNumber, token);
    synchronized (object) {
      object.notifyAll();
    }
  }

  private void runQueryDeviceId(WalletPassApiResponse[] responses, String body, Object object) {
    // queryDeviceId is served by the API's requirePassDeviceId call.
    responses[0] = walletPassApi.requirePassDeviceId(body);
    synchronized (object) {
      object.notifyAll();
    }
  }

  private void runRequestRegister(WalletPassApiResponse[] responses, String body, Object object) {
    responses[0] = walletPassApi.requestRegister(body);
    synchronized (object) {
      object.notifyAll();
    }
  }

  private void runConfirmRegister(WalletPassApiResponse[] responses, String body, Object object) {
    responses[0] = walletPassApi.confirmRegister(body);
    synchronized (object) {
      object.notifyAll();
    }
  }

  private void runRequestPersonalize(WalletPassApiResponse[] responses, String body,
      Object object) {
    responses[0] = walletPassApi.requestPersonalize(body);
    synchronized (object) {
      object.notifyAll();
    }
  }

  /**
   * Holder class for the shared instance. The constructor stays public, so other code can still
   * create separate repositories.
   */
  public static final class InstanceHolder {

    /**
     * Class initialization runs once, so every getInstance call returns this same object.
     */
    public static final HuaweiPassRepository instance = new HuaweiPassRepository();

    public static HuaweiPassRepository getInstance() {
      return InstanceHolder.instance;
    }
  }
}
