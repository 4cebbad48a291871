/*
 * Holds the signed-in account as parsed from the server. Only username, hasBankCard and headurl
 * have setters, so the client can update just those locally. The accessToken, balance and
 * verification state stay as parsed.
 */
package com.obrilor.driver.bean;

/**
 * The signed-in account, stored as JSON by UserInfo. username is the phone number; cyrVerify 1 means
 * verified; hasBankCard 1 means a card is bound.
 */
public class UserBean {
    private int id;
    private String accessToken;
    private String username;
    private String name;
    private String idCard;
    private int cyrVerify;
    private int hasBankCard;
    /**
     * The balance is text, like the other money values in these beans, not a number.
     */
    private String balance;
    private String headurl;

    public int getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getCyrVerify() {
        return cyrVerify;
    }

    public int getHasBankCard() {
        return hasBankCard;
    }

    public void setHasBankCard(int hasBankCard) {
        this.hasBankCard = hasBankCard;
    }

    public String getBalance() {
        return balance;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }
}
