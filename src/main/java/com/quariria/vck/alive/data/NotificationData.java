/*
 * Carries the settings for a status-bar notification: id, title, content text, icon resource,
 * subtitle, channel id, a free-form extra string and a visible flag. Every field has a public
 * default, so a bare instance is usable as it is, and each setter overwrites one value. The object
 * is Parcelable. The Parcel constructor reads the eight fields in the same order writeToParcel
 * writes them, so a change to one side must be mirrored on the other.
 */
package com.quariria.vck.alive.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quariria.vck.alive.R;

/**
 * @desc: 通知栏配置数据类
 */

public class NotificationData implements Parcelable {

    /** 默认通知id */
    public int notificationId = 1024;
    /** 默认标题 */
    public String title = "数字钥匙";
    /** 默认文本内容 */
    public String content = "正在运行...";
    /** 默认图标 */
    public int icon = R.drawable.ic_dk_notification;
    /** 默认子标题 */
    public String subtitle;
    /** 默认通道id */
    public String channelId ="DigitalKey";

    /** 是否支持点击事件 */
    public boolean visible = true;

    public String getExtra() {
        return extra;
    }

    /**
     * @param extra 拓展字段
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String extra;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIcon() {
        // A negative icon id counts as unset and is replaced in the field itself by the default
        // drawable, so later reads and parcelling also see the default. Zero or any positive value
        // is returned unchanged.
        if(this.icon < 0){
            this.icon = R.drawable.ic_dk_notification;
        }
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void clearTitle(String s) {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, title, content, icon, subtitle, channel id, extra, visible. The
        // Parcel constructor below depends on this exact sequence.
        dest.writeInt(this.notificationId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.icon);
        dest.writeString(this.subtitle);
        dest.writeString(this.channelId);
        dest.writeString(this.extra);
        // The boolean is stored as a single byte, 1 or 0.
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
    }

    public NotificationData() {
    }

    public NotificationData(Parcel in) {
        // Values from the parcel replace every field default, including null strings that were
        // written for unset fields.
        this.notificationId = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.icon = in.readInt();
        this.subtitle = in.readString();
        this.channelId = in.readString();
        this.extra = in.readString();
        // Any nonzero byte counts as visible.
        this.visible = in.readByte() != 0;
    }

    public static final Parcelable.Creator<NotificationData> CREATOR
            = new Parcelable.Creator<NotificationData>() {
        public NotificationData createFromParcel(Parcel source) {
            return new NotificationData(source);
        }

        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };
}
