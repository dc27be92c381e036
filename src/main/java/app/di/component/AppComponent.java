/*
 * Exposes the application-wide Gson, repository source, connection manager and key controller that
 * the component graph builds and hands out.
 */
package app.di.component;

import com.google.gson.Gson;

import app.data.repository.RepositorySource;
import app.netty.connect.NettyConnectManager;
import app.vehicle.key.KeyController;

public interface AppComponent {

    RepositorySource getRepository();


    Gson getGson();

    NettyConnectManager getNettyConnectManager();

    KeyController getKeyController();
}
