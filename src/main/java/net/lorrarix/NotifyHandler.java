/*
 * Claims messages with command 7 and passes them to NettyClient's dispatchMessage, unlike
 * BusinessHandler, which calls notifyVehicleMessage.
 */
package net.lorrarix;

import com.galrato.library.netty.BaseMessage;

import app.netty.connect.NettyClient;

import io.netty.channel.ChannelHandlerContext;

public class NotifyHandler implements MessageHandler {

  @Override
  public boolean accepts(BaseMessage baseMessage) {
    return 7 == baseMessage.getCommandId();
  }

  @Override
  public void handle(ChannelHandlerContext ctx, BaseMessage baseMessage) {
    NettyClient.getInstance().dispatchMessage(baseMessage);

  }
}
