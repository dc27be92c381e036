/*
 * Carries one GATT event: a result code from DKBluetooth, plus either the received or written
 * bytes or a message. Each constructor leaves the fields it does not take as null.
 */
package com.quariria.key.multi.bluetooth.model;

public class DKBleResultModel {

    public int resultCode;
    public byte[] data;
    public String resultMsg;

    public DKBleResultModel(int resultCode) {
        this.resultCode = resultCode;
    }

    public DKBleResultModel(int resultCode, String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    /**
     * Used for received and written data. The array is stored as given, not copied.
     */
    public DKBleResultModel(int resultCode, byte[] data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
