/*
 * Keeps a payload and its write callback together. Builder.create sets both fields; the callback
 * can only be set through the builder, while sendBytes can also be replaced later.
 */
package com.quariria.key.multi.business.core.model;

import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;

public class DKWriteModel {
    public byte[] sendBytes;
    public BleWriteCallback writeCallback;

    public byte[] getSendBytes() {
        return sendBytes;
    }


    public BleWriteCallback getWriteCallback() {
        return writeCallback;
    }

    private void setWriteCallback(BleWriteCallback writeCallback) {
        this.writeCallback = writeCallback;
    }

    public void setSendBytes(byte[] sendBytes) {
        this.sendBytes = sendBytes;
    }


    /**
     * The builder holds the values until create copies them into a new model.
     */
    public static class Builder {
        public byte[] sendBytes;
        public BleWriteCallback writeCallback;

        public Builder setSendBytes(byte[] sendBytes) {
            this.sendBytes = sendBytes;
            return this;
        }


        public Builder setWriteCallback(BleWriteCallback writeCallback) {
            this.writeCallback = writeCallback;
            return this;
        }


        /**
         * The array reference is stored as given, not copied, so later changes to it show through
         * getSendBytes.
         */
        public DKWriteModel create() {
            DKWriteModel writeModel = new DKWriteModel();
            writeModel.setSendBytes(this.sendBytes);
            writeModel.setWriteCallback(this.writeCallback);
            return writeModel;
        }

    }


}
