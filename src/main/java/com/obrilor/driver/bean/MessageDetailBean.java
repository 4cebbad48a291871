/*
 * Holds one message's title, creation time and content as sent by the server, read through getters
 * only.
 */
package com.obrilor.driver.bean;

/**
 * One message.
 */
public class MessageDetailBean {
    private String title;
    private String createTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
