/*
 * Presenter contract whose single call fetches common problems for a CommonProblemCallback.
 */
package app.mine.contract;

import app.base.MvpPresenter;

/**
 * <p>常见问题功能,包含功能：</p>
 * <p>1.获取常见问题列表</p>
 */
public interface CommonProblemView<V extends CommonProblemCallback> extends MvpPresenter<V> {

    void showCommonProblems();

}
