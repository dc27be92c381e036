/*
 * Connects MineFragment to its inflated layout. The constructor looks up three display views into
 * the fragment's fields and attaches a debouncing click listener to each of six rows. Each
 * listener forwards to fragment.onClick, which then dispatches on the view id. The six row views
 * are kept in fields so that unbind can detach their listeners. unbind succeeds once, dropping the
 * target and clearing every reference so the layout no longer points back to the fragment; a
 * second call throws.
 */
package com.galrato.module.mine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.mine.R;

public class MineFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind; unbind treats null here as a repeated
     * call.
     */
    public MineFragment target;

    public View avatarView;
    public View garageView;
    public View messageView;
    public View helpView;
    public View settingView;
    public View aboutView;

    public MineFragment_ViewBinding(final MineFragment fragment, View source) {
        this.target = fragment;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and puts the description string in its message.
        fragment.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mImgAvatar'", ImageView.class);
        fragment.mTxtNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTxtNickName'", TextView.class);
        fragment.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTxtPhone'", TextView.class);

        avatarView = Utils.findRequiredView(source, R.id.cl_avatar, "method 'onClick'");
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // released, so a rapid double tap does not start the same screen twice.
        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each row passes its own view, letting onClick choose the destination by id.
                fragment.onClick(v);
            }
        });

        garageView = Utils.findRequiredView(source, R.id.cl_garage, "method 'onClick'");
        garageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });

        messageView = Utils.findRequiredView(source, R.id.cl_message, "method 'onClick'");
        messageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });

        helpView = Utils.findRequiredView(source, R.id.cl_help, "method 'onClick'");
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });

        settingView = Utils.findRequiredView(source, R.id.cl_setting, "method 'onClick'");
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });

        aboutView = Utils.findRequiredView(source, R.id.cl_about, "method 'onClick'");
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        MineFragment fragment = this.target;
        // A second unbind throws instead of silently repeating the cleanup.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, then the fragment's fields, then each row's listener.
            // This releases the anonymous listeners that capture the fragment.
            this.target = null;

            fragment.mImgAvatar = null;
            fragment.mTxtNickName = null;
            fragment.mTxtPhone = null;

            avatarView.setOnClickListener(null);
            avatarView = null;

            garageView.setOnClickListener(null);
            garageView = null;

            messageView.setOnClickListener(null);
            messageView = null;

            helpView.setOnClickListener(null);
            helpView = null;

            settingView.setOnClickListener(null);
            settingView = null;

            aboutView.setOnClickListener(null);
            aboutView = null;
        }
    }
}
