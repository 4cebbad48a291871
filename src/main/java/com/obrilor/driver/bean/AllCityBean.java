/*
 * Groups one CityBean with two lists of CityBean entries, exposed through plain getters and
 * setters.
 */
package com.obrilor.driver.bean;

import java.util.List;

public class AllCityBean {

    private CityBean city;
    /**
     * The setters store the given list reference without copying and the getters return it, so
     * changes to a list are shared; both lists are null until set.
     */
    private List<CityBean> loadPlaces;
    private List<CityBean> unloadPlaces;

    public CityBean getCity() {
        return city;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    public List<CityBean> getLoadPlaces() {
        return loadPlaces;
    }

    public void setLoadPlaces(List<CityBean> loadPlaces) {
        this.loadPlaces = loadPlaces;
    }

    public List<CityBean> getUnloadPlaces() {
        return unloadPlaces;
    }

    public void setUnloadPlaces(List<CityBean> unloadPlaces) {
        this.unloadPlaces = unloadPlaces;
    }

}
