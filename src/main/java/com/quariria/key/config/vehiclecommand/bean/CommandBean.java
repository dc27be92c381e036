/*
 * Holds one command entry that Gson reads from the configuration JSON, with plain accessors and a
 * validity check that rejects incomplete entries.
 */
package com.quariria.key.config.vehiclecommand.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Commands JSON description.
 */

public class CommandBean {
    /** Event ID. */
    public String eventId;
    /** Command value. */
    public String value;
    /** Decoding command. */
    @SerializedName("commandAndroid")
    public int encode;
    /** Command pass timeout setting. */
    public int timeout;
    /** Command description. */
    public String description;

    public String getDescription() {
        return description;
    }

    public int getEncode() {
        return encode;
    }

    public String getEventId() {
        return eventId;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getValue() {
        return value;
    }

    /** Check if command valid or not. */
    public boolean isValid() {
        // Both parts are required. A missing commandAndroid key leaves encode at 0, and a missing
        // or empty value fails TextUtils.isEmpty, so either one makes the entry invalid; negative
        // encodes are rejected too.
        return getEncode() > 0 && !TextUtils.isEmpty(getValue());
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEncode(int encode) {
        this.encode = encode;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
