package com.obrilor.driver.bean;

import java.util.List;

/**
 * A page of goods sources.
 */
public class SupplyListAllBean {
    private List<SupplybillBean> list;

    public List<SupplybillBean> getList() {
        return list;
    }
}
