/*
 * Holds one version record: an id, a version string, installationPackage and file name strings, a
 * description, integer compulsory, softType and status values, a creation time, a user name and a
 * float file size. It is a Parcelable, so writeToParcel and the Parcel constructor share one
 * eleven-field order, and CREATOR rebuilds instances on the reading side.
 */
package com.galrato.basemodule.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewVersionBean implements Parcelable{
    public int id;
    public String version;
    public String installationPackage;
    public String description;
    public int compulsory;
    public int softType;
    public String createTime;
    public int status;
    public String fileName;
    public String userName;
    /**
     * A float keeps about seven significant digits, so large sizes round; for example, 123456789
     * is stored as 123456792, the nearest value a float can hold.
     */
    public float fileSize;

    public int getCompulsory() {
        return compulsory;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getFileName() {
        return fileName;
    }

    public float getFileSize() {
        return fileSize;
    }

    public int getId() {
        return id;
    }

    public String getInstallationPackage() {
        return installationPackage;
    }

    public int getSoftType() {
        return softType;
    }

    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getVersion() {
        return version;
    }

    public void setCompulsory(int compulsory) {
        this.compulsory = compulsory;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(float fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstallationPackage(String installationPackage) {
        this.installationPackage = installationPackage;
    }

    public void setSoftType(int softType) {
        this.softType = softType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public NewVersionBean() {
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.version);
        dest.writeString(this.installationPackage);
        dest.writeString(this.description);
        dest.writeInt(this.compulsory);
        dest.writeInt(this.softType);
        dest.writeString(this.createTime);
        dest.writeInt(this.status);
        dest.writeString(this.fileName);
        dest.writeString(this.userName);
        dest.writeFloat(this.fileSize);
    }

    /**
     * Reads the fields back in the same order they were written; inserting or dropping one read
     * would shift every later value onto the wrong field.
     */
    public NewVersionBean(Parcel in) {
        this.id = in.readInt();
        this.version = in.readString();
        this.installationPackage = in.readString();
        this.description = in.readString();
        this.compulsory = in.readInt();
        this.softType = in.readInt();
        this.createTime = in.readString();
        this.status = in.readInt();
        this.fileName = in.readString();
        this.userName = in.readString();
        this.fileSize = in.readFloat();
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<NewVersionBean> CREATOR = new Parcelable.Creator<NewVersionBean>() {
        @Override
        public NewVersionBean createFromParcel(Parcel source) {
            return new NewVersionBean(source);
        }

        @Override
        public NewVersionBean[] newArray(int size) {
            return new NewVersionBean[size];
        }
    };
}
