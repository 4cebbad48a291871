/*
 * Loads a header summary and paged detail rows for a given month, both with the stored token.
 * tradeDetailsHead delivers its bean under tag 1, and tradeDetails delivers a TradeListBean under
 * tag 2, both through the object slot of addNewData. Neither error handler does anything, so a
 * failed request leaves the view as it was.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.TradeDetailsHeadBean;
import com.obrilor.driver.bean.TradeListBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;

public class DealDetailPresenter extends BasePresenter<ArrayObjectView> {
    public void tradeDetailsHead(final Context context,String month){
        apiStores.tradeDetailsHead(UserInfo.getToken(), month)
                .compose(RxHelper.<TradeDetailsHeadBean>handleResult())
                .subscribe(new RxSubscribe<TradeDetailsHeadBean>(context, false) {
                    @Override
                    protected void _onNext(TradeDetailsHeadBean tradeDetailsHeadBean) {
                        view.addNewData(null,0,tradeDetailsHeadBean,1);
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }


    public void tradeDetails(final Context context,String month,final int page){
        // The month string is passed through as given, and the page becomes its decimal text with
        // a fixed size of "20".
        apiStores.tradeDetails(UserInfo.getToken(), month,page+"","20")
                .compose(RxHelper.<TradeListBean>handleResult())
                .subscribe(new RxSubscribe<TradeListBean>(context, false) {
                    @Override
                    protected void _onNext(TradeListBean tradeListBean) {
                        // Unlike the list presenters, the whole TradeListBean goes in the object
                        // slot, the page is echoed in the page slot, and the list slot stays null.
                        view.addNewData(null,page,tradeListBean,2);
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

}
