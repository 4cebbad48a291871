package com.obrilor.driver.bean;

import java.util.List;

/**
 * One group of choices for a new truck (the list's first group holds the lengths, the second the types).
 */
public class AddBusSelectBean {
    private List<ScreensBean> screens;

    public List<ScreensBean> getScreens() {
        return screens;
    }

    /**
     * One choice. show is kept by the client for the search filter: 1 shows the row.
     */
    public static class ScreensBean {
        private int id;
        private String factor;
        private int show = 1;

        public int getId() {
            return id;
        }

        public String getFactor() {
            return factor;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }
    }
}
