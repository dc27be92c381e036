/*
 * Binds each feedback history entry to one list row: the scene label is built from the mapped
 * scene name plus the raw scene value, the description fills the second text, and taps on the
 * content area go to the adapter's child-click listener.
 */
package com.galrato.module.mine.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.basemodule.data.network.model.FeedbackBean;
import com.galrato.module.mine.R;

import mine.injector.feedback.FeedbackSceneMapper;

public class FeedbackHistoryAdapter extends BaseQuickAdapter<FeedbackBean.ListDataBean, BaseViewHolder> {

    public FeedbackHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedbackBean.ListDataBean item) {
        String sceneName = FeedbackSceneMapper.mapScene(helper.getView(R.id.tv_scene).getContext(), item.getProblemScene());
        // The label joins the mapped name and the raw value with a hyphen, so a name "Login" with
        // scene 3 shows as "Login-3".
        helper.setText(R.id.tv_scene, sceneName + "-" + item.getProblemScene());
        helper.setText(R.id.tv_description, item.getProblemDescription());
        // Clicks are not handled here; the hosting screen's child-click listener decides what
        // opening an entry does.
        helper.addOnClickListener(R.id.cl_content);
    }
}
