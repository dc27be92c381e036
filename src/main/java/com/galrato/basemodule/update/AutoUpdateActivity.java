/*
 * Shows the version, size and notes of an update that ApkDownloadService passes in intent extras
 * after an automatic download finishes. The confirm button opens the installer on the saved
 * package file, and cancel just closes the screen.
 */
package com.galrato.basemodule.update;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrato.basemodule.R;
import com.galrato.basemodule.base.BaseActivity;

/**
 * 自动更新 提示
 */

public class AutoUpdateActivity extends BaseActivity {

    public TextView mTxtContent;
    public TextView mTxtNew;
    public TextView mTxtSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_update;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String version = getIntent().getStringExtra("version");
        String size = getIntent().getStringExtra("size");
        String content = getIntent().getStringExtra("content");

        // Absent extras come through as null, which leaves the text views empty.
        mTxtNew.setText(version);
        mTxtSize.setText(size);
        mTxtContent.setText(content);
    }

    public void onClickViews(View view) {
        if (view.getId() == R.id.tv_cancel) {
            finish();

        } else if (view.getId() == R.id.tv_confirm) {
            ApkDownloadService.installApk(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
