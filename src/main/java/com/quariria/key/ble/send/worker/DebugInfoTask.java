/*
 * Runnable that decodes a debug-info frame made of one channel byte, one length byte and the
 * payload, then passes the channel and the payload to DebugLogManager.
 */
package com.quariria.key.ble.send.worker;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.debug.DebugLogManager;
import com.quariria.key.tools.ByteTools;

public final class DebugInfoTask implements Runnable {

    public byte[] data;

    public DebugInfoTask(byte[] data) {
        this.data = data;
    }

    public DebugInfoTask() {
    }

    /**
     * Returns the tag of the first ProtocolTag whose code equals channel; failing that, the first
     * tag's value, or 0 when the binding has no tags.
     */
    public static byte findChannelByte(ProtocolBinding binding, int channel) {
        ProtocolTag[] tags = binding.tags();
        for (ProtocolTag tag : tags)
            if (tag.code() == channel) {
                return tag.tag();
            }
        return tags.length > 0 ? tags[0].tag() : 0;
    }

    @Override
    public void run() {
        // Frames shorter than 3 bytes, including null data, are ignored, so a dispatched payload
        // is never read from a frame missing its header.
        if (data == null || data.length < 3) {
            return;
        }
        byte channel = data[0];
        int length = ByteTools.byteToInt(data[1]);
        // The declared length is capped at the bytes actually present: a 5-byte frame declaring
        // length 10 copies only 3 payload bytes.
        if (length > data.length - 2) {
            length = data.length - 2;
        }
        byte[] payload = new byte[length];
        System.arraycopy(data, 2, payload, 0, length);
        DebugLogManager.getInstance().dispatchDebugLog(channel, payload);
    }
}
