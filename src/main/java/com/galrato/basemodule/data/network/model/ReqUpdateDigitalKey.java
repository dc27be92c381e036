/*
 * Names a digital key by its String id and gives the int keyStatus to set on it.
 */
package com.galrato.basemodule.data.network.model;

public class ReqUpdateDigitalKey {
    public String id;
    public int keyStatus;

    /**
     * The key id here is a String, and keyStatus accepts any int because no range is checked.
     */
    public ReqUpdateDigitalKey(String id, int keyStatus) {
        this.id = id;
        this.keyStatus = keyStatus;
    }

    public String getId() {
        return id;
    }

    public int getKeyStatus() {
        return keyStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyStatus(int keyStatus) {
        this.keyStatus = keyStatus;
    }
}
