/*
 * Lets the user pick one of six feedback scenes and returns the picked label's text under
 * SceneName with RESULT_OK; the back arrow returns RESULT_CANCELED. The incoming SceneName marks
 * the current choice by matching label text, so the value passed around is the displayed label
 * itself.
 */
package com.galrato.module.mine.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.mine.R;

import java.util.List;

public class FeedbackSceneActivity extends BaseActivity {
    public List<TextView> mTxtScenes;
    public List<ImageView> mImgScenes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_scene;
    }

    /**
     * Indexes 0 to 5 follow the order in which the binding builds mTxtScenes: home, service,
     * control, map, mine, vehicle.
     */
    public void onClickViews(View view) {
        if(view.getId() == R.id.fl_home){
            finishWithScene(mTxtScenes.get(0).getText().toString());
        }else if(view.getId() == R.id.fl_service){
            finishWithScene(mTxtScenes.get(1).getText().toString());
        }else if(view.getId() == R.id.fl_control){
            finishWithScene(mTxtScenes.get(2).getText().toString());
        }else if(view.getId() == R.id.fl_map){
            finishWithScene(mTxtScenes.get(3).getText().toString());
        }else if(view.getId() == R.id.fl_mine){
            finishWithScene(mTxtScenes.get(4).getText().toString());
        }else if(view.getId() == R.id.fl_vehicle){
            finishWithScene(mTxtScenes.get(5).getText().toString());
        }
    }

    /**
     * The marker is moved to the chosen scene before the result is set and the activity finishes.
     */
    public final void finishWithScene(String sceneName){
        highlightScene(sceneName);
        Intent intent = new Intent();
        intent.putExtra("SceneName", sceneName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.mine_feedback_scene));
        highlightScene(getIntent().getStringExtra("SceneName"));

        findViewById(R.id.iv_left).setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    /**
     * Hides every marker and shows the one whose label equals sceneName. An empty or null name
     * leaves the markers as they are, and an unmatched name leaves all of them hidden.
     */
    public final void highlightScene(String sceneName) {
        if(TextUtils.isEmpty(sceneName)){
            return;
        }
        for(int i = 0; i < mTxtScenes.size(); i++){
            mImgScenes.get(i).setVisibility(View.GONE);
            if(TextUtils.equals(mTxtScenes.get(i).getText(), sceneName)){
                mImgScenes.get(i).setVisibility(View.VISIBLE);
            }
        }
    }
}
