/*
 * SDK version record (version, commit id, release date) that, because the constructor is private,
 * can only be created through its Builder; toString renders it as JSON with Gson and drops unset
 * null fields.
 */
package com.quariria.key.config;

import com.google.gson.Gson;

/**
 * sdk 版本信息
 */
public class QuaririaVersion {

    public String version; // 版本号
    public String commitId; // commit id
    public String releaseDate; // 发版日期

    public String getCommitId() {
        return commitId;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getVersion() {
        return version;
    }


    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    /**
     * Takes a snapshot of the builder's three fields.
     */
    private QuaririaVersion(Builder builder) {
        version = builder.version;
        commitId = builder.commitId;
        releaseDate = builder.releaseDate;

    }


    public static class Builder {
        public String version; // 版本号

        public String commitId; // commit id

        public String releaseDate; // 发版日期

        public Builder() {
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }


        public Builder setCommitId(String commitId) {
            this.commitId = commitId;
            return this;
        }


        public Builder setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
            return this;
        }


        public QuaririaVersion build() {
            return new QuaririaVersion(this);
        }
    }
}
