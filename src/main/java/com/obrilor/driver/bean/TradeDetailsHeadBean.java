/*
 * Holds two totals, allProfit and allWithdrawal, as Strings with plain accessors. They are null
 * until set and are never parsed or summed here.
 */
package com.obrilor.driver.bean;

public class TradeDetailsHeadBean {
    private String allProfit;
    private String allWithdrawal;

    public String getAllWithdrawal() {
        return allWithdrawal;
    }

    public void setAllWithdrawal(String allWithdrawal) {
        this.allWithdrawal = allWithdrawal;
    }

    public String getAllProfit() {
        return allProfit;
    }

    public void setAllProfit(String allProfit) {
        this.allProfit = allProfit;
    }
}
