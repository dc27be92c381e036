/*
 * Shows a one-time swipe-to-delete guide whose picture depends on a type passed in the launch
 * intent. launch stores the type under GUIDE_TYPE, and initData reads it back and swaps the image
 * in mImgDelete. The button clears the repository flag and finishes.
 */
package com.galrato.basemodule.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galrato.basemodule.R;
import com.galrato.basemodule.base.BaseActivity;

import app.base.BaseApplication;

/**
 * 侧滑删除
 */
public class SwipeDeleteGuide extends BaseActivity {

    /**
     * Filled by SwipeDeleteGuide_ViewBinding from iv_delete and set back to null by its unbind.
     */
    public ImageView mImgDelete;

    public static boolean shouldShowGuide() {
        return BaseApplication.getInstance().getAppComponent().getRepository().isSwipeDeleteGuide();
    }

    /**
     * type travels as the GUIDE_TYPE int extra and is read back in initData.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, SwipeDeleteGuide.class);
        intent.putExtra("GUIDE_TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_swipe_delete;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra yields 0. Any value other than 256, 257 or 258 leaves iv_delete showing
        // the layout's own image.
        int type = getIntent().getIntExtra("GUIDE_TYPE", 0);

        if (type == 256) {
            mImgDelete.setImageResource(R.drawable.icon_guide_fence_delete);
        } else  if (type == 257) {
            mImgDelete.setImageResource(R.drawable.icon_guide_reserve_delete);
        } else  if (type == 258) {
            mImgDelete.setImageResource(R.drawable.icon_guide_garage_delete);
        }
    }

    public void onClickViews(View view) {
        if (view.getId() == R.id.btn_known) {
            BaseApplication.getInstance().getAppComponent().getRepository().setSwipeDeleteGuide(false);
            finish();
        }
    }

    /**
     * Back does nothing here, so only btn_known closes the guide.
     */
    @Override
    public void onBackPressed() {

    }
}
