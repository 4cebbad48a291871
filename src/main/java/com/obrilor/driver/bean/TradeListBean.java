/*
 * Holds one page of wallet trades. Each trade has its amount, update time, a type number and two
 * free-form text fields, param1 and param2; all fields are read-only strings except type.
 */
package com.obrilor.driver.bean;

import java.util.List;

/**
 * A page of wallet trades.
 */
public class TradeListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * type 0 is income.
     */
    public static class ListBean {
        private String param1;
        private String param2;
        /**
         * The amount is kept as text, so any sum needs parsing first.
         */
        private String tradeAmount;
        private String updateTime;
        private int type;

        public String getParam1() {
            return param1;
        }

        public String getParam2() {
            return param2;
        }

        public String getTradeAmount() {
            return tradeAmount;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getType() {
            return type;
        }
    }
}
