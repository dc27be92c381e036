/*
 * Holds one common-problem record (description, theme, solution, an int id, and creation and
 * update times) as public fields with plain getters and setters and no other behaviour.
 */
package com.galrato.basemodule.data.network.model;

public class CommonProblemBean {

    public String commonDescription;
    public String commonTheme;
    /**
     * Both timestamps are kept as Strings exactly as assigned; this class neither parses nor
     * compares them, so ordering records by time needs parsing elsewhere.
     */
    public String createTime;
    public int    id;
    public String solution;
    public String updateTime;

    public String getCommonDescription() {
        return commonDescription;
    }

    public String getCommonTheme() {
        return commonTheme;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getSolution() {
        return solution;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCommonDescription(String commonDescription) {
        this.commonDescription = commonDescription;
    }

    public void setCommonTheme(String commonTheme) {
        this.commonTheme = commonTheme;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
