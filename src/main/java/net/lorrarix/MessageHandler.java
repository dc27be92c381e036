/*
 * Contract for dispatcher handlers: accepts decides from the message alone, then handle processes
 * it with the channel context.
 */
package net.lorrarix;

import com.galrato.library.netty.BaseMessage;

import io.netty.channel.ChannelHandlerContext;

public interface MessageHandler {

  void handle(ChannelHandlerContext ctx, BaseMessage baseMessage);

  boolean accepts(BaseMessage baseMessage);
}
