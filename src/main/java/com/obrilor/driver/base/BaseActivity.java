/*
 * Base for the app's activities: onCreate sets the layout from provideContentViewId, binds views,
 * fixes portrait orientation and a hidden keyboard, styles the status bar, registers with
 * MyApplication, attaches the presenter from createPresenter, then calls initView. It implements
 * BaseView so presenters can navigate, show or close the single progress dialog held in pDialog,
 * and finish the screen. onDestroy closes any open dialog and hands the activity back to
 * MyApplication, and Glide image loading is paused and resumed along with the activity.
 */
package com.obrilor.driver.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.obrilor.driver.R;
import com.obrilor.driver.app.MyApplication;

public abstract class BaseActivity<P extends BasePresenter> extends BaseToolbarTitle implements BaseView {

    public P presenter;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(provideContentViewId());
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initBar();
        MyApplication.getInstance().addActivity(this);
        // The presenter is attached before initView so initView can already use it; a null from
        // createPresenter means the screen runs without one.
        presenter = createPresenter();
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
        initView();
    }

    protected void initBar() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary) //状态栏颜色
                .statusBarDarkFont(true) //状态栏字体颜色是否为深
                .fitsSystemWindows(true).init(); //解决状态栏与布局颜色重叠问题
    }

    protected abstract int provideContentViewId();

    public abstract void initView();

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
        // The bundle travels as one nested extra under the key "data", the same key the fragment
        // base uses, so the target reads it with getBundleExtra("data").
        i.putExtra("data", bundle);
        startActivityForResult(i, requestCode);
    }

    @Override
    public void startActivity(Class activity, Bundle bundle) {
        startActivity(new Intent(getContext(), activity).putExtra("data", bundle));
    }


    //-----------------------dialog---------------------------

    @Override
    public void showProgressDialog(String tips, boolean cancelable) {
        // Any earlier dialog is closed first, so at most one progress dialog is tracked at a time.
        dialogDismiss();
        pDialog = new ProgressDialog(getContext());
        pDialog.setCancelable(cancelable);
        pDialog.setMessage(tips);
        // 设置ProgressDialog 的进度条是否不明确
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.show();
        // Both listeners clear pDialog while it is still this dialog, so a later dialogDismiss
        // does not act on a dialog that is already gone, and still closes a newer one.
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
        // Dismissing fires the dismiss listener, which then clears pDialog.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    /**
     * 取消软盘
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event) {
        //点击输入框的时候不为隐藏软键盘;反之，失去焦点时隐藏软件盘
        if (v != null && v instanceof EditText) {
            // Example: an EditText at window position (100, 200) of size 300 by 80 gives left 100,
            // right 400, top 200, bottom 280; a touch at (150, 250) is inside and returns false,
            // one at (150, 300) returns true. The bounds are strict, so a touch exactly on an edge
            // counts as outside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    @Override
    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void finishActivity() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialogDismiss();
        MyApplication.getInstance().finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Glide holds back image requests tied to this activity while it is paused; onResume lets
        // them continue.
        Glide.with(this).pauseRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

    /**
     * Subclasses override this to supply their presenter; the default null skips attachView.
     */
    public P createPresenter() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

}
