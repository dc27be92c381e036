/*
 * Holds card, plate and vin strings, profile strings, a customer id, a token, bleFlag and bleMac,
 * configuration strings and a list of host entries. The outer class is a plain holder and is not
 * Parcelable, while the nested ServerListBean is, so single host entries can be written into a
 * Parcel on their own.
 */
package com.galrato.basemodule.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LoginBean {

    public String cardNo;
    public String licenseNo;
    public String vin;
    public String avatar;
    public String emergencyCall;
    public String vehicleSeries;
    public String nickName;
    /**
     * A primitive int, so it reads as 0 until set rather than null.
     */
    public int customerId;
    public String token;
    /**
     * False until set.
     */
    public boolean bleFlag;
    public String bleMac;
    public String confDescCode;
    public String confName;

    /**
     * Null until set; getServerList and setServerList pass this reference through unchanged, so
     * edits made to the list through either one change the list this object holds.
     */
    public List<ServerListBean> serverList;

    public String getAvatar() {
        return avatar;
    }

    public String getBleMac() {
        return bleMac;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getConfDescCode() {
        return confDescCode;
    }

    public String getConfName() {
        return confName;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getEmergencyCall() {
        return emergencyCall;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getNickName() {
        return nickName;
    }

    public List<ServerListBean> getServerList() {
        return serverList;
    }

    public String getToken() {
        return token;
    }

    public String getVehicleSeries() {
        return vehicleSeries;
    }

    public String getVin() {
        return vin;
    }

    public boolean isBleFlag() {
        return bleFlag;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBleFlag(boolean bleFlag) {
        this.bleFlag = bleFlag;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setConfDescCode(String confDescCode) {
        this.confDescCode = confDescCode;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setEmergencyCall(String emergencyCall) {
        this.emergencyCall = emergencyCall;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setServerList(List<ServerListBean> serverList) {
        this.serverList = serverList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVehicleSeries(String vehicleSeries) {
        this.vehicleSeries = vehicleSeries;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Host, port and priority of one serverList entry. It is static, so CREATOR can build it
     * without an outer LoginBean instance.
     */
    public static class ServerListBean implements Parcelable {
        public String host;
        public int port;
        public int priority;

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }

        public int getPriority() {
            return priority;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        /**
         * Needed alongside the Parcel constructor, since declaring that one removes Java's
         * implicit no-argument constructor.
         */
        public ServerListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes host, port and priority in that order; the Parcel constructor must read the same
         * sequence, otherwise port and priority would receive each other's values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.host);
            dest.writeInt(this.port);
            dest.writeInt(this.priority);
        }

        /**
         * Reads fields back in write order; CREATOR.createFromParcel calls it.
         */
        public ServerListBean(Parcel in) {
            this.host = in.readString();
            this.port = in.readInt();
            this.priority = in.readInt();
        }

        /**
         * Must stay public, static and named CREATOR for Android to find it by name when
         * unparcelling.
         */
        public static final Parcelable.Creator<ServerListBean> CREATOR = new Parcelable.Creator<ServerListBean>() {
            @Override
            public ServerListBean createFromParcel(Parcel source) {
                return new ServerListBean(source);
            }

            @Override
            public ServerListBean[] newArray(int size) {
                return new ServerListBean[size];
            }
        };
    }

}
