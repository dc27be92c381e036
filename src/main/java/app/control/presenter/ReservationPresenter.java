/*
 * Loads the vehicle's air-conditioning reservation list, switches one entry on or off, and deletes
 * entries. Each action is a repository call wrapped in a loading transformer and registered
 * through addDisposable so the base presenter can dispose it. The list from loadAcTaskList is kept
 * in reservations, and switchAcTask and deleteAcTask index it by position. Those two calls
 * therefore need a successful load first, or reservations is still null. Results and errors go
 * back to the view through the same HttpResultTransformers helpers.
 */
package app.control.presenter;

import com.galrato.basemodule.data.network.model.AcTaskBean;
import com.galrato.basemodule.data.network.model.ReqModifyAcTask;
import com.galrato.module.control.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import presenter.view.ReservationContract;
import presenter.view.ReservationView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 预约空调 Presenter。
 */
public class ReservationPresenter<V extends ReservationView>
                extends BasePresenter<V>
                implements ReservationContract<V> {

    /**
     * Set only when loadAcTaskList succeeds; afterwards it is changed in place by switch and
     * delete responses, and the view is refreshed from this same list.
     */
    public List<AcTaskBean.DataBean> reservations;

    public ReservationPresenter(RepositorySource repository,
                                CompositeDisposable disposables) {
        super(repository, disposables);
    }

    @Override
    public void loadAcTaskList() {
        addDisposable(getModel()
            .getAcTaskList(getModel().getVin())
            .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.base_loading))
            .subscribe(value -> {
                reservations = value.getData().getTaskList();
                getView().showAcTaskList(reservations);
            }, error -> HttpResultTransformers.handleError(getView(), error))
        );
    }

    @Override
    public void switchAcTask(int position, boolean enabled) {
        AcTaskBean.DataBean reservation = reservations.get(position);
        // The request copies every field of the stored entry and replaces only the switch flag
        // with enabled, so the server receives the full reservation with one change.
        ReqModifyAcTask request = new ReqModifyAcTask(
                reservation.getVin(),
                reservation.getId(),
                reservation.getReservationTime(),
                reservation.getDuration(),
                reservation.getTemperature(),
                reservation.getAirVolume(),
                reservation.getDayOfWeek(),
                enabled);
        addDisposable(getModel()
            .modifyAcTask(request)
            .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.base_modify))
            .subscribe(value -> {
                // The bound check stops an index error if the list has shrunk, for example through
                // a delete, between sending the request and receiving this response.
                if (position < reservations.size()) {
                    reservations.get(position).setSwitchStatus(enabled);
                }
                if (enabled) {
                    // Success is shown through the view's onError method, using the "opened" or
                    // "closed" string that matches enabled.
                    getView().onError(R.string.control_reserve_open);
                } else {
                    getView().onError(R.string.control_reserve_close);
                }
            }, error -> {
                HttpResultTransformers.handleError(getView(), error);
                // On failure the stored entry was never changed, so the view gets the list and
                // position back and can redraw that row with its previous switch state.
                getView().updateAcTask(reservations, position);
            })
        );
    }

    @Override
    public void deleteAcTask(int position) {
        addDisposable(getModel()
            .deleteAcTask(reservations.get(position).getVin(),
               reservations.get(position).getId())
            .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.base_delete))
            .subscribe(value -> {
                // The local entry is removed only after the server confirms the delete, and the
                // view is then given the shortened list.
                reservations.remove(position);
                getView().refreshAcTaskList(reservations);
            }, error -> HttpResultTransformers.handleError(getView(), error))
        );
    }

}
