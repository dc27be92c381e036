/*
 * Hosts a web-based real-name verification page in a WebView and asks for camera and storage
 * permissions when the screen is created. initData builds the page address from the "param" intent
 * extra. The back key first steps back through the WebView's history before it leaves the
 * activity. Activity results go to resultHandler only when one is set, and permission results go
 * to EasyPermissions, whose grant and deny callbacks here take no action.
 */
package com.galrato.module.mine.ui.realname;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.mine.R;
import com.tencent.smtt.sdk.WebView;

import app.web.BaseResultHandler;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.List;

public class RealNameActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public WebView mWebView;

    /**
     * Both permissions go out as one request, so if either is missing the whole array is asked for
     * again.
     */
    public String[] permissions = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.mine_realname_title));

        // A missing extra becomes the text null after param= through string concatenation, because
        // getStringExtra returns null and the value is appended as it stands.
        String param = getIntent().getStringExtra("param");
        mWebView.loadUrl("http://203.0.113.10/cert/oem/auth?param=" + param);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request runs only when at least one permission is missing. 257 is the request code
        // that comes back through onRequestPermissionsResult to EasyPermissions.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.base_permission_rationale),
                    257, permissions);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history. On the first page it falls through
        // to default handling, which normally closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            // 返回键退回
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public ActivityResultHandler resultHandler;

    public class ActivityResultHandler extends BaseResultHandler {
        public void handleActivityResult(int requestCode, int resultCode, Intent data) {
            // no instance of this handler is ever created
            throw null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The null check lets every result pass through without effect while no handler is set.
        if (resultHandler != null) {
            resultHandler.handleActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 权限处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

}
