/*
 * Handles login replies with command 65537 by parsing the JSON body into a
 * RespCustomerLoginMessage. On code 200, any earlier heartbeat task is cancelled before a new one
 * is scheduled on the channel's event loop, so repeated logins never stack timers. The reply code
 * is then passed to NettyClient's notifyLogin whether or not login succeeded.
 */
package net.lorrarix;

import com.google.gson.Gson;
import com.galrato.library.netty.BaseMessage;
import com.galrato.library.netty.message.RespCustomerLoginMessage;
import com.tencent.mars.xlog.Log;

import app.netty.connect.NettyClient;
import app.netty.connect.SnowflakeIdWorker;

import io.netty.channel.ChannelHandlerContext;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 如果收到"成功登陆"的回复包，启动50秒一次的心跳检测
 */
public class CustomerLoginHandler implements MessageHandler {

  /**
   * Volatile, so the latest task stored here is visible to whichever thread runs the next handle
   * call.
   */
  private volatile ScheduledFuture<?> heartbeatFuture;

  @Override
  public boolean accepts(BaseMessage baseMessage) {
    return 65537 == baseMessage.getCommandId();
  }

  @Override
  public void handle(ChannelHandlerContext ctx, BaseMessage baseMessage) {

    Gson gson = new Gson();
    RespCustomerLoginMessage respCustomerLoginMessage =
        gson.fromJson(baseMessage.getBody(), RespCustomerLoginMessage.class);
    // Gson yields null for an empty body; the reply is then dropped and notifyLogin is not called.
    if (respCustomerLoginMessage == null) {
      return;
    }

    if (200 == respCustomerLoginMessage.getCode()) {
      Log.i("CustomerLoginHandler", "登录成功，即将开启心跳检测");
      ScheduledFuture<?> previous = heartbeatFuture;
      if (previous != null) {
        previous.cancel(false);
      }
      // An initial delay of 0 sends the first ping at once; no timestamp is set because
      // MessageEncoder writes the current time.
      ScheduledFuture<?> future = ctx.executor().scheduleAtFixedRate(
          () -> {
            BaseMessage ping = new BaseMessage();
            ping.setCommandId(0);
            ping.setSequenceId(SnowflakeIdWorker.getInstance().nextId());
            ctx.writeAndFlush(ping);
            Log.i("CustomerLoginHandler", "发送心跳检测，SequenceId：" + ping.getSequenceId());
          }, 0, 50,
          TimeUnit.SECONDS); // 每50秒发送一次心跳
      heartbeatFuture = future;
      // Cancels this particular future on close, not whatever the field holds later.
      ctx.channel().closeFuture().addListener(f -> future.cancel(false));
    }
    NettyClient.getInstance().notifyLogin(respCustomerLoginMessage.getCode());
  }
}
