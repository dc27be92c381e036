/*
 * Routes each decoded message to the first handler in a fixed list whose accepts returns true, so
 * list order decides the winner when ids overlap. FallbackHandler accepts everything, so it must
 * stay last or any handler after it would never run.
 */
package net.lorrarix;

import com.galrato.library.netty.BaseMessage;
import com.tencent.mars.xlog.Log;

import io.netty.channel.ChannelHandlerContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 将收到的来自服务端的消息分发给第一个接受它的处理器
 */
public class MessageDispatcher {

  public final List<MessageHandler> handlers = new ArrayList<>();

  public MessageDispatcher() {
    handlers.add(new CustomerLoginHandler());
    handlers.add(new HeartbeatHandler());
    handlers.add(new BusinessHandler());
    handlers.add(new NotifyHandler());
    // 兜底：处理以上处理器都不接受的报文
    handlers.add(new FallbackHandler());
  }

  public void dispatch(ChannelHandlerContext ctx, BaseMessage baseMessage) {
    for (MessageHandler wrapper : handlers) {
      if (wrapper.accepts(baseMessage)) {
        wrapper.handle(ctx, baseMessage);
        // Stops after the first match, so each message is handled at most once.
        break;
      }
    }
  }

  public static class FallbackHandler implements MessageHandler {
    @Override
    public boolean accepts(BaseMessage baseMessage) {
      return true;
    }

    @Override
    public void handle(ChannelHandlerContext ctx, BaseMessage baseMessage) {
      Log.e("DelegatingHandler", "意料之外的报文:", baseMessage.toString());
    }
  }
}
