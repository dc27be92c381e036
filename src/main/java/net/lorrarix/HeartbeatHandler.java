/*
 * Accepts heartbeat replies, command 65536, and only logs them; CustomerLoginHandler sends the
 * pings with command 0.
 */
package net.lorrarix;

import com.galrato.library.netty.BaseMessage;
import com.tencent.mars.xlog.Log;

import io.netty.channel.ChannelHandlerContext;

public class HeartbeatHandler implements MessageHandler {
  @Override
  public boolean accepts(BaseMessage baseMessage) {
    return 65536 == baseMessage.getCommandId();
  }

  @Override
  public void handle(ChannelHandlerContext ctx, BaseMessage baseMessage) {
    Log.i("HeartbeatHandler", "收到心跳回复包:{}", baseMessage);
  }
}
