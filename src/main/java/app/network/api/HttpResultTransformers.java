/*
 * Turns raw HttpResult singles from ApiService into ones that emit only successful results and
 * report failures to an ApiCallback. Both transformers first wrap any upstream failure as
 * ResourceErrorException, then inspect the server's result. A success passes through. An expired
 * token triggers the callback's logout, and a remote login triggers forceLogout with the server
 * message. Any other code becomes ApiException. handleError is the consuming side, mapping each
 * exception kind to a callback message.
 */
package app.network.api;

import app.base.ApiCallback;

import com.galrato.basemodule.data.network.model.HttpResult;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class HttpResultTransformers {


	/**
	 * Same pipeline as transform, plus callback.showLoading(loadingStrRes) on subscribe and
	 * hideLoading when the Single succeeds, fails or is disposed.
	 */
	public static <T> SingleTransformer<HttpResult<T>, HttpResult<T>> transformWithLoading(final ApiCallback callback, final int loadingStrRes) {
		return new SingleTransformer<HttpResult<T>, HttpResult<T>>() {
			@Override
			public SingleSource<HttpResult<T>> apply(Single<HttpResult<T>> upstream) {
				return upstream
						.onErrorResumeNext(throwable -> Single.error(new ResourceErrorException(throwable)))
						.flatMap(new Function<HttpResult<T>, SingleSource<? extends HttpResult<T>>>() {
							@Override
							public SingleSource<? extends HttpResult<T>> apply(HttpResult<T> result) throws Exception {
								if (result.isSuccess())
									return Single.create(new SingleOnSubscribe<HttpResult<T>>() {
										@Override
										public void subscribe(SingleEmitter<HttpResult<T>> e) throws Exception {
											e.onSuccess(result);
										}
									});
								else if (result.isTokenExpired()) {
									callback.logout();
									return null;
								} else if (result.isTokenRemoteLogin()) {
									callback.forceLogout(result.getMsg());
									return null;
								} else {
									return Single.error(new ApiException(result.getCode(), result.getMsg()));
								}
							}
						})
						.subscribeOn(Schedulers.io())
						.doOnSubscribe(new Consumer<Disposable>() {
							@Override
							public void accept(Disposable disposable) throws Exception {
								callback.showLoading(loadingStrRes);
							}
						})
						.subscribeOn(AndroidSchedulers.mainThread())
						.observeOn(AndroidSchedulers.mainThread())
						.doFinally(new Action() {
							@Override
							public void run() throws Exception {
								callback.hideLoading();
							}
						});
			}
		};
	}

	public static <T> SingleTransformer<HttpResult<T>, HttpResult<T>> transform(final ApiCallback callback) {
		return new SingleTransformer<HttpResult<T>, HttpResult<T>>() {
			@Override
			public SingleSource<HttpResult<T>> apply(Single<HttpResult<T>> upstream) {
				return upstream
						.onErrorResumeNext(throwable -> Single.error(new ResourceErrorException(throwable)))
						.flatMap(new Function<HttpResult<T>, SingleSource<? extends HttpResult<T>>>() {
							@Override
							public SingleSource<? extends HttpResult<T>> apply(HttpResult<T> result) throws Exception {
								if (result.isSuccess())
									return Single.create(new SingleOnSubscribe<HttpResult<T>>() {
										@Override
										public void subscribe(SingleEmitter<HttpResult<T>> e) throws Exception {
											e.onSuccess(result);
										}
									});
								else if (result.isTokenExpired()) {
									callback.logout();
									return null;
								} else if (result.isTokenRemoteLogin()) {
									callback.forceLogout(result.getMsg());
									return null;
								} else {
									return Single.error(new ApiException(result.getCode(), result.getMsg()));
								}
							}
						})
						.subscribeOn(Schedulers.io())
						.subscribeOn(AndroidSchedulers.mainThread())
						.observeOn(AndroidSchedulers.mainThread());
			}
		};
	}

	/**
	 * An ApiException passes its message text and a ResourceErrorException its string resource id.
	 * Any other throwable is only printed, so the callback hears nothing of it.
	 */
	public static void handleError(ApiCallback callback, Throwable throwable) {
		if (throwable instanceof ApiException) {
			callback.onError(throwable.getMessage());
		} else if (throwable instanceof ResourceErrorException) {
			callback.onError(((ResourceErrorException) throwable).getResId());
		} else {
			throwable.printStackTrace();
		}
	}
}
