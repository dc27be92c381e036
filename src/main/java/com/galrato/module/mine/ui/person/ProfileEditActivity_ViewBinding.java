/*
 * Wires ProfileEditActivity to its layout. The constructor assigns the avatar image, both edit
 * fields and the phone text into the activity's fields, and sends clicks on the right title icon
 * and the avatar row to the activity's onClick. unbind reverses both and leaves the activity's
 * view fields null.
 */
package com.galrato.module.mine.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.mine.R;

public class ProfileEditActivity_ViewBinding implements Unbinder {

    public ProfileEditActivity target;

    public View btnRight;
    public View btnAvatar;

    public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both looks up and casts the view. A missing id or a view of
        // another type throws, and the message names the field.
        target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mImgAvatar'", ImageView.class);
        target.mEditNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEditNickName'", EditText.class);
        target.mEditEmergency = Utils.findRequiredViewAsType(source, R.id.et_emergency, "field 'mEditEmergency'", EditText.class);
        target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTxtPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        btnRight = view;
        // Both clickable views share one onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onClick'");
        btnAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        ProfileEditActivity target = this.target;
        // A second unbind throws here instead of calling setOnClickListener on fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, any activity method that reads these fields gets null.
        target.mImgAvatar = null;
        target.mEditNickName = null;
        target.mEditEmergency = null;
        target.mTxtPhone = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // click handlers.
        btnRight.setOnClickListener(null);
        btnRight = null;
        btnAvatar.setOnClickListener(null);
        btnAvatar = null;
    }
}
