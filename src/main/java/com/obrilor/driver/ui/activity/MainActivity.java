package com.obrilor.driver.ui.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.listener.OnResultListener;
import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.MessageEvent;
import com.obrilor.driver.bean.UnReadBean;
import com.obrilor.driver.bean.VerisonBean;
import com.obrilor.driver.presenter.activity.MainPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.UpdataAdapter;
import com.obrilor.driver.ui.fragment.PersonalCenterFragment;
import com.obrilor.driver.ui.fragment.SettlementFragment;
import com.obrilor.driver.ui.fragment.SupplyFragment;
import com.obrilor.driver.ui.fragment.WaybillFragment;
import com.obrilor.driver.view.PopDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements ArrayObjectView, BottomNavigationBar.OnTabSelectedListener, OnDownloadListener {
    @BindView(R.id.mframe)
    FrameLayout mframe;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    int currentTab = 0;
    TextBadgeItem numberBadgeItem = new TextBadgeItem();
    private PopDialog updatePop;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        initDatas();
        initEvents();
        presenter.getVerison(this);
        if (UserInfo.getUser() != null) {
            JPushInterface.setAlias(getApplicationContext(), 1, UserInfo.getUser().getUsername());
            LocationOpenApi.init(this,
                    getApplication().getPackageName(),
                    "YOUR_APP_SECURITY", "YOUR_ENTERPRISE_SENDER_CODE",
                    "debug", new OnResultListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {

                        }
                    });
        }

    }

    private void initDatas() {
        EventBus.getDefault().register(this);
        bottomNavigationBar.setActiveColor(R.color.white)
                .setInActiveColor(R.color.font_black)
                .setBarBackgroundColor(R.color.text_red);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_RIPPLE);
        bottomNavigationBar.setAutoHideEnabled(true);
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.icon_home_supply2, "货源")
                        .setInactiveIconResource(R.drawable.icon_home_supply))
                .addItem(new BottomNavigationItem(R.drawable.icon_home_waybill2, "运单")
                        .setInactiveIconResource(R.drawable.icon_home_waybill))
                .addItem(new BottomNavigationItem(R.drawable.icon_home_pay2, "结算")
                        .setInactiveIconResource(R.drawable.icon_home_pay))
                .addItem(new BottomNavigationItem(R.drawable.icon_home_mine2, "我的")
                        .setInactiveIconResource(R.drawable.icon_home_mine)
                        .setBadgeItem(numberBadgeItem))
                .setFirstSelectedPosition(0)
                .initialise();
        bottomNavigationBar.selectTab(0, true);
        list = getFragments();
        setDefaultFragment();
    }

    SupplyFragment homeFragment1;
    WaybillFragment homeFragment2;
    SettlementFragment homeFragment3;
    PersonalCenterFragment homeFragment4;

    private ArrayList<Fragment> list;

    private ArrayList<Fragment> getFragments() {
        homeFragment1 = SupplyFragment.newInstance();
        homeFragment2 = WaybillFragment.newInstance();
        homeFragment3 = SettlementFragment.newInstance();
        homeFragment4 = PersonalCenterFragment.newInstance();

        ArrayList<Fragment> list = new ArrayList<>();
        list.add(homeFragment1);
        list.add(homeFragment2);
        list.add(homeFragment3);
        list.add(homeFragment4);
        return list;
    }

    //设置默认的
    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.mframe, homeFragment1);
        transaction.commit();
    }


    private void initEvents() {
        bottomNavigationBar.setTabSelectedListener(this);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void start() {

    }

    @Override
    public void addNewData(List list, int num, Object object, int responseType) {
        switch (responseType) {
            case 1:
                VerisonBean versionBean = (VerisonBean) object;
                if (TextUtils.equals(getVersionName(this), versionBean.getVersionName())) {
                    return;
                }
                View view = View.inflate(this, R.layout.pop_show_update, null);
                updatePop = new PopDialog.Builder(this).create(view);
                Window dialogWindow = updatePop.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.dimAmount = 0.35f;
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.CENTER);
                if (versionBean.isForced()) {
                    updatePop.setCanceledOnTouchOutside(false);
                } else {
                    updatePop.setCanceledOnTouchOutside(true);
                }
                TextView title = view.findViewById(R.id.version_name);
                title.setText(versionBean.getVersionName());
                RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
                TextView updateNow = view.findViewById(R.id.update_now);
                TextView updateLater = view.findViewById(R.id.update_later);
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(new UpdataAdapter(this, versionBean.getContent()));
                RxView.clicks(updateNow).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object click) throws Exception {
                        UpdateConfiguration configuration = new UpdateConfiguration()
                                //输出错误日志
                                .setEnableLog(true)
                                .setJumpInstallPage(true)
                                //断点续传
                                .setBreakpointDownload(true)
                                //显示下载通知
                                .setShowNotification(true)
                                // 设置强制更新
                                .setForcedUpgrade(false)
                                //设置下载过程的监听
                                .setOnDownloadListener(MainActivity.this);
                        DownloadManager manager = DownloadManager.getInstance(MainActivity.this);
                        manager.setApkName("app-release.apk")
                                .setApkUrl(versionBean.getVersionUrl())
                                .setShowNewerToast(true)
                                .setConfiguration(configuration)
                                .setAuthorities(MainActivity.this.getPackageName())
                                .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                                .setSmallIcon(R.drawable.logo)
                                .download();
                        updatePop.dismiss();
                    }
                });
                RxView.clicks(updateLater).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object click) throws Exception {
                        updatePop.dismiss();
                        if (versionBean.isForced()) {
                            System.exit(0);
                        }
                    }
                });
                updatePop.show();
                break;
            case 2:
                UnReadBean unReadBean = (UnReadBean) object;
                if (unReadBean.getUnread() == 0) {
                    numberBadgeItem.hide();
                } else {
                    numberBadgeItem.show();
                    numberBadgeItem.setText("" + unReadBean.getUnread());
                }
                break;
        }

    }

    public static String getVersionName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("msg", e.getMessage());
        }
        return verName;

    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onTabSelected(int position) {
        if (list == null || position >= list.size()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment to = list.get(position);
        Fragment from = list.get(currentTab);
        if (to.isAdded()) {
            transaction.hide(from).show(to);
        } else {
            transaction.hide(from).add(R.id.mframe, to);
        }
        transaction.commitAllowingStateLoss();
        currentTab = position;
    }


    @Override
    public void onTabUnselected(int position) {
        if (list == null || position >= list.size()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = list.get(position);
        transaction.hide(fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            case 0:
                bottomNavigationBar.selectTab(0);
                break;
            case 2:
                bottomNavigationBar.selectTab(2);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        homeFragment1 = null;
        homeFragment2 = null;
        homeFragment3 = null;
        homeFragment4 = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UserInfo.getUser() != null) {
            presenter.getUnreadCount(this);
        }else {
            numberBadgeItem.hide();
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void downloading(int max, int progress) {

    }

    @Override
    public void done(File apk) {

    }

    @Override
    public void error(Exception e) {

    }
}
