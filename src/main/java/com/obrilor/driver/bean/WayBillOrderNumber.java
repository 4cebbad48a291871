/*
 * Wraps a single waybillId String with a getter and setter. It reads null until set.
 */
package com.obrilor.driver.bean;

public class WayBillOrderNumber {
    private String waybillId;

    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }
}
