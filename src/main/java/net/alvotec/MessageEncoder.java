/*
 * Serializes a BaseMessage as a length prefix, command id, sequence id, timestamp and UTF-8 body,
 * the layout MaxLengthFrameDecoder reads. The timestamp is the current clock time, not the
 * message's own value.
 */
package net.alvotec;

import com.galrato.library.netty.BaseMessage;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.util.CharsetUtil;

/**
 * 消息报文的编码器
 */
@ChannelHandler.Sharable
public class MessageEncoder extends MessageToByteEncoder<BaseMessage> {

  public static final byte[] LENGTH_PLACEHOLDER = new byte[4];

  @Override
  public void encode(ChannelHandlerContext ctx, BaseMessage msg, ByteBuf out) throws Exception {
    int originalWriterIndex = out.writerIndex();
    out.writeBytes(LENGTH_PLACEHOLDER);
    out.writeInt(msg.getCommandId());
    out.writeLong(msg.getSequenceId());
    out.writeLong(System.currentTimeMillis());
    if (msg.getBody() != null) {
      out.writeBytes(msg.getBody().getBytes(CharsetUtil.UTF_8));
    }
    // Back-fills the placeholder with the byte count after it; a 5-byte body gives 4+8+8+5 = 25,
    // and a null body gives 20.
    out.setInt(originalWriterIndex, out.writerIndex() - originalWriterIndex - 4);
  }
}
