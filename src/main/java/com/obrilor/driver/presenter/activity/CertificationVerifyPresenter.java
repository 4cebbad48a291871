/*
 * Runs identity verification in three requests: card recognition on a map of RequestBody parts,
 * submission of the verification form, and a refresh of the cached user. Replies go to
 * view.addNewData as codes 1, 2 and 3.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.BodyIdBean;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.bean.UserBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * @desc 实名认证
 */
public class CertificationVerifyPresenter extends BasePresenter<ArrayObjectView> {
	public void OCRIdCard(Context context, Map<String, RequestBody> map) {
		// Recognition and auth both build their subscriber with true as its second argument, while
		// getUserInfo uses false.
		apiStores.OCRIdCard(UserInfo.getToken(), map).compose(RxHelper.handleResult()).
				subscribe(new RxSubscribe<BodyIdBean>(context, true) {
					@Override
					protected void _onNext(BodyIdBean bodyIdBean) {
						view.addNewData(null, 0, bodyIdBean, 1);
					}

					@Override
					protected void _onError(String message) {
						if (!TextUtils.isEmpty(message)) {
							ToastUtil.showLongToast(message);
						}
					}
				});
	}

	public void auth(Context context, Map<String, RequestBody> map){
		// The form map is passed through unchanged, and its NoDateBean reply is code 2.
		apiStores.auth(UserInfo.getToken(),map).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<NoDateBean>(context,true) {
			@Override
			protected void _onNext(NoDateBean noDateBean) {
				view.addNewData(null,0,noDateBean,2);
			}

			@Override
			protected void _onError(String message) {
				if (!TextUtils.isEmpty(message)) {
					ToastUtil.showLongToast(message);
				}
			}
		});
	}
	
	public void getUserInfo(Context context) {
		apiStores.getUserInfo(UserInfo.getToken()).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<UserBean>(context,false) {
			@Override
			protected void _onNext(UserBean userBean) {
				// The fresh UserBean is stored before the view is called with no data, so on code
				// 3 the view must read the user back from UserInfo; a failed refresh stays silent
				// and keeps the old cached user.
				UserInfo.setUser(userBean);
				view.addNewData(null,0,null,3);
			}

			@Override
			protected void _onError(String message) {
			}
		});
	}
}
