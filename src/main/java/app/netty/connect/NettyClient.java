/*
 * Process-wide TCP client that keeps one connection to the highest-priority server alive and fans
 * its traffic out to listeners. connect stores the server list and credentials, then starts a
 * ConnectionThread. That thread loops: it builds a Netty pipeline, connects, blocks until the
 * channel closes, and retries after five seconds until stop sets stopped. BusinessHandler reads
 * customerId and token from this singleton to log in on each new channel. Connection changes reach
 * MessageListeners through onLoginStatus and login results through onStatusChanged; messages go
 * out through the MessageListeners or the single LocalMessageListener callback.
 */
package app.netty.connect;

import android.os.RemoteException;

import com.galrato.basemodule.data.network.model.LoginBean;
import com.galrato.library.netty.BaseMessage;
import com.tencent.mars.xlog.Log;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.ReadTimeoutHandler;

import net.alvotec.MaxLengthFrameDecoder;
import net.alvotec.MessageEncoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NettyClient {

    public static final String TAG = "e";

    public EventLoopGroup eventLoopGroup;
    public Channel channel;
    /**
     * Starts true so the first connect proceeds; volatile so that a write from stop on another
     * thread is seen by the ConnectionThread loop.
     */
    public volatile boolean stopped = true;
    public List<LoginBean.ServerListBean> serverList;
    public LoginBean.ServerListBean selectedServer;
    public List<MessageListener> messageListeners = new ArrayList<>();
    public int customerId;
    public String token;

    //收到的消息通知
    public LocalMessageListener messageCallback;

    /**
     * Held until a login result of 200 arrives in notifyLogin, which sends it once and clears it.
     */
    public BaseMessage pendingMessage;

    public static NettyClient getInstance() {
        return NettyClient.InstanceHolder.getInstance();
    }

    /**
     * Holder-class idiom: INSTANCE is created when InstanceHolder is first initialized, which
     * happens on the first getInstance call.
     */
    public static class InstanceHolder {
        public static NettyClient INSTANCE = new NettyClient();

        public static NettyClient getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    /**
     * 获取客户ID
     */
    public int getCustomerId() {
        return customerId;
    }

    /**
     * 建立链接
     */
    public void connect(List<LoginBean.ServerListBean> serverList, int customerId, String token) {
        // Ignored while a connection loop is running; new servers or credentials take effect only
        // after stop and a fresh connect.
        if (stopped) {
            stopped = false;
            this.serverList = serverList;
            this.customerId = customerId;
            this.token = token;
            // serverList must be non-empty, because selectServer reads element 0.
            selectServer();

            new ConnectionThread().start();
        }
    }

    /**
     * 选择优先级最高的服务器
     */
    public final void selectServer() {
        // Keeps the first entry with the largest priority value. For priorities [2, 5, 5] the
        // result is index 1, because the strict > never lets a later tie replace it.
        selectedServer = serverList.get(0);
        int priority = serverList.get(0).getPriority();
        for (int i = 0, size = serverList.size(); i < size; i++) {
            if (serverList.get(i).getPriority() > priority) {
                selectedServer = serverList.get(i);
                priority = serverList.get(i).getPriority();
            }
        }
    }

    /**
     * 断开连接
     */
    public void stop() {
        // The flag is set before the shutdown, so when the group's shutdown ends the current
        // connection, the loop exits instead of scheduling a retry.
        stopped = true;
        if (eventLoopGroup != null) {
            eventLoopGroup.shutdownGracefully();
        }
    }

    /**
     * 发送消息
     */
    public boolean sendMessage(BaseMessage msg) {
        // With no channel yet, or an inactive one, this returns false without queuing anything;
        // true means only that the write was handed to Netty.
        if (channel != null && channel.isActive()) {
            channel.writeAndFlush(msg);
            Log.d(TAG, "send" + msg);
            return true;
        } else {
            return false;
        }
    }

    public void dispatchMessage(BaseMessage message) {
        // Only one local callback is kept, and setMessageCallback replaces any earlier one.
        if (messageCallback != null) {
            messageCallback.onMessage(message);
        }
    }

    /**
     * 添加消息监听器
     */
    public void addMessageListener(MessageListener messageListener) {
        messageListeners.add(messageListener);
    }

    /**
     * 删除消息监听器
     */
    public void removeMessageListener(MessageListener messageListener) {
        messageListeners.remove(messageListener);
    }

    /**
     * 通知车辆消息
     */
    public void notifyVehicleMessage(BaseMessage msg) {
        Log.d(TAG, "notifyVehicleMessage: " + msg);
        // Listeners receive a clone rather than the original message; if cloning throws
        // CloneNotSupportedException, null is passed to every listener.
        BaseMessage clone = null;
        try {
            clone = (BaseMessage) msg.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        int size = messageListeners.size();

        for (int i = 0; i < size; i++) {
            // A RemoteException from one listener is printed and the loop moves on, so one
            // unreachable process does not block delivery to the others.
            try {
                messageListeners.get(i).onMessage(clone);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通知连接状态
     */
    public void notifyConnectionState(int status) {
        int size = messageListeners.size();

        for (int i = 0; i < size; i++) {
            try {
                messageListeners.get(i).onLoginStatus(status);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置消息回调
     */
    public void setMessageCallback(LocalMessageListener callback) {
        messageCallback = callback;
    }

    /**
     * 获取token
     */
    public String getToken() {
        return token;
    }

    /**
     * 通知登录状态
     */
    public void notifyLogin(int loginStatus) {

        // Only status 200 releases the held message; it is cleared afterwards, so it is sent at
        // most once.
        if (200 == loginStatus && pendingMessage != null) {
            sendMessage(pendingMessage);
            pendingMessage = null;
        }

        int size = messageListeners.size();


        Log.d(TAG, "notifyLogin: " + loginStatus + ", messageListener size " + messageListeners.size());

        for (int i = 0; i < size; i++) {
            try {
                messageListeners.get(i).onStatusChanged(loginStatus);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each loop iteration is one connection attempt with a fresh bootstrap and event loop group,
     * so the group shut down in finally is never reused.
     */
    public class ConnectionThread extends Thread {

        @Override
        public void run() {
            setPriority(Thread.MAX_PRIORITY);
            while (!stopped) {
                try {
                    Bootstrap bootstrap = new Bootstrap();
                    eventLoopGroup = new NioEventLoopGroup();
                    bootstrap.group(eventLoopGroup)
                            //超时3秒
                            .option(ChannelOption.SO_TIMEOUT, 3 * 1000)
                            .channel(NioSocketChannel.class)
                            .handler(new ChannelInitializer<SocketChannel>() {
                                @Override
                                public void initChannel(SocketChannel socketChannel) {
                                    // Pipeline order: the encoder, then a frame decoder capped at
                                    // 10 * 1024 = 10240 bytes, then a 90-second read timeout, then
                                    // BusinessHandler.
                                    ChannelPipeline pipeline = socketChannel.pipeline();
                                    pipeline.addLast(new MessageEncoder());
                                    pipeline.addLast(new MaxLengthFrameDecoder(10 * 1024));
                                    // If nothing is read for 90 seconds, the handler raises a
                                    // timeout and closes the channel, which ends the closeFuture
                                    // wait and leads to a reconnect.
                                    pipeline.addLast(new ReadTimeoutHandler(90));
                                    //业务handler
                                    pipeline.addLast(new BusinessHandler());
                                }
                            });

                    // Checked again after setup, so a stop during construction returns before
                    // connecting; the finally block still shuts down the new group.
                    if (stopped) {
                        return;
                    }
                    // sync() blocks until the connection completes and throws if it fails; control
                    // then goes through the catch to the retry delay.
                    channel = bootstrap.connect(selectedServer.getHost(), selectedServer.getPort()).sync().channel();
                    Log.d(TAG, "netty connected channel: " + channel);
                    notifyConnectionState(1);
                    // Blocks this thread for the whole life of the connection.
                    channel.closeFuture().sync();
                    Log.d(TAG, "netty closed");
                    notifyConnectionState(0);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every exit path, so each attempt's threads are released before the
                    // next group is created.
                    if (eventLoopGroup != null) eventLoopGroup.shutdownGracefully();
                    if (!stopped) {
                        //尝试重新连接
                        try {
                            // Fixed five-second pause between attempts; an interrupt only cuts the
                            // wait short, and the loop then tries again.
                            TimeUnit.SECONDS.sleep(5);
                        } catch (InterruptedException e) {
                            Log.d(TAG, e.getMessage(), e);
                        }
                        Log.d(TAG, "开始重新连接服务器");
                    }
                }
            }
        }
    }

}
