/*
 * Base RxJava subscriber for network calls: onStart checks connectivity and, if asked, shows a
 * loading dialog with an animated image; onNext forwards to _onNext; and onError maps the failure
 * to a user message for _onError. Both onCompleted and onError dismiss and drop the dialog. A
 * message saying the account logged in on another device is handled here instead: stored user info
 * is deleted, and a confirm dialog offers to restart at the login screen.
 */
package com.obrilor.driver.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.ui.activity.LoginActivity;
import com.obrilor.driver.view.MyDialog;
import com.obrilor.driver.view.PopDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class RxSubscribe<T> extends Subscriber<T> {

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);

    private Context mContext;
    private boolean mShowDialog;
    private PopDialog mDialog;

    public RxSubscribe(Context context, boolean showDialog) {
        mContext = context;
        mShowDialog = showDialog;
    }

    public RxSubscribe() {
    }

    @Override
    public void onCompleted() {
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
        if (mDialog != null&&mShowDialog) {
            mDialog.dismiss();
        }
        mDialog=null;
    }

    @Override
    public void onStart() {
        // Without a network, the subscription is cancelled and _onError gets the no-network
        // message, so no loading dialog is shown; isNetWorkConnected also returns false for a null
        // context.
        if (!isNetWorkConnected(mContext)) {
            if (!this.isUnsubscribed()) {
                this.unsubscribe();
            }
            _onError("网络不可用");
        } else {

            // The dialog is built only once per subscriber run; onCompleted and onError reset
            // mDialog to null so that a later onStart can build a fresh one.
            if (mDialog == null && mShowDialog) {
                View view = View.inflate(mContext, R.layout.pop_dialog, null);
                ImageView image = view.findViewById(R.id.image_view);
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(mContext).load(R.mipmap.loading_image).apply(options).into(image);
                mDialog = new PopDialog.Builder(mContext).create(view);
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                }
            }
        }
    }

    @Override
    public void onNext(T bean) {
        _onNext(bean);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Checks run in order: connectivity first, then timeouts and refused connections, then
        // HTTP errors, then the logged-in-elsewhere message. Anything else passes its raw message,
        // which may be null, to _onError.
        if (!isNetWorkConnected(mContext)) {
            _onError("网络不可用");
        } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            _onError("请求超时,请稍后再试...");
        } else if (e instanceof HttpException) {
            _onError("服务器异常，请稍后再试...");
        } else if (e.getMessage() != null && e.getMessage().contains("在其他设备上登录")) {
            UserInfo.delectUserInfo();
            // This branch does not call _onError. Confirming starts LoginActivity with NEW_TASK
            // and CLEAR_TASK, which empties the back stack, so the user cannot return to screens
            // from the ended session.
            new MyDialog(mContext, "提示", e.getMessage(), "取消", "确认", true) {
                @Override
                public void onRight() {
                    super.onRight();
                    Intent intent = new Intent(RxSubscribe.this.mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    RxSubscribe.this.mContext.startActivity(intent);
                }

                @Override
                public void onLeft() {
                    super.onLeft();

                }
            }.show();
        } else {
            _onError(e.getMessage());
        }
        if (mDialog != null&&mShowDialog) {
            mDialog.dismiss();
        }
        mDialog=null;
    }

    public static boolean isNetWorkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable() && mNetworkInfo.isConnected();
            }
        }
        return false;
    }
}
