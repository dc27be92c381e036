/*
 * Keeps every byte from startIndex to the end of a frame as an opaque payload in data. This type
 * decodes only: proto2byte returns an empty array and toString renders the fields as JSON.
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = {@ProtocolTag(tag = 17)})
public class BleDebugInfoResponse implements IBaseProtocol {

    public byte[] data = null;

    @Override
    public void byte2proto(byte[] protoData, int startIndex, String keyUid) {
        // A negative length is clamped to 0 so the array allocation cannot fail. When startIndex
        // equals the frame length, the stored payload is empty.
        int dl = protoData.length - startIndex;
        if (dl < 0) {
            dl = 0;
        }
        byte[] td = new byte[dl];
        System.arraycopy(protoData, startIndex, td, 0, dl);
        setData(td);
    }

    public byte[] getData() {
        return ByteTools.cloneBytes(data);
    }

    public void setData(byte[] data) {
        this.data = ByteTools.cloneBytes(data);
    }

    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }


    @Override
    public String toString() {
        // Gson serializes the public data field, so the JSON holds the payload as a number array.
        return new Gson().toJson(this);
    }
}
