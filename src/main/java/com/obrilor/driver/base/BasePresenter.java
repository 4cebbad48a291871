/*
 * Holds the view it drives and the API service; both stay null until attachView fetches the
 * service from NetHttpApi.
 */
package com.obrilor.driver.base;

import com.obrilor.driver.api.API;
import com.obrilor.driver.net.NetHttpApi;

public class BasePresenter<V> {
    protected V view;
    protected API apiStores;

    public void attachView(V view) {
        this.view = view;
        apiStores = NetHttpApi.getInstance().getService(API.class);
    }
}
