/*
 * Builds the OkHttp client and Retrofit instance that create the ApiService for the calls in this
 * package. The constructor sets up a disk cache, a network interceptor that stamps headers on each
 * request, a logging interceptor, 15-second timeouts and connection retry. It then calls
 * initRetrofit, which freezes the builder's current settings into a new client. getApiService
 * returns the service made by the latest initRetrofit call.
 */
package app.network.api;

import android.content.Context;

import app.prefs.UserPrefsStore;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {

	/**
	 * Kept public and unbuilt, so settings changed on it reach only the client made by the next
	 * initRetrofit call.
	 */
	public OkHttpClient.Builder clientBuilder;
	public Retrofit retrofit;
	public ApiService apiService;

	public ApiClient(Context context, UserPrefsStore prefsStore) {
		clientBuilder = new OkHttpClient.Builder();
		File cacheFile = new File(context.getExternalCacheDir(), "netcache");
		// 1024 * 1024 * 10 = 10,485,760 bytes, kept in the "netcache" folder under the external
		// cache directory.
		Cache cache = new Cache(cacheFile, 1024 * 1024 * 10);
		clientBuilder.cache(cache);

		Interceptor interceptor = new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request.Builder requestBuilder = chain.request().newBuilder();
				requestBuilder.addHeader("content-type", "application/json;charset=UTF-8");
				// credentials are only attached in login mode 1
				if (prefsStore.getLoginMode() == 1) {
					// The mode, id and token are read again on every request, so prefs changes
					// apply without rebuilding the client. header() replaces existing values,
					// while content-type above is appended with addHeader.
					requestBuilder.header("customerId", "" + prefsStore.getUserId());
					requestBuilder.header("token", prefsStore.getUserToken());
				}
				Request request = requestBuilder.build();
				return chain.proceed(request);
			}
		};
		clientBuilder.addNetworkInterceptor(interceptor);

		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new ApiLogger());
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
		clientBuilder.addInterceptor(loggingInterceptor);

		clientBuilder.connectTimeout(15, TimeUnit.SECONDS)
				.writeTimeout(15, TimeUnit.SECONDS)
				.readTimeout(15, TimeUnit.SECONDS);
		clientBuilder.retryOnConnectionFailure(true);

		// The system property app.api.baseUrl points runs and tests at another server.
		initRetrofit(System.getProperty("app.api.baseUrl", "https://api.carmaker.example/"));
	}

	public ApiService getApiService() {
		return apiService;
	}

	/**
	 * Each call builds a new client from clientBuilder and replaces retrofit and apiService, so
	 * holders of an older ApiService keep the previous base URL.
	 */
	public void initRetrofit(String baseUrl) {
		Retrofit.Builder builder = new Retrofit.Builder();
		builder.client(clientBuilder.build());
		builder.addConverterFactory(GsonConverterFactory.create());
		builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
		builder.baseUrl(baseUrl);
		retrofit = builder.build();

		apiService = retrofit.create(ApiService.class);
	}
}
