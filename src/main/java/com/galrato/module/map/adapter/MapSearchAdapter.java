/*
 * Renders POI search results with a formatted distance, a phone button whose visibility follows
 * whether the POI has a telephone number, and a favorite icon driven by each item's collect
 * status. An item whose status is still -1 is shown as not collected while a repository lookup
 * runs off the main thread. The answer is written back into the item and the row is rebound
 * through notifyItemChanged, which runs convert again with the known status.
 */
package com.galrato.module.map.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.basemodule.data.network.model.ReqCheckAddress;
import com.galrato.module.map.R;

import app.base.BaseApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MapSearchAdapter extends BaseQuickAdapter<SearchMapListBean, BaseViewHolder> {

    public MapSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchMapListBean item) {
        String title = item.getPoiItem().getTitle();
        String address = item.getPoiItem().getCityName() + item.getPoiItem().getAdName() + item.getPoiItem().getSnippet();
        // Distances are formatted to one decimal in the default locale and switch to kilometres at
        // 1000, so 850.25 becomes 850.3m and 1530 becomes 1.5km.
        String distance = String.format("%.1f", item.getDistance()) + "m";
        if (item.getDistance() >= 1000) {
            distance = String.format("%.1f", item.getDistance() / 1000) + "km";
        }

        TextView txtTitle = helper.getView(R.id.tv_name);
        TextView txtAddress = helper.getView(R.id.tv_address);
        TextView txtDistance = helper.getView(R.id.tv_distance);

        // Text is set only when it differs, so the rebind after a status lookup does not reassign
        // unchanged views.
        if (!TextUtils.equals(title, txtTitle.getText())) {
            txtTitle.setText(title);
        }
        if (!TextUtils.equals(address, txtAddress.getText())) {
            txtAddress.setText(address);
        }
        if (!TextUtils.equals(distance, txtDistance.getText())) {
            txtDistance.setText(distance);
        }

        if (!TextUtils.isEmpty(item.getPoiItem().getTel())) {
            helper.setGone(R.id.fl_phone, true);
        } else {
            helper.setGone(R.id.fl_phone, false);
        }

        // 0 means not collected, any positive value means collected and -1 means not yet checked;
        // other negative values leave the icon as it was.
        if (item.getCollectStatus() == 0) {
            helper.setImageResource(R.id.iv_collect, R.drawable.map_icon_marker_collect);
        } else if (item.getCollectStatus() > 0) {
            helper.setImageResource(R.id.iv_collect, R.drawable.map_icon_marker_collected);
        } else if (item.getCollectStatus() == -1) {
            helper.setImageResource(R.id.iv_collect, R.drawable.map_icon_marker_collect);
            // The position is looked up in the adapter data so the row can be refreshed once the
            // asynchronous result arrives.
            checkAddress(item, getData().indexOf(item));
        }

        helper.addOnClickListener(R.id.fl_navi);
        helper.addOnClickListener(R.id.fl_phone);
        helper.addOnClickListener(R.id.ll_collect);
    }

    public void bindItem(BaseViewHolder helper, SearchMapListBean item) {
        convert(helper, item);
    }

    /**
     * Sends the POI's title, concatenated address, phone and coordinates to the repository. Only a
     * response with code 200 updates the item, and errors are just printed.
     */
    public final void checkAddress(SearchMapListBean item, int position) {
        // 检查收藏状态
        BaseApplication.getInstance().getAppComponent().getRepository()
                .checkAddress(new ReqCheckAddress(item.getPoiItem().getTitle(), item.getPoiItem().getCityName() + item.getPoiItem().getAdName() + item.getPoiItem().getSnippet(), item.getPoiItem().getTel(),
                        item.getPoiItem().getLatLonPoint().getLatitude(), item.getPoiItem().getLatLonPoint().getLongitude()))
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.getCode() == 200) {
                item.setCollectStatus(result.getData());
                notifyItemChanged(position);
            }
        }, Throwable::printStackTrace);
    }
}
