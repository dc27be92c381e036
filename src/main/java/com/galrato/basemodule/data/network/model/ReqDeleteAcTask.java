/*
 * Identifies one task by vin and taskId, both strings set through the constructor and adjustable
 * with setters.
 */
package com.galrato.basemodule.data.network.model;

public class ReqDeleteAcTask {
    public String vin;
    public String taskId;

    public ReqDeleteAcTask(String vin, String taskId) {
        this.vin = vin;
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getVin() {
        return vin;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
