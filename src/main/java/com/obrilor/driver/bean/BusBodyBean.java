/*
 * Read-only result with no setters: the caller branches on state, then reads either info or the
 * nested truck record.
 */
package com.obrilor.driver.bean;

/**
 * Answer to adding a truck: state 99 done, 100 refused with info, 101 a matching truck in obj.
 */
public class BusBodyBean {
    private int state;
    private String info;
    private ObjBean obj;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String plateNumber;
        /**
         * plateType is a number code, while the truck's type and length arrive as text.
         */
        private int plateType;
        private String type;
        private String length;

        public String getPlateNumber() {
            return plateNumber;
        }

        public int getPlateType() {
            return plateType;
        }

        public String getType() {
            return type;
        }

        public String getLength() {
            return length;
        }
    }
}
