/*
 * Shows the stored user's avatar, nickname and masked phone number, and opens the related screens
 * when a row is tapped. MineFragment_ViewBinding assigns the views and routes clicks to onClick,
 * and the profile values are reloaded from UserPrefsStore on every onResume.
 */
package com.galrato.module.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrato.module.mine.R;
import com.galrato.module.mine.ui.about.AboutUsActivity;
import com.galrato.module.mine.ui.feedback.HelpFeedbackActivity;
import com.galrato.module.mine.ui.garage.MyGarageActivity;
import com.galrato.module.mine.ui.message.MessageActivity;
import com.galrato.module.mine.ui.person.ProfileEditActivity;

import app.base.BaseApplication;
import app.base.BaseFragment;
import app.prefs.UserPrefsStore;
import app.util2.MaskUtils;

/**
 * Registered under this ARouter path so the fragment can be built by path.
 */
@Route(path = "/mine/mine_fragment")
public class MineFragment extends BaseFragment {

    /**
     * Assigned by MineFragment_ViewBinding from R.id.iv_avatar, and set back to null by its
     * unbind.
     */
    public ImageView mImgAvatar;

    public TextView mTxtNickName;

    public TextView mTxtPhone;

    public MineFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

    }

    public void onClick(View view) {
        // Ids not listed here fall through with no action. The settings row opens through its
        // ARouter path, while the other rows start activities by class.
        if (view.getId() == R.id.cl_garage) {
            startActivity(new Intent(getActivity(), MyGarageActivity.class));
        } else if (view.getId() == R.id.cl_message) {
            startActivity(new Intent(getActivity(), MessageActivity.class));
        } else if (view.getId() == R.id.cl_help) {
            startActivity(new Intent(getActivity(), HelpFeedbackActivity.class));
        } else if (view.getId() == R.id.cl_setting) {
            ARouter.getInstance().build("/setting/settings_activity").navigation();
        } else if (view.getId() == R.id.cl_about) {
            startActivity(new Intent(getActivity(), AboutUsActivity.class));
        } else if (view.getId() == R.id.cl_avatar) {
            startActivity(new Intent(getActivity(), ProfileEditActivity.class));
        }
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume, so values changed while another screen was in front appear on
        // return.
        final UserPrefsStore userPrefsStore = BaseApplication.getInstance().getAppComponent().getRepository();
        // With an empty avatar Glide is not called and the image view keeps its current drawable;
        // likewise an empty nickname leaves the text unchanged.
        if (!TextUtils.isEmpty(userPrefsStore.getAvatar())) {
            Glide.with(getContext())
                    .load(userPrefsStore.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.mine_icon_avatar_default)
                    .into(mImgAvatar);
        }

        if (!TextUtils.isEmpty(userPrefsStore.getNickName())) {
            mTxtNickName.setText(userPrefsStore.getNickName());
        }
        // The phone line is always rewritten, even when the stored account is empty.
        mTxtPhone.setText(getString(R.string.mine_fragment_phone) + MaskUtils.maskPhone(userPrefsStore.getAccount()));
    }

}
