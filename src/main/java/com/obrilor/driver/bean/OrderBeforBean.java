package com.obrilor.driver.bean;

/**
 * Check before taking an order: result 0 allowed, 1 no bank card, 2 the truck has no driver.
 */
public class OrderBeforBean {
    private int result;

    public int getResult() {
        return result;
    }
}
