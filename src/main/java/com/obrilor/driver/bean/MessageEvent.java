package com.obrilor.driver.bean;

/**
 * EventBus event between screens. type tells the subscriber what to do: MainActivity selects bottom
 * tab 0 or 2 for types 0 and 2, WaybillFragment answers 10 by posting 0.
 */
public class MessageEvent<T> {
    private int type;

    public MessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
