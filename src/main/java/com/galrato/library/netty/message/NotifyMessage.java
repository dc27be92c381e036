/*
 * Plain holder for a notification's numeric type, title and text content. The fields are public
 * with accessors, and unset fields read as 0 or null.
 */
package com.galrato.library.netty.message;

/**
 * Push notification from the server (command 7): shown to the user, then acknowledged with
 * its type.
 */
public class NotifyMessage {
    public int type;
    public String title;
    public String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
