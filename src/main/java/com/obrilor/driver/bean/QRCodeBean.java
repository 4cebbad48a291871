package com.obrilor.driver.bean;

/**
 * Meaning of a scanned code: type 1 a goods source, 2 a shipper, 3 and 4 codes that can't be used.
 */
public class QRCodeBean {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
