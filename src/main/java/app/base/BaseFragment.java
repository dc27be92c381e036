/*
 * Base fragment that inflates its layout, binds views with ButterKnife and hands the result to
 * initViews. Every ApiCallback method is forwarded to the host activity when that host is a
 * BaseFragmentActivity, so presenters can treat a fragment and an activity alike. Subclasses
 * supply only a layout id and their view setup.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.base.BaseFragmentActivity;

/**
 * des:Fragment 基类
 */

public abstract class BaseFragment extends Fragment implements ApiCallback {
    /**
     * Assigned only in onAttach, and only when the host is a BaseFragmentActivity; under any other
     * host it stays null and every ApiCallback call is silently dropped.
     */
    public BaseFragmentActivity activity;
    public Unbinder unbinder;


    /**
     * Returns the same attached activity as activity, typed as BaseActivity, or null under the
     * conditions above.
     */
    public BaseActivity getBaseActivity() {
        return activity;
    }

    /**
     * Layout resource inflated in onCreateView.
     */
    public abstract int getLayoutId();

    /**
     * Called from onViewCreated after ButterKnife has bound the view, so bound fields are ready
     * here.
     */
    public abstract void initViews(View rootView, Bundle savedInstanceState);

    @Override
    public void showMessage(int msgId) {
        if (activity != null) {
            activity.showMessage(msgId);
        }
    }

    @Override
    public void showLoading() {
        if (activity != null) {
            activity.showLoading();
        }

    }

    @Override
    public void showLoading(int msgId) {
        if (activity != null) {
            activity.showLoading(msgId);
        }
    }

    @Override
    public void logout() {
        if (activity != null) {
            activity.logout();
        }
    }

    @Override
    public void forceLogout(String msg) {
        if (activity != null) {
            activity.forceLogout(msg);
        }
    }

    @Override
    public void hideLoading() {
        if (activity != null) {
            activity.hideLoading();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseFragmentActivity) {
            activity = (BaseFragmentActivity) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {

        // The check skips binding that was never made, and the EMPTY unbinder that ButterKnife
        // returns when there is nothing to bind.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        // Cleared so a later call does not unbind a second time.
        unbinder = null;
        super.onDestroy();
    }

    @Override
    public void onError(int errorId) {
        if (null != activity) {
            activity.onError(errorId);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews(view, savedInstanceState);
    }

    @Override
    public void showMessage(String msg) {
        if (null != activity) {
            activity.showMessage(msg);
        }
    }

    @Override
    public void onError(String msg) {
        if (null != activity) {
            activity.onError(msg);
        }
    }

}
