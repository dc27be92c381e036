/*
 * Fills a HomeFragment's view fields from its layout: the refresh layout, the view pager, three
 * page-dot images, the control list, and the refresh icon and label. No listeners are attached, so
 * unbind() only nulls the target and these fields, and it throws if called a second time.
 */
package com.galrato.module.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrato.module.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    public HomeFragment_ViewBinding(final HomeFragment target, final View source) {
        this.target = target;
        // Each lookup throws, naming the quoted field, if the id is missing or the view has the
        // wrong type, so the fragment never receives a null view from here.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mImgPageDot1 = Utils.findRequiredViewAsType(source, R.id.iv_page_dot1, "field 'mImgPageDot1'", ImageView.class);
        target.mImgPageDot2 = Utils.findRequiredViewAsType(source, R.id.iv_page_dot2, "field 'mImgPageDot2'", ImageView.class);
        target.mImgPageDot3 = Utils.findRequiredViewAsType(source, R.id.iv_page_dot3, "field 'mImgPageDot3'", ImageView.class);
        target.mRecyclerViewControl = Utils.findRequiredViewAsType(source, R.id.recycler_view_control, "field 'mRecyclerViewControl'", RecyclerView.class);
        target.mImgRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mImgRefresh'", ImageView.class);
        target.mTxtRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTxtRefresh'", TextView.class);
    }

    @Override
    public void unbind() {
        final HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields marks the binding as released; a later unbind() call
        // sees null and throws.
        this.target = null;
        target.mRefreshLayout = null;
        target.mViewPager = null;
        target.mImgPageDot1 = null;
        target.mImgPageDot2 = null;
        target.mImgPageDot3 = null;
        target.mRecyclerViewControl = null;
        target.mImgRefresh = null;
        target.mTxtRefresh = null;
    }
}
