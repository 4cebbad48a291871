package com.obrilor.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter group of the goods list. selectType 0 is single choice; currentindex is the client's
 * index of the chosen item in a single-choice group.
 */
public class FilterItemBean {
    private int type;
    private String name;
    private int selectType;
    private List<ScreensBean> screens;
    private int currentindex;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getSelectType() {
        return selectType;
    }

    /** A group the server sends without items reads as one with no items. */
    public List<ScreensBean> getScreens() {
        return screens == null ? new ArrayList<ScreensBean>() : screens;
    }

    public int getCurrentindex() {
        return currentindex;
    }

    public void setCurrentindex(int currentindex) {
        this.currentindex = currentindex;
    }

    /**
     * select is kept by the client: 1 chosen, 0 not.
     */
    public static class ScreensBean {
        private int id;
        private String factor;
        private int select;

        public int getId() {
            return id;
        }

        public String getFactor() {
            return factor;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
