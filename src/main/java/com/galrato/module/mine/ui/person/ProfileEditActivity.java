/*
 * Runs the profile screen: it shows the avatar, nickname, emergency contact and masked phone, and
 * lets the user edit and submit the two text fields or replace the avatar. The right title icon
 * toggles edit mode through the editing flag, and the second tap validates and hands both texts to
 * the presenter. The presenter answers through the ProfileCallback methods: onProfileSaved fills
 * the fields, onProfileDone leaves edit mode, and onProfileNameError restores the cropped bitmap.
 * An avatar change goes through the source dialog, a permission check, the camera or album, a
 * UCrop square crop and presenter.setAvatar, and then a delayed reload of the stored avatar.
 */
package com.galrato.module.mine.ui.person;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.mine.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import app.base.BaseApplication;
import app.prefs.UserPrefsStore;
import app.util2.MaskUtils;
import app.mine.contract.ProfileCallback;
import app.mine.contract.AvatarView;
import app.mine.di.DaggerMineComponent;
import app.mine.di.MineModule;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.List;

/**
 * 个人信息
 */
public class ProfileEditActivity extends BaseActivity implements ProfileCallback, EasyPermissions.PermissionCallbacks {

    /**
     * Filled by ProfileEditActivity_ViewBinding and set back to null by its unbind.
     */
    public ImageView mImgAvatar;
    public EditText mEditNickName;
    public EditText mEditEmergency;
    public TextView mTxtPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile_edit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.mine_profile_title));
        setRightIcon(R.drawable.icon_edit);

        // Both Glide caches are bypassed, so each load fetches the stored avatar address again
        // instead of reusing an image cached earlier for the same address.
        UserPrefsStore store = BaseApplication.getInstance().getAppComponent().getRepository();
        if (!TextUtils.isEmpty(store.getAvatar())) {
            Glide.with(this)
                    .load(store.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.mine_icon_avatar_default)
                    .into(mImgAvatar);
        }

        // The screen starts read-only, which matches editing being false.
        mEditNickName.setEnabled(false);
        mEditEmergency.setEnabled(false);
    }

    /**
     * onClick sets this to true on the first tap. Only onProfileDone sets it back to false, so a
     * submit that never reaches onProfileDone leaves the screen in edit mode.
     */
    public boolean editing;

    public final void enterEditMode() {
        setRightIcon(R.drawable.icon_top_confirm);
        mEditNickName.setEnabled(true);
        mEditEmergency.setEnabled(true);
        mEditNickName.setTextColor(getResources().getColor(R.color.mine_profile_text));
        mEditEmergency.setTextColor(getResources().getColor(R.color.mine_profile_text));
        mEditNickName.requestFocus();
        // Puts the cursor after the existing text, so typing appends instead of inserting at the
        // start.
        mEditNickName.setSelection(mEditNickName.getText().length());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditNickName, 0);
    }

    public final void exitEditMode() {
        setRightIcon(R.drawable.icon_edit);
        mEditNickName.setEnabled(false);
        mEditEmergency.setEnabled(false);
        mEditNickName.setTextColor(getResources().getColor(R.color.mine_profile_text_gray));
        mEditEmergency.setTextColor(getResources().getColor(R.color.mine_profile_text_gray));
    }

    /**
     * Write access is requested along with the camera because takePhoto places the photo file in
     * external storage.
     */
    public String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * After request 256 is granted, EasyPermissions calls this method again, so the grant leads
     * straight to openAlbum. This depends on onRequestPermissionsResult forwarding the result to
     * EasyPermissions.
     */
    @AfterPermissionGranted(256)
    private void checkPhotoPermission() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            openAlbum();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.base_permission_rationale), 256, permissions);
        }
    }

    /**
     * Same pattern with request 257: once both camera permissions are granted, this runs again and
     * calls takePhoto.
     */
    @AfterPermissionGranted(257)
    private void checkCameraPermission() {
        if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
            takePhoto();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.base_permission_rationale), 257, cameraPermissions);
        }
    }

    public AvatarFromDialogFragment avatarDialog;

    /**
     * The dialog and its listener are created once and reused on later taps. The listener treats 1
     * as the album and any other value as the camera; the dialog sends 0 for the photo button.
     */
    public final void showAvatarDialog() {
        if (null == avatarDialog) {
            avatarDialog = new AvatarFromDialogFragment();
            avatarDialog.setOnConfirmListener(pos -> {
                if (1 == pos) {
                    // 相册
                    checkPhotoPermission();
                } else {
                    // 相机
                    checkCameraPermission();
                }
            });
        }
        avatarDialog.show(getSupportFragmentManager(), "avatar_from");
    }

    public File picture;

    /**
     * The photo file name is the current millisecond count plus .jpg. The path is kept in picture
     * because the camera result intent does not carry it.
     */
    public final void takePhoto() {
        // 生成图片路径
        picture = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 临时给予权限
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile(this, "com.galrato.eintelligent.fileProvider", picture);
        } else {
            uri = Uri.fromFile(picture);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // 4097 identifies the camera result in onActivityResult.
        startActivityForResult(intent, 4097);
    }

    public final void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // 4096 identifies the album result in onActivityResult.
        startActivityForResult(intent, 4096);
    }

    /**
     * The crop is written to a new file in the app cache directory. The ratio is fixed at 1:1 and
     * the output is at most 300×300 pixels. UCrop reports back with UCrop.REQUEST_CROP.
     */
    public final void startCrop(Uri source) {
        // 裁切文件
        File cropFile = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        UCrop uCrop = UCrop.of(source, Uri.fromFile(cropFile))
                .withAspectRatio(1, 1)
                .withMaxResultSize(300, 300);
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.title_bg));  //设置标题栏颜色
        options.setToolbarWidgetColor(getResources().getColor(R.color.title_text_color));

        //退出按钮图标
        options.getOptionBundle().putInt("com.yalantis.ucrop.UcropToolbarCancelDrawable", R.drawable.icon_back);
        //确定按钮图标
        options.getOptionBundle().putInt("com.yalantis.ucrop.UcropToolbarCropDrawable", R.drawable.icon_top_confirm);
        options.setStatusBarColor(getResources().getColor(R.color.title_bg));  //设置状态栏颜色

        //设置手势缩放,旋转
        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.ALL, UCropActivity.ALL);
        // 是否隐藏底部容器，默认显示
        options.setHideBottomControls(true);
        uCrop.withOptions(options);

        uCrop.start(ProfileEditActivity.this);
    }

    /**
     * Injected by Dagger in onCreate. It must be set before attachView is called below.
     */
    public AvatarView<ProfileCallback> presenter;
    /**
     * The last cropped avatar. onProfileNameError puts it back into the image view.
     */
    public Bitmap avatarBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the presenter is first used a few lines below, or presenter
        // would still be null.
        DaggerMineComponent.builder()
                .setAppComponent(BaseApplication.getInstance().getAppComponent())
                .mineModule(new MineModule())
                .build()
                .injectProfileEdit(this);
        // The camera may write into picture while this screen is recreated, so its path comes back
        // from the saved state.
        if (savedInstanceState != null) {
            picture = (File) savedInstanceState.getSerializable("picture");
        }
        // The view is attached before any other presenter call; onDestroy detaches it again before
        // super.
        presenter.attachView(this);
        presenter.onAvatarCleared();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when it is null, so onCreate restores exactly what was there, including no
        // photo at all.
        outState.putSerializable("picture", picture);
    }

    @Override
    public void onProfileNameError() {
        // A reload of the old avatar started before the upload ended must not land over the new one.
        Glide.with(this).clear(mImgAvatar);
        mImgAvatar.setImageBitmap(avatarBitmap);
    }

    @Override
    public void onProfileDone() {
        editing = false;
        exitEditMode();
    }

    @Override
    public void onProfileSaved(String name, String emergency, String phone) {
        mEditNickName.setText(name);
        mEditEmergency.setText(emergency);
        // Only a masked form of the phone number is shown.
        mTxtPhone.setText(MaskUtils.maskPhone(phone));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4097:
                if (resultCode == RESULT_OK) {
                    // The camera has written to picture through EXTRA_OUTPUT, so the file, not
                    // data, is the source for the crop.
                    Uri uri = Uri.fromFile(picture);
                    startCrop(uri);
                }
                break;
            case 4096:
                if (resultCode == RESULT_OK) {
                    // The album returns the chosen image's URI in data.
                    startCrop(data.getData());
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    Uri resultUri = UCrop.getOutput(data);
                    // UCrop's output is the file URI built in startCrop, so its path can be
                    // decoded directly.
                    avatarBitmap = BitmapFactory.decodeFile(resultUri.getPath());
                    presenter.setAvatar(avatarBitmap);
                    // 延迟后重新加载头像
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The screen may have been left during the delay; Glide refuses a
                            // destroyed activity.
                            if (isDestroyed()) {
                                return;
                            }
                            UserPrefsStore store = BaseApplication.getInstance().getAppComponent().getRepository();
                            if (!TextUtils.isEmpty(store.getAvatar())) {
                                Glide.with(ProfileEditActivity.this)
                                        .load(store.getAvatar())
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .placeholder(R.drawable.mine_icon_avatar_default)
                                        .into(mImgAvatar);
                            }
                        }
                    }, 1000);
                }
                break;
        }
    }

    /**
     * First tap on the right icon enters edit mode. The second tap stops at the first empty field,
     * nickname before emergency, and shows that field's error; it only submits when both fields
     * are filled, and it does not leave edit mode by itself.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_right) {
            if (!editing) {
                editing = true;
                enterEditMode();
            } else {
                if (TextUtils.isEmpty(mEditNickName.getText())) {
                    onError(R.string.mine_profile_nick_name_empty);
                    return;
                }
                if (TextUtils.isEmpty(mEditEmergency.getText())) {
                    onError(R.string.mine_profile_emergency_empty);
                    return;
                }
                presenter.onProfileUpdated(mEditNickName.getText().toString(), mEditEmergency.getText().toString());
            }
        } else if (view.getId() == R.id.ll_avatar) {
            showAvatarDialog();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets EasyPermissions call the callbacks above and the
        // @AfterPermissionGranted method for this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
