/*
 * Presenter contract for a ProfileCallback view: set a bitmap avatar, update name and sex, or
 * clear the avatar.
 */
package app.mine.contract;

import android.graphics.Bitmap;

import app.base.MvpPresenter;

/**
 * 更改头像接口
 */
public interface AvatarView<V extends ProfileCallback> extends MvpPresenter<V> {

    void setAvatar(Bitmap bitmap);

    void onProfileUpdated(String name, String sex);

    void onAvatarCleared();

}
