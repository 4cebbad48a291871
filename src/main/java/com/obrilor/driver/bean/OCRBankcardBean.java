package com.obrilor.driver.bean;

/**
 * What the OCR of a bank card read: the bank and the card number.
 */
public class OCRBankcardBean {
    private String bank;
    private String bankCardNum;

    public String getBank() {
        return bank;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }
}
