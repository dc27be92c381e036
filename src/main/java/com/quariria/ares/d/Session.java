/*
 * Holds one analytics session as an event: construction gives it a random UUID session id and its
 * creation time as epoch milliseconds in a string, the closing time is set later by whoever ends
 * it, and nextSeqNum hands out a sequence number for each event in the session.
 */
package com.quariria.ares.d;

import com.quariria.ares.core.AnalyticsEvent;
import com.quariria.ares.core.SdkConfig;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

// session事件实体类
public class Session extends AnalyticsEvent {

    /**
     * Atomic, so concurrent callers of nextSeqNum each get a distinct number; the count starts at
     * 0 for every new session.
     */
    public AtomicInteger seqNum = new AtomicInteger(0);

    public String id;
    public String sessionId;
    public String createdTime;
    public String closedTime;
    public String mobile;
    public String type;

    public Session(SdkConfig sdkConfig) {
        sessionId = UUID.randomUUID().toString();
        createdTime = String.valueOf(System.currentTimeMillis());
    }

    public String getClosedTime() {
        return closedTime;
    }

    public void setClosedTime(String closedTime) {
        this.closedTime = closedTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int nextSeqNum() {
        // getAndIncrement returns the value before adding one, so the first call yields 0, the
        // next 1, and so on.
        return seqNum.getAndIncrement();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // seq_num prints the counter's current value, which is the number the next nextSeqNum call
        // would return.
        return "Session{" +
                "seq_num=" + seqNum +
                ", id='" + id + '\'' +
                ", session_id='" + sessionId + '\'' +
                ", created_time='" + createdTime + '\'' +
                ", closed_time='" + closedTime + '\'' +
                ", mobile='" + mobile + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
