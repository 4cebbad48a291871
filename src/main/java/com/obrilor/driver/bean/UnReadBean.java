package com.obrilor.driver.bean;

/**
 * Count of unread messages.
 */
public class UnReadBean {
    private int unread;

    public int getUnread() {
        return unread;
    }
}
