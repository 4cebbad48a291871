/*
 * Shows the settlement screen as four swipeable tabbed pages. initView builds the tab titles and,
 * in the same order, the page fragments: three SettlementTypeFragment instances created with "1",
 * "2" and "3" and one SettlementType4Fragment. It then hands both lists to FragmentAdapter and
 * links the TabLayout to the ViewPager. Presenter callbacks arriving through addNewData are
 * ignored.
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
import com.obrilor.driver.presenter.fragment.ShoppingCartPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettlementFragment extends BaseFragment<ShoppingCartPresenter> implements ArrayObjectView {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Titles and listFragment are filled in matching order, so title i belongs with page i; adding
     * or reordering a tab means changing both lists together.
     */
    private List<String> titles;
    private List<Fragment> listFragment;
    private SettlementTypeFragment fragment1, fragment2, fragment3;
    private SettlementType4Fragment fragment4;

    public static SettlementFragment newInstance() {
        SettlementFragment fragment = new SettlementFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        titles = new ArrayList<>();
        titles.add("结算中");
        titles.add("待付款");
        titles.add("已结清");
        titles.add("已评价");

        listFragment = new ArrayList<>();
        fragment1 = SettlementTypeFragment.newInstance("1");
        fragment2 = SettlementTypeFragment.newInstance("2");
        fragment3 = SettlementTypeFragment.newInstance("3");
        fragment4 = SettlementType4Fragment.newInstance();

        listFragment.add(fragment1);
        listFragment.add(fragment2);
        listFragment.add(fragment3);
        listFragment.add(fragment4);
        // getChildFragmentManager makes the pages child fragments owned by this fragment, so their
        // lifecycle follows this fragment rather than the host activity.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), listFragment, titles);
        viewpager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the selected
        // tab and the current page in step, so it must run after setAdapter.
        tabs.setupWithViewPager(viewpager);
    }


    @Override
    public void addNewData(List list, int num, Object object, int type) {

    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_settlement;
    }

    @Override
    public ShoppingCartPresenter createPresenter() {
        return new ShoppingCartPresenter();
    }

    @Override
    public void initImmersionBar() {
        // A white status bar with dark icons, with fitsSystemWindows so the tab strip sits below
        // the bar instead of under it.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }
}
