/*
 * Holds the SDK version, commit ID and release date as plain strings. Every field starts as null
 * until its setter runs, and nothing here checks or parses the values.
 */
package com.quariria.key.sdk;

/**
 * SDK 版本信息：版本号、提交号、发布日期
 */
public class QuaririaSDKVersion {
    private String version;
    private String commitId;
    private String releaseDate;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCommitId() {
        return commitId;
    }

    public void setCommitId(String commitId) {
        this.commitId = commitId;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }
}
