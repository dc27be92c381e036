/*
 * Maps every HomePresenterContract query and action onto an operation declared here through
 * default methods, so an implementation supplies these methods plus isLoading and showLoading.
 * Each position query passes its int unchanged: isVisibleAt to sendCommandWithValue, isEnabledAt
 * to sendRemoteCommand, isExpandedAt to isControlEnabled, isPinnedAt to sendKeyCommand.
 */
package app.main.contract;

/**
 * Presenter contract of the home screen under the names HomePresenter implements. The screen
 * calls it through HomePresenterContract, whose methods hand on to these.
 */
public interface HomeMvpPresenter<V extends VehicleView> extends HomePresenterContract<V> {

    void loadVehicleAddress();

    void refreshVehicleInfo();

    void loadStyledVehicleImage(String vehicle, String plate, String inside, String outside);

    void refreshHome();

    boolean sendRemoteCommand(int command);

    boolean sendKeyCommand(int command);

    boolean isControlEnabled(int command);

    boolean sendCommandWithValue(int value);

    @Override
    default boolean isVisibleAt(int position) {
        return sendCommandWithValue(position);
    }

    @Override
    default boolean isEnabledAt(int position) {
        return sendRemoteCommand(position);
    }

    @Override
    default boolean isExpandedAt(int position) {
        return isControlEnabled(position);
    }

    @Override
    default boolean isPinnedAt(int position) {
        return sendKeyCommand(position);
    }

    /**
     * Arguments keep their order, so token arrives as vehicle, tel as plate, email as inside and
     * userPwd as outside.
     */
    @Override
    default void showCredentials(String token, String tel, String email, String userPwd) {
        loadStyledVehicleImage(token, tel, email, userPwd);
    }

    @Override
    default void clearInput() {
        refreshHome();
    }

    @Override
    default void showError() {
        refreshVehicleInfo();
    }

    @Override
    default void hideLoading() {
        loadVehicleAddress();
    }
}
