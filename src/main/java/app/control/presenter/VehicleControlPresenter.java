/*
 * Sends remote vehicle commands through the Netty connection manager and matches the replies to
 * them. pendingMessage holds the one outstanding command. sendCommand and openAirConditioner
 * refuse to send while it is set, and the listener clears it when a reply with the same sequence
 * id arrives, when the vehicle goes offline, or when the connection state changes. attachView
 * registers the listener after the base attach, and detachView removes it before the base detach,
 * so callbacks run only while a view is attached. needControlPassword maps command codes to the
 * repository's protection flags.
 */
package app.control.presenter;

import com.google.gson.Gson;
import com.galrato.library.netty.BaseMessage;
import com.galrato.library.netty.message.RespVehicleControlMessage;

import app.base.BasePresenter;
import app.data.repository.RepositorySource;
import app.netty.connect.NettyConnectManager;
import app.netty.connect.ResultCodeHandler;
import app.netty.connect.VehicleMessageCallback;
import app.vehicle.key.KeyController;
import presenter.view.RemoteControlContract;
import presenter.view.RemoteControlStatusView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 车辆远程控制Presenter。
 */
public class VehicleControlPresenter<V extends RemoteControlStatusView>
        extends BasePresenter<V>
        implements RemoteControlContract<V> {

    public NettyConnectManager messageSender;
    public KeyController vehicleManager;
    public Gson gson;
    /**
     * Shared by the command methods and the listener; non-null means a command has been dispatched
     * and its reply has not yet been handled.
     */
    public BaseMessage pendingMessage;

    public VehicleControlPresenter(RepositorySource repository,
                                   CompositeDisposable disposables,
                                   NettyConnectManager messageSender,
                                   KeyController vehicleManager,
                                   Gson gson) {
        super(repository, disposables);
        this.messageSender = messageSender;
        this.vehicleManager = vehicleManager;
        this.gson = gson;
    }

    @Override
    public boolean isExecuting() {
        // A command is running while the sender has one pending or the key has a pending command
        // (-1 means none).
        return messageSender.getPendingMessage() != null
                || vehicleManager.getKeyApi().getPendingCommand() != -1;
    }

    @Override
    public void refreshState() {
        // Copies the sender's pending message into this field so the send guard and the reply
        // matching follow the sender's real state; if one is pending, the view marks that command
        // type as executing.
        pendingMessage = messageSender.getPendingMessage();
        if (pendingMessage != null) {
            getView().setExecutingItem(messageSender.getCommandType());
        }
    }

    @Override
    public boolean sendCommand(int command) {
        // 不处理连续发送多条通信内容的操作
        if (pendingMessage != null) {
            return false;
        }

        // The last two arguments are -1 for plain commands, while openAirConditioner passes its
        // mode in the first of them. A null return means nothing was dispatched, so false is
        // returned and the guard stays open.
        pendingMessage = messageSender.dispatchCommand(
                getModel().getVin(), command, -1, -1);
        return pendingMessage != null ? true : false;
    }

    @Override
    public boolean needControlPassword(int command) {
        // Codes outside 0 to 7 match no case and keep the initial true, so they always require the
        // password; for example, 7 reads the whistle flag and 9 returns true.
        boolean result = true;
        switch (command) {
            case 0:
            case 1:
                result = getModel().isDoorControlProtect();
                break;
            case 2:
            case 3:
                result = getModel().isLightControlProtect();
                break;
            case 4:
            case 5:
            case 6:
                result = getModel().isAirControlProtect();
                break;
            case 7:
                result = getModel().isWhistleControlProtect();
                break;
        }
        return result;
    }

    @Override
    public boolean openAirConditioner(int mode) {
        // 不处理连续发送多条通信内容的操作
        if (pendingMessage != null) {
            return false;
        }

        // Uses command code 4, which needControlPassword groups with 5 and 6 under the air-control
        // flag; mode fills the first extra argument.
        pendingMessage = messageSender.dispatchCommand(
                getModel().getVin(),
                4, mode, -1);
        return pendingMessage != null ? true : false;
    }

    public VehicleMessageCallback listener = new VehicleMessageCallback() {
        @Override
        public void onOnlineChanged(boolean online) {
            // Every offline notice reports failure, even when no command is pending, and any
            // pending command is dropped so new commands are accepted.
            if (!online) {
                getView().onControlFailure();
                pendingMessage = null;
            }
        }

        @Override
        public void onVehicleMessage(BaseMessage msg) {
            // 尚无远程控制命令，或者不是对当前命令的返回消息，忽略。
            if (pendingMessage == null || msg.getSequenceId() != pendingMessage.getSequenceId()) {
                return;
            }

            // A body that parses to null counts as failure, code 200 as success, and any other
            // code is passed with its message to ResultCodeHandler before failure is reported; the
            // pending command is cleared in all three cases.
            RespVehicleControlMessage respMsg = gson.fromJson(msg.getBody(), RespVehicleControlMessage.class);
            if (respMsg == null) {
                getView().onControlFailure();
            } else if (200 == respMsg.getCode()) {
                getView().onControlSuccess();
            } else {
                ResultCodeHandler.handleResultCode(getView(), respMsg.getCode(), respMsg.getMsg());
                getView().onControlFailure();
            }
            pendingMessage = null;
        }

        @Override
        public void onStateChanged(int state) {
            // Any connection state change while a command is outstanding abandons it as failed;
            // with nothing pending it is ignored.
            if (pendingMessage != null) {
                getView().onControlFailure();
                pendingMessage = null;
            }
        }

        @Override
        public void onReadyChanged(boolean ready) {
            // do nothing
        }
    };

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        // Registered after the base attach so that callbacks calling getView() find the view
        // already set.
        messageSender.addListener(listener);
    }

    @Override
    public void detachView() {
        // Removed before the base detach so that no callback can run against a view that has
        // already been cleared.
        messageSender.removeListener(listener);
        super.detachView();
    }

}
