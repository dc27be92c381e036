/*
 * Turns a task on or off by pairing an int task id with a switchStatus flag.
 */
package com.galrato.basemodule.data.network.model;

public class ReqSwitchAcTask {

    public int id;
    public boolean switchStatus;

    /**
     * Unlike ReqModifyAcTask, which names its task with a String taskId, this request takes the id
     * as an int.
     */
    public ReqSwitchAcTask(int id, boolean switchStatus) {
        this.id = id;
        this.switchStatus = switchStatus;
    }

    public int getId() {
        return id;
    }

    public boolean isSwitchStatus() {
        return switchStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
    }
}
