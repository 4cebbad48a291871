/*
 * Base for the app's fragments, keeping the same BaseView contract as the activity base but taking
 * its context from the host activity. onCreateView inflates and binds the layout, onViewCreated
 * attaches the presenter and runs initView, and the flags track visibility so subclasses get
 * onShow and onHide both for show and hide transactions and for the user-visible hint used by
 * pagers. onDestroyView leaves EventBus if registered and releases the bound views.
 */
package com.obrilor.driver.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类
 */
public abstract class BaseFragment<P extends BasePresenter> extends BaseToolbarTitleFragemnt implements BaseView {
    /**
     * 布局根视图
     */
    private View mRootView;
    /**
     * 是否View初始化完成
     */
    private boolean hasCreateView = false;
    /**
     * 当前Fragment是否可见
     */
    protected boolean isFragmentVisible = false;
    public P presenter;
    Unbinder unbinder;
    private ProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flags are reset each time the view is rebuilt, so a recreated view starts as not yet
        // shown.
        initVariable();
        mRootView = inflater.inflate(provideContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
        initView();
        // The user-visible hint defaults to true, so a fragment outside a pager gets onShow once
        // its view is ready.
        if (!hasCreateView && getUserVisibleHint()) {
            onShow();
            isFragmentVisible = true;
        }
    }

    protected abstract int provideContentViewId();

    /**
     * 初始化属性
     */
    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //hidden状态判断是否加载
        if (mRootView == null) {
            return;
        }
        hasCreateView = true;
        if (!hidden) {
            onShow();
            isFragmentVisible = true;
            //显示时加载数据,需要显示的情况下调用的懒加载
        } else {
            if (isFragmentVisible) {
                onHide();
                isFragmentVisible = false;
            }
        }
    }

    /**
     * 如果是与ViewPager一起使用，调用的是setUserVisibleHint
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mRootView == null) {
            return;
        }
        hasCreateView = true;
        if (isVisibleToUser) {
            onShow();
            isFragmentVisible = true;
        } else if (isFragmentVisible) {
            onHide();
            isFragmentVisible = false;
        }
    }

    /**
     * 显示
     */
    public void onShow() {

    }

    /**
     * 隐藏
     */
    public void onHide() {

    }

    public abstract void initView();

//-----------------------dialog---------------------------

    @Override
    public void showProgressDialog(String tips, boolean cancleable) {
        dialogDismiss();
        pDialog = new ProgressDialog(getContext());
        pDialog.setCancelable(cancleable);
        pDialog.setMessage(tips);
        // 设置ProgressDialog 的进度条是否不明确
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.show();
        // A listener registered for an old dialog compares identity, so its late callback cannot
        // clear the field once a newer dialog has replaced it.
        pDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialog == pDialog) {
                    pDialog = null;
                }
            }
        });
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (dialog == pDialog) {
                    pDialog = null;
                }
            }
        });
    }

    @Override
    public void dialogDismiss() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    @Override
    public void startActivity(Class activity) {
        startActivity(new Intent(getContext(), activity));
    }

    @Override
    public void startActivityForResult(Class activity, int requestCode) {
        startActivityForResult(new Intent(getContext(), activity), requestCode);
    }

    @Override
    public void startActivityForResult(Class activity, Bundle bundle, int requestCode) {
        Intent i = new Intent(getContext(), activity);
        i.putExtra("data", bundle);
        startActivityForResult(i, requestCode);
    }

    @Override
    public void startActivity(Class activity, Bundle bundle) {
        startActivity(new Intent(getContext(), activity).putExtra("data", bundle));
    }

    /**
     * 解绑定
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only fragments that registered with EventBus are unregistered; unbind then drops the
        // view references taken in onCreateView.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Subclasses return their presenter here; null means none is attached.
     */
    public P createPresenter() {
        return null;
    }

    @Override
    public Context getContext() {
        // getActivity is null while the fragment is detached, and so is this context.
        return getActivity();
    }

    /**
     * Left empty: a fragment does not finish its host activity through this call.
     */
    @Override
    public void finishActivity() {
    }
}
