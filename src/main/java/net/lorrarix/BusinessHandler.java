/*
 * Claims a fixed set of command ids and forwards each matching message to the NettyClient
 * singleton's notifyVehicleMessage.
 */
package net.lorrarix;

import com.galrato.library.netty.BaseMessage;

import app.netty.connect.NettyClient;

import io.netty.channel.ChannelHandlerContext;

public class BusinessHandler implements MessageHandler {

  @Override
  public boolean accepts(BaseMessage baseMessage) {
    // Accepts 10 and 65538 through 65544 except 65543; other ids go on to the next handler in
    // MessageDispatcher's list.
    return 65538 == baseMessage.getCommandId()
        || 65539 == baseMessage.getCommandId()
        || 65540 == baseMessage.getCommandId()
        || 65541 == baseMessage.getCommandId()
        || 65542 == baseMessage.getCommandId()
        || 65544 == baseMessage.getCommandId()
        || 10 == baseMessage.getCommandId();
  }

  @Override
  public void handle(ChannelHandlerContext ctx, BaseMessage baseMessage) {
    NettyClient.getInstance().notifyVehicleMessage(baseMessage);
  }
}
