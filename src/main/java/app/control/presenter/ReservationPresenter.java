package app.control.presenter;

import com.galrato.basemodule.data.network.model.AcTaskBean;
import com.galrato.basemodule.data.network.model.ReqModifyAcTask;
import com.galrato.module.control.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.vehicle.base.mvp.BasePresenter;
import app.vehicle.module.control.contract.ReservationContract;
import app.vehicle.module.control.contract.ReservationView;

import h.b.u.a;

import java.util.List;

/**
 * 预约空调 Presenter。
 */
public class ReservationPresenter<V extends ReservationView>
                extends BasePresenter<V>
                implements ReservationContract<V> {

    public List<AcTaskBean.DataBean> reservations;

    public ReservationPresenter(RepositorySource dataManager,
                                a disposables) {
        super(dataManager, disposables);
    }

    @Override
    public void loadReservations() {
        // Replaces the cached list on success; the position-based methods below index into this
        // list and need it loaded first.
        addDisposable(getDataManager()
            .getAcTaskList(getDataManager().getVin())
            .a(HttpResultTransformers.transformWithLoading(getMvpView(), R.string.base_loading))
            .a(value -> {
                reservations = ((AcTaskBean)value.getData()).getTaskList();
                getMvpView().onReservationsLoaded(reservations);
            }, error -> HttpResultTransformers.handleError(getMvpView(), error))
        );
    }

    @Override
    public void setReservationEnabled(int position, boolean enabled) {
        AcTaskBean.DataBean reservation = reservations.get(position);
        // Copies every field of the cached item and changes only the switch flag.
        ReqModifyAcTask request = new ReqModifyAcTask(
                reservation.getVin(),
                reservation.getId(),
                reservation.getReservationTime(),
                reservation.getDuration(),
                reservation.getTemperature(),
                reservation.getAirVolume(),
                reservation.getDayOfWeek(),
                enabled);
        addDisposable(getDataManager()
            .modifyAcTask(request)
            .a(HttpResultTransformers.transformWithLoading(getMvpView(), R.string.base_modify))
            .a(value -> {
                // The list may have been replaced or shrunk while the request was in flight, so
                // the index is checked before updating.
                if (position < reservations.size()) {
                    reservations.get(position).setSwitchStatus(enabled);
                }
                if (enabled) {
                    getMvpView().onError(R.string.control_reserve_open);
                } else {
                    getMvpView().onError(R.string.control_reserve_close);
                }
            }, error -> {
                HttpResultTransformers.handleError(getMvpView(), error);
                // Hands the list and position back so the view can restore the switch to its
                // previous state.
                getMvpView().onModifyFailed(reservations, position);
            })
        );
    }

    @Override
    public void deleteReservation(int position) {
        addDisposable(getDataManager()
            .deleteAcTask(reservations.get(position).getVin(),
               reservations.get(position).getId())
            .a(HttpResultTransformers.transformWithLoading(getMvpView(), R.string.base_delete))
            .a(value -> {
                // Removes by the position captured at call time; a reload or another delete in the
                // meantime can shift which item this hits.
                reservations.remove(position);
                getMvpView().onReservationDeleted(reservations);
            }, error -> HttpResultTransformers.handleError(getMvpView(), error))
        );
    }

}
