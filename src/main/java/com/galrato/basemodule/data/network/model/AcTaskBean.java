/*
 * Models a set of scheduled tasks. The outer object holds a count limit and a list of entries, and
 * each nested DataBean describes one entry with air volume, day of week, duration, reservation
 * time, temperature, userId, vin and an on/off switch. Only DataBean is Parcelable, so the outer
 * object cannot be written to a Parcel itself; its entries can be passed one by one or as a list
 * of Parcelables.
 */
package com.galrato.basemodule.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/*
  Describe: 空调定时
 */
public class AcTaskBean {
    /**
     * Nothing here compares countLimit with the size of taskList, so a list longer than the limit
     * is stored as given.
     */
    public int countLimit;

    public List<DataBean> taskList;

    public int getCountLimit() {
        return countLimit;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller are seen by
     * this object; the field is null unless set.
     */
    public List<DataBean> getTaskList() {
        return taskList;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public void setTaskList(List<DataBean> taskList) {
        this.taskList = taskList;
    }

    public static class DataBean implements Parcelable {
        public int    airVolume;
        public String dayOfWeek;
        public int    duration;
        public String id;
        public String reservationTime;
        public int    temperature;
        public String userId;
        public String vin;

        public int getAirVolume() {
            return airVolume;
        }

        public String getDayOfWeek() {
            return dayOfWeek;
        }

        public int getDuration() {
            return duration;
        }

        public String getId() {
            return id;
        }

        public String getReservationTime() {
            return reservationTime;
        }

        public boolean getSwitchStatus() {
            return switchStatus;
        }

        public int getTemperature() {
            return temperature;
        }

        public String getUserId() {
            return userId;
        }

        public String getVin() {
            return vin;
        }

        public void setAirVolume(int airVolume) {
            this.airVolume = airVolume;
        }

        public void setDayOfWeek(String dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReservationTime(String reservationTime) {
            this.reservationTime = reservationTime;
        }

        public void setSwitchStatus(boolean switchStatus) {
            this.switchStatus = switchStatus;
        }

        public void setTemperature(int temperature) {
            this.temperature = temperature;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        /**
         * Although it is declared after the accessors, this field is still part of the parcel and
         * is written last as a single byte.
         */
        public boolean switchStatus;

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.airVolume);
            dest.writeString(this.dayOfWeek);
            dest.writeInt(this.duration);
            dest.writeString(this.id);
            dest.writeString(this.reservationTime);
            dest.writeInt(this.temperature);
            dest.writeString(this.userId);
            dest.writeString(this.vin);
            // A boolean goes out as byte 1 or 0. The reading side treats any nonzero byte as true,
            // so a byte of 2 would also read back as true.
            dest.writeByte(this.switchStatus ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads in the same order as writeToParcel: int, String, int, String, String, int, String,
         * String, byte. Any change to one list must be mirrored in the other.
         */
        public DataBean(Parcel in) {
            this.airVolume = in.readInt();
            this.dayOfWeek = in.readString();
            this.duration = in.readInt();
            this.id = in.readString();
            this.reservationTime = in.readString();
            this.temperature = in.readInt();
            this.userId = in.readString();
            this.vin = in.readString();
            this.switchStatus = in.readByte() != 0;
        }

        public static final Parcelable.Creator<DataBean> CREATOR =
                new Parcelable.Creator<DataBean>() {
                    @Override
                    public DataBean createFromParcel(Parcel source) {
                        return new DataBean(source);
                    }

                    @Override
                    public DataBean[] newArray(int size) {
                        return new DataBean[size];
                    }
                };
    }
}
