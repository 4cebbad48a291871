package com.obrilor.driver.bean;

/**
 * Answer to adding a driver: state 99 done, 100/102 refused with info, 101 a matching driver in obj.
 */
public class DriverBodyBean {
    private int state;
    private String info;
    private BodyCard obj;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }

    public BodyCard getObj() {
        return obj;
    }

    public static class BodyCard {
        private String name;
        private String num;
        private String phone;

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getPhone() {
            return phone;
        }
    }
}
