package presenter.view;

import app.base.ApiCallback;

public interface BleControlContractView extends ApiCallback {

    void setIndex(int index);

    /**
     * Takes an id, a message and any number of extra params.
     */
    void showNotice(int id, String msg, String... param);

    void setCount(int count);

    void setMode(int mode);

    void setTitle(String name);

    void onLoad();

    void onClose();

    void onBack();
}
