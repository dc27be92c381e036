/*
 * Sends each OkHttp log line to the imported Log class at info level, tagged "ApiClient".
 */
package app.network.api;

import com.tencent.mars.xlog.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class ApiLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        Log.i("ApiClient", message);
    }
}
