/*
 * Drives Bluetooth vehicle control from the key API's connection state and pending command. For
 * each state it decides whether to report to the view, query keys, connect or ask the user, and it
 * forwards commands. While a view is attached, it relays KeyController events and state changes to
 * the view and turns received id lists into one warning sentence. The Netty manager is read only
 * to check for a pending message.
 */
package app.control.presenter;

import com.galrato.basemodule.data.network.model.DigitalKeyBean;
import com.galrato.basemodule.data.network.model.ReqActiveDigitalKey;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import presenter.view.BleControlContractView;
import presenter.view.BleControlPresenter;
import app.netty.connect.NettyConnectManager;
import app.vehicle.key.KeyController;
import app.vehicle.key.KeyEventListener;
import app.vehicle.key.KeyOperationCallback;
import app.vehicle.key.KeyStateListener;

import java.util.List;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 蓝牙控车
 */
public class CarStatusPresenter<V extends BleControlContractView> extends
    BasePresenter<V> implements BleControlPresenter<V> {
  /**
   * Read only in isExecuting.
   */
  public NettyConnectManager connectManager;
  public KeyController carManager;

  public CarStatusPresenter(RepositorySource repository,
      CompositeDisposable disposables,
      KeyController keyController, NettyConnectManager storageManager) {
    super(repository, disposables);
    this.connectManager = storageManager;
    this.carManager = keyController;
  }

  @Override
  public void connect() {
    // States in the first group are only reported to the view; 1 and 3 start a key query whose
    // callbacks do nothing; any other value is ignored. The state sent to the view is read again
    // and is not the switched value.
    switch (carManager.getKeyApi().getConnectState()) {
      case 0:
      case 2:
      case 4:
      case 100:
      case 101:
      case 102:
      case 200:
      case 201:
      case 203:
      case 204:
      case 205:
        getView().onBleState(carManager.getKeyApi().getConnectState(), carManager.getKeyApi().getStateInfo());
        break;
      case 1:
      case 3:
        carManager.getKeyApi().queryKeys(new KeyOperationCallback() {
          @Override
          public void onSuccess() {

          }

          @Override
          public void onFailure(String reason) {

          }
        });
        break;
      default:
        break;
    }
  }

  @Override
  public void manualConnect() {
    // Here only state 3 queries keys: 100 and 204 ask the user through dialogs, 200 and 205 start
    // a connection, and other values do nothing.
    switch (carManager.getKeyApi().getConnectState()) {
      case 3:
        carManager.getKeyApi().queryKeys(new KeyOperationCallback() {
          @Override
          public void onSuccess() {

          }

          @Override
          public void onFailure(String reason) {

          }
        });
        break;
      case 100:
        getView().showDisconnectDialog();
        break;
      case 200:
      case 205:
        carManager.getKeyApi().connect();
        break;
      case 204:
        getView().showConfirmDialog();
        break;
      default:
        break;
    }
  }

  @Override
  public boolean isExecuting() {
    // True when either side has work pending: a non-null Netty message, or a pending command other
    // than -1. Example: a null message with -1 gives false, and a null message with command 2
    // gives true.
    return !(connectManager.getPendingMessage() == null &&
        carManager.getKeyApi().getPendingCommand() == -1);
  }

  @Override
  public void init() {
    // Reselects a command that is still pending; -1 means there is none.
    if (carManager.getKeyApi().getPendingCommand() != -1) {
      getView().selectItem(carManager.getKeyApi().getPendingCommand());
    }
  }

  @Override
  public void disconnect() {
    carManager.getKeyApi().disconnect();
  }

  @Override
  public void confirmActivate() {
    // The server activation request is sent only after local key activation succeeds. Its result
    // is ignored and errors are printed, and a local failure sends nothing.
    carManager.getKeyApi().activateKey(new KeyOperationCallback() {
      @Override
      public void onSuccess() {
        ReqActiveDigitalKey req = new ReqActiveDigitalKey(
            getModel().getAccount(), getModel().getVin(), DigitalKeyBean.ACTIVATION);
        getModel().activateDigitalKey(req)
            .compose(HttpResultTransformers.transform(getView()))
            .subscribe(result -> { }, throwable -> throwable.printStackTrace());
      }

      @Override
      public void onFailure(String reason) {

      }
    });
  }


  @Override
  public boolean executeControl(int command) {
    // Returns true whatever happens to the command.
    carManager.getKeyApi().sendCommand(command);
    return true;
  }

  @Override
  public void attachView(V mvpView) {
    // Listeners are added after the base attach, and detachView removes the same two objects, so
    // events go to the view only while it is attached.
    super.attachView(mvpView);
    carManager.addEventListener(carStatusListener);
    carManager.addStateListener(connectionListener);
  }

  @Override
  public void detachView() {
    super.detachView();
    carManager.removeEventListener(carStatusListener);
    carManager.removeStateListener(connectionListener);
  }

  /**
   * Created with the presenter, so the same instance is added and removed. It forwards message
   * events with the current state and info, maps a disconnect to onBleIdle, and turns id lists
   * into a warning sentence.
   */
  public KeyEventListener carStatusListener = new KeyEventListener() {
    @Override
    public void onMessageEvent(int action, String... cmd) {
      getView().onBleState(carManager.getKeyApi().getConnectState(),
          carManager.getKeyApi().getStateInfo(), cmd);
    }

    @Override
    public void onDisconnected() {
      getView().onBleIdle();
    }

    @Override
    public void onIdsReceived(List<Integer> idList) {
      getView().showMessage(buildWarningMessage(idList));
    }
  };

  /**
   * Maps network state to onItemActionFailure, login result to onItemActionSuccess and key state
   * changes to selectItem, passing each int through unchanged.
   */
  public KeyStateListener connectionListener = new KeyStateListener() {
    @Override
    public void onNetworkState(int action) {
      getView().onItemActionFailure(action);
    }

    @Override
    public void onLoginResult(int result) {
      getView().onItemActionSuccess(result);
    }

    @Override
    public void onKeyStateChanged(int state) {
      getView().selectItem(state);
    }
  };

  /**
   * Sets one flag per id group, so repeats and list order make no difference and unknown ids are
   * ignored. Engine outranks lights and open doors outrank unlocked doors, because each pair is an
   * if/else; the hand brake stands alone. Each fragment ends in 、 and the last 、 becomes ，.
   * Example: ids [2, 7, 17] give 您的爱车车门未关、手刹未拉，离车请检查！
   */
  public final String buildWarningMessage(List<Integer> idList) {
    StringBuilder message = new StringBuilder();
    boolean allDoorStatus = false;
    boolean allDoorLocked = false;
    boolean handBrakeOn = false;
    boolean lightsOff = false;
    boolean engineOff = false;
    for (Integer id : idList) {
      switch (id) {
        case 10:
          //  电机启停状态
          engineOff = true;
          break;
        // lights
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
          lightsOff = true;
          break;
        // doors open
        case 1:
        case 2:
        case 3:
        case 4:
          allDoorStatus = true;
          break;
        // doors unlocked
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
          allDoorLocked = true;
          break;
        // hand brake
        case 17:
          handBrakeOn = true;
          break;
        default:
          break;
      }
    }

    message.append("您的爱车");
    if (engineOff) {
      message.append("尚未熄火、");
    } else if (lightsOff) {
      message.append("车灯未关、");
    }
    if (allDoorStatus) {
      message.append("车门未关、");
    } else if (allDoorLocked) {
      message.append("车门未锁、");
    }
    if (handBrakeOn) {
      message.append("手刹未拉、");
    }
    message.replace(message.length() - 1, message.length(), "，");
    message.append("离车请检查！");
    return message.toString();
  }
}
