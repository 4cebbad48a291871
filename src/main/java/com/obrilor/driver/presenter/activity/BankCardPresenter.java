/*
 * Handles a bank card in four requests: ask for an SMS code, bind a card with a code, unbind a
 * card by id with a code, and run card recognition on a map of RequestBody parts. Each success
 * reaches view.addNewData with a code from 1 to 4. Only bindbankCard turns an error message into a
 * toast; the other three do nothing on failure.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.bean.OCRBankcardBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

import java.util.Map;

import okhttp3.RequestBody;

public class BankCardPresenter extends BasePresenter<ArrayObjectView> {

	/**
	 * 获取绑定短信验证码
	 */

	public void sendsms(Context context) {
		// The SMS is requested for the username cached in UserInfo. BindPhonePresenter.updatePhone
		// overwrites that username with the new phone after a successful change.
		apiStores.sendbindbanksms(UserInfo.getToken(), UserInfo.getUser().getUsername())
				.compose(RxHelper.handleResult())
				.subscribe(new RxSubscribe<NoDateBean>(context, false) {
					@Override
					protected void _onNext(NoDateBean result) {
						view.addNewData(null, 0, result, 1);
					}

					@Override
					protected void _onError(String message) {
					}
				});
	}

	/**
	 * 绑定银行卡
	 */

	public void bindbankCard(Context context, String bank, String cardNum, String code, String idCard, String name, String phone) {
		// All six strings are forwarded as given, with no local checks; the reply carries no data,
		// and the view is told only through code 2.
		apiStores.bindbankCard(UserInfo.getToken(), bank, cardNum, code, idCard, name, phone)
				.compose(RxHelper.handleResult())
				.subscribe(new RxSubscribe<NoDateBean>(context, false) {
					@Override
					protected void _onNext(NoDateBean result) {
						view.addNewData(null, 0, result, 2);
					}

					@Override
					protected void _onError(String message) {
						if (!TextUtils.isEmpty(message)) {
							ToastUtil.showLongToast(message);
						}
					}
				});
	}


	/**
	 * 解绑银行卡
	 */

	public void unbindbankCard(Context context, String bankCardId, String code) {
		// The card id and code are sent as given. On failure the empty handler gives no toast and
		// no code 3 callback.
		apiStores.unbindbankCard(UserInfo.getToken(), bankCardId, code).compose(RxHelper.handleResult())
				.subscribe(new RxSubscribe<NoDateBean>(context, false) {
					@Override
					protected void _onNext(NoDateBean result) {
						view.addNewData(null, 0, result, 3);
					}

					@Override
					protected void _onError(String message) {

					}
				});
	}

	/**
	 * 银行卡识别
	 */

	public void OCRBankcard(Context context, Map<String, RequestBody> map) {
		// The recognition result comes back as an OCRBankcardBean under code 4; a failure produces
		// no toast and no view call.
		apiStores.OCRBankcard(UserInfo.getToken(), map).compose(RxHelper.handleResult())
				.subscribe(new RxSubscribe<OCRBankcardBean>(context, false) {
					@Override
					protected void _onNext(OCRBankcardBean result) {
						view.addNewData(null, 0, result, 4);
					}

					@Override
					protected void _onError(String message) {

					}
				});
	}
}
