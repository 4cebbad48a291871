/*
 * Loads data for a home screen: pages of supply orders, filter options, load and unload cities,
 * and the value of a scanned code. Each method sends one request through apiStores, passes it
 * through RxHelper.handleResult, and reports to the shared view through addNewData, whose last
 * argument says which request answered: 1 supply list, 2 filters, 3 cities, 4 code value, 5 failed
 * supply page. The methods do not depend on each other and may be called in any order, and the
 * view field is read when a callback runs, not when the request starts.
 */
package com.obrilor.driver.presenter.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.AllCityBean;
import com.obrilor.driver.bean.FilterItemBean;
import com.obrilor.driver.bean.QRCodeBean;
import com.obrilor.driver.bean.SupplyListAllBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

import java.util.List;

public class HomePresenter extends BasePresenter<ArrayObjectView> {

    public void getsupplyOrder(Context context, String loadPlace, int page, String pickDistance, String searchType, String unloadPlace, String coordinate) {
        // The page goes as a string with a fixed size of "20", so page 3 sends "3". The last
        // argument is the user's id as a string, or an empty string when UserInfo holds no user.
        apiStores.getsupplyOrder(loadPlace, page + "", "20", pickDistance, searchType, unloadPlace,coordinate,UserInfo.getUser() == null ? "" :
                UserInfo.getUser().getId() + "")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<SupplyListAllBean>(context, true) {
                    @Override
                    protected void _onNext(SupplyListAllBean bean) {
                        // Only the bean's list is forwarded, tagged with the page that was asked
                        // for, so other fields of SupplyListAllBean never reach the view.
                        view.addNewData(bean.getList(), page, null, 1);
                    }

                    @Override
                    protected void _onError(String message) {
                        // A null or empty message skips both the toast and the failure callback,
                        // so in that case the view gets no signal at all for this page.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showLongToast(message);
                            // 5 marks a failed page load
                            view.addNewData(null, page, null, 5);
                        }

                    }
                });

    }

    public void getGssScreen(Context context) {
        apiStores.getGssScreen()
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<List<FilterItemBean>>(context, false) {
                    @Override
                    protected void _onNext(List<FilterItemBean> filterItemBeen) {
                        // Filter options arrive with page 0 and code 2, and the list is passed on
                        // unchanged.
                        view.addNewData(filterItemBeen, 0, null, 2);
                    }

                    // Errors are ignored here: there is no toast and no callback, so the view
                    // keeps whatever filter state it already had.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    public void getgssloadandunload(Context context, String coordinate) {
        apiStores.getgssloadandunload(coordinate)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<AllCityBean>(context, false) {
                    @Override
                    protected void _onNext(AllCityBean allCityBean) {
                        // The city data goes in the third argument as a plain object, so the view
                        // has to cast it back to AllCityBean when it sees code 3.
                        view.addNewData(null, 0, allCityBean, 3);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    public void getCodeValue(Context context, String code) {
        // Unlike the supply list, this call sends the stored token rather than the user id.
        apiStores.getCodeValue(UserInfo.getToken(), code)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<QRCodeBean>(context, false) {
                    @Override
                    protected void _onNext(QRCodeBean qrCodeBean) {
                        // Code 4 carries the QRCodeBean in the object slot.
                        view.addNewData(null, 0, qrCodeBean, 4);
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure only a non-empty message is toasted, and the view gets no
                        // callback for a failed lookup.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showLongToast(message);
                        }
                    }
                });
    }


}
