/*
 * Round-trips one BaseMessage through two EmbeddedChannels. MessageEncoder turns the message into
 * outbound bytes, which are fed inbound to MaxLengthFrameDecoder. Command id, sequence id and body
 * must come back unchanged.
 */
package net.alvotec;

import static org.junit.Assert.assertEquals;

import com.galrato.library.netty.BaseMessage;

import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The push channel's frames: what MessageEncoder writes, MaxLengthFrameDecoder reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageCodecTest {

    @Test
    public void encodedMessageDecodesToTheSameCommandSequenceAndBody() {
        BaseMessage sent = new BaseMessage();
        sent.setCommandId(6);
        sent.setSequenceId(42L);
        sent.setBody("{\"vin\":\"LVIN0001\"}");

        EmbeddedChannel out = new EmbeddedChannel(new MessageEncoder());
        out.writeOutbound(sent);
        EmbeddedChannel in = new EmbeddedChannel(new MaxLengthFrameDecoder(1024));
        // The cast to Object makes writeInbound's varargs take the encoded output as one message,
        // rather than letting the generic readOutbound be inferred as an array.
        in.writeInbound((Object) out.readOutbound());

        BaseMessage got = in.readInbound();
        assertEquals(6, got.getCommandId());
        assertEquals(42L, got.getSequenceId());
        assertEquals("{\"vin\":\"LVIN0001\"}", got.getBody());
    }
}
