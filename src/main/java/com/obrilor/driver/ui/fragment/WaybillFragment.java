/*
 * Hosts four WayBillTypeFragment tabs in a ViewPager under a TabLayout, pairing titles with
 * fragments by list position. initView builds the titles and fragments once and registers on the
 * default EventBus. onShow builds a fresh FragmentAdapter from those lists each time and relinks
 * the tabs, and onDestroy unregisters. A type 10 MessageEvent is answered by posting a type 0 one.
 */
package com.obrilor.driver.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseFragment;
import com.obrilor.driver.bean.MessageEvent;
import com.obrilor.driver.presenter.fragment.ClassificationPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaybillFragment extends BaseFragment<ClassificationPresenter> implements ArrayObjectView {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<String> titles;
    private List<Fragment> listFragment;
    private WayBillTypeFragment fragment1, fragment2, fragment3, fragment4;
    private FragmentAdapter adapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_waybill;
    }

    public static WaybillFragment newInstance() {

        Bundle args = new Bundle();

        WaybillFragment fragment = new WaybillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // EventBus throws if this object is registered twice, so initView must not run again
        // before onDestroy unregisters it.
        EventBus.getDefault().register(this);
        titles = new ArrayList<>();
        titles.add("待发货");
        titles.add("运输中");
        titles.add("已完成");
        titles.add("已取消");
        listFragment = new ArrayList<>();
        // Each argument belongs with the title at the same index, so both lists must keep the same
        // order.
        fragment1 = WayBillTypeFragment.newInstance("3");
        fragment2 = WayBillTypeFragment.newInstance("4");
        fragment3 = WayBillTypeFragment.newInstance("6");
        fragment4 = WayBillTypeFragment.newInstance("7");
        listFragment.add(fragment1);
        listFragment.add(fragment2);
        listFragment.add(fragment3);
        listFragment.add(fragment4);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The reposted event has type 0, so this handler ignores its own post and cannot loop.
        if (event.getType() == 10) {
            EventBus.getDefault().post(new MessageEvent<>(0));
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // A new adapter is set on every show over the same titles and fragments built in initView,
        // so initView must have run first.
        adapter = new FragmentAdapter(getChildFragmentManager(), listFragment, titles);
        viewpager.setAdapter(adapter);
        tabs.setupWithViewPager(viewpager);
    }

    @Override
    public ClassificationPresenter createPresenter() {
        return new ClassificationPresenter();
    }

    @Override
    public void addNewData(List list, int num, Object object, int type) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }
}
