/*
 * Edits the user's profile: nickname, emergency number and avatar. onProfileUpdated validates both
 * fields locally before sending them and stores them in the repository after success. setAvatar
 * JPEG-compresses and Base64-encodes the bitmap, uploads it and stores the returned data as the
 * avatar. onAvatarCleared only reads the stored nickname, emergency number and account back to the
 * view.
 */
package mine.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.RegexUtils;
import com.galrato.basemodule.data.network.model.ReqUpdateBaseInfo;
import com.galrato.module.mine.R;

import app.data.repository.RepositorySource;
import app.util2.PasswordUtils;
import app.base.BasePresenter;
import app.mine.contract.AvatarView;
import app.mine.contract.ProfileCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import static app.network.api.HttpResultTransformers.handleError;
import static app.network.api.HttpResultTransformers.transformWithLoading;

public class ProfilePresenter<V extends ProfileCallback>
        extends BasePresenter<V> implements AvatarView<V> {

    public ProfilePresenter(RepositorySource repository,
                            CompositeDisposable compositeDisposable) {
        super(repository, compositeDisposable);
    }

    @Override
    public void onProfileUpdated(String nickName, String mobile) {
        // The nickname must pass the format check and then the byte limit, and the number must
        // match the mobile pattern. The first failing check shows its hint and stops the request.
        if (!PasswordUtils.isValidFormat(nickName)) {
            getView().onError(R.string.mine_profile_nick_name_hint);
            return;
        }
        if (!isNickNameValid(nickName)) {
            getView().onError(R.string.mine_profile_nick_name_hint);
            return;
        }

        if (!RegexUtils.isMobileExact(mobile)) {
            getView().onError(R.string.mine_profile_emergency_hint);
            return;
        }

        ReqUpdateBaseInfo data = new ReqUpdateBaseInfo();
        data.setNickName(nickName);
        data.setEmergencyCall(mobile);

        addDisposable(getModel().updateBaseInfo(data)
                .compose(transformWithLoading(getView(), R.string.base_modify))
                .subscribe(result -> {
                    // The repository is updated only after the server accepts the change, so a
                    // failed request leaves the stored values as they were.
                    getModel().setNickName(nickName);
                    getModel().setEmergency(mobile);

                    getView().onError(R.string.base_modify_success);
                    getView().onProfileDone();
                }, e -> handleError(getView(), e)));
    }

    /**
     * Counts GB2312 bytes, where ASCII takes one byte and a Chinese character two. For example, 10
     * Chinese characters plus 4 letters make 24 bytes and pass, while 13 Chinese characters make
     * 26 and fail.
     */
    public final boolean isNickNameValid(String nickName) {
        boolean isChar = nickName.getBytes(Charset.forName("GB2312")).length <= 24;
        return isChar;
    }

    @Override
    public void onAvatarCleared() {
        getView().onProfileSaved(getModel().getNickName(), getModel().getEmergency(), getModel().getAccount());
    }

    /**
     * Returns the image as a JPEG at quality 100, Base64-encoded without line breaks. It returns
     * null for a null bitmap or when an IOException occurs.
     */
    public static String encodeBitmapToBase64(Bitmap image) {

        String imageEncoded = null;
        ByteArrayOutputStream baos = null;
        try {
            if (image != null) {
                baos = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                imageEncoded = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imageEncoded;
    }

    @Override
    public void setAvatar(Bitmap bitmap) {
        // A null or recycled bitmap, or an encoding that comes out null or empty, ends the call
        // without any upload.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        String img64 = encodeBitmapToBase64(bitmap);
        if (TextUtils.isEmpty(img64)) {
            return;
        }

        addDisposable(getModel().uploadAvatar(img64)
                .compose(transformWithLoading(getView(), R.string.mine_profile_avatar_upload))
                .subscribe(result -> {
                    getView().onError(R.string.mine_profile_avatar_success);
                    // The stored avatar is whatever text the response data's toString() yields.
                    getModel().setAvatar(result.getData().toString());
                    getView().onProfileNameError();
                }, e -> handleError(getView(), e)));
    }
}
