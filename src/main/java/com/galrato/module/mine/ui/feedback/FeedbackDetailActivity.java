/*
 * Fills a read-only detail screen from a serialized feedback object: the scene text comes from
 * FeedbackSceneMapper, followed by the description, contact, time and any attached pictures, each
 * added as its own image view.
 */
package com.galrato.module.mine.ui.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.network.model.FeedbackBean;
import com.galrato.module.mine.R;

import mine.injector.feedback.FeedbackSceneMapper;

/**
 * Shows one sent feedback, passed in as the "FeedbackDetail" extra.
 */
public class FeedbackDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.mine_feedback_detail_title));
        FeedbackBean.ListDataBean feedback = (FeedbackBean.ListDataBean) getIntent().getSerializableExtra("FeedbackDetail");
        // Without the extra, only the title is set and the fields keep their layout defaults.
        if (feedback == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_scene)).setText(FeedbackSceneMapper.mapScene(this, feedback.getProblemScene()));
        ((TextView) findViewById(R.id.tv_description)).setText(feedback.getProblemDescription());
        ((TextView) findViewById(R.id.tv_contact)).setText(feedback.getFeedbackPhone());
        // Every "T" is replaced with a space, which turns a date-T-time timestamp into date and
        // time separated by a space. A missing time leaves tv_time untouched.
        if (feedback.getCreateTime() != null) {
            ((TextView) findViewById(R.id.tv_time)).setText(feedback.getCreateTime().replace("T", " "));
        }
        // pics holds the picture addresses separated by commas.
        LinearLayout images = findViewById(R.id.ll_images);
        if (!TextUtils.isEmpty(feedback.getPics())) {
            // One ImageView is added per comma-separated entry, sized 200 by 200 pixels, and Glide
            // loads into it asynchronously. A null or empty pics value adds no images.
            for (String pic : feedback.getPics().split(",")) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(200, 200));
                images.addView(imageView);
                Glide.with(this).load(pic).into(imageView);
            }
        }
    }
}
