/*
 * Shows a full-screen launch page that asks the presenter for shared public data as soon as it is
 * created. When that data comes back under view tag 1, it is stored in UserInfo and the flash
 * image it names is loaded into the page. A background thread then waits two seconds and opens
 * MainActivity if a user is stored, or AuthorityActivity if not, and finally calls finishActivity.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.PublicDataBean;
import com.obrilor.driver.presenter.activity.SplashPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;

import java.util.List;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements ArrayObjectView {

    @BindView(R.id.image)
    ImageView image;

    @Override
    public void initView() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window goes full screen before the public-data request starts, so the flash image
        // has the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The reply arrives through addNewData with view tag 1; with no such reply the splash
        // stays on screen.
        presenter.getPublicData(this);
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void addNewData(List list, int num, Object data, int viewTag) {
        // Only tag 1 is handled; any other tag leaves the splash open with no navigation.
        if (viewTag == 1){
            //获取公共数据
            PublicDataBean publicDataBean = (PublicDataBean) data;
            // The public data is stored before the image loads and before the navigation thread
            // starts.
            UserInfo.setPub(publicDataBean);
            //加载图片
            Glide.with(this).load(publicDataBean.getCyrFlashpage()).into(image);
            // The wait runs on its own thread, so the UI thread can keep drawing the image during
            // the pause.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The splash stays up at least 2000 ms after the data arrives; an
                        // interrupt only cuts the wait short, and the code below still runs.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // A splash the user has backed out of opens nothing.
                    if (isFinishing()) {
                        return;
                    }
                    // Any non-null stored user leads to MainActivity; a null user leads to
                    // AuthorityActivity.
                    if (UserInfo.getUser() != null) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SplashActivity.this, AuthorityActivity.class);
                        startActivity(intent);
                    }
                    finishActivity();
                }
            }).start();
        }
    }
}
