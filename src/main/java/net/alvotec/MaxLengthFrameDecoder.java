/*
 * Cuts the inbound byte stream into frames by a 4-byte length prefix. It parses each frame into a
 * BaseMessage with a command id, sequence id, timestamp and UTF-8 body, in the layout
 * MessageEncoder writes.
 */
package net.alvotec;

import com.galrato.library.netty.BaseMessage;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.util.CharsetUtil;
import io.netty.util.ReferenceCountUtil;

public final class MaxLengthFrameDecoder extends LengthFieldBasedFrameDecoder {

  public MaxLengthFrameDecoder(int maxFrameLength) {
    // The length field sits at offset 0 and is 4 bytes long, and nothing is stripped, so each
    // frame still starts with its prefix; the prefix value counts only the bytes after it.
    super(maxFrameLength, 0, 4,0,0);
  }

  @Override
  public Object decode(ChannelHandlerContext ctx, ByteBuf in) throws Exception {
    ByteBuf frame = (ByteBuf) super.decode(ctx, in);
    // A null frame means not enough bytes have arrived for a whole frame yet.
    if (frame == null) {
      return null;
    }

    BaseMessage message = new BaseMessage();
    int length = frame.readInt();
    // The header after the prefix is 4+8+8 = 20 bytes, so a smaller length cannot hold it.
    if (length < 4 + 8 + 8) {
      ReferenceCountUtil.release(frame);
      throw new CorruptedFrameException("frame length too small: " + length);
    }
    message.setCommandId(frame.readInt());
    message.setSequenceId(frame.readLong());
    message.setTimestamp(frame.readLong());
    // For example, a length of 25 leaves 25 - 20 = 5 body bytes.
    byte[] data = new byte[length - 4 - 8 - 8];
    frame.readBytes(data);
    message.setBody(new String(data, CharsetUtil.UTF_8));

    ReferenceCountUtil.release(frame);
    return message;
  }
}
