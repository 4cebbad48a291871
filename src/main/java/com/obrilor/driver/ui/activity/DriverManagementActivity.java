/*
 * Runs the driver list screen. onResume asks the presenter for the list each time the screen comes
 * back into view, so returning from add or detail reloads it. The adapter's Clicker sends taps
 * either to DriverDetailActivity or to the presenter's delete. The search box filters without a
 * request: it sets each item's show flag and refreshes the adapter.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.DriverItemBean;
import com.obrilor.driver.presenter.activity.DriverManagementPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.DriverManagementItemAdapter;
import com.obrilor.driver.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Lists the account's drivers. Tag 1 replaces the whole list; tag 2 removes the deleted driver's
 * row after a successful delete.
 */
public class DriverManagementActivity extends BaseActivity<DriverManagementPresenter> implements ArrayObjectView {
    @BindView(R.id.nav_left_text)
    ImageButton navLeftText;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.nav_right_text_button)
    TextView navRightTextButton;
    @BindView(R.id.nav_right_imge_button)
    ImageView navRightImgeButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_edit_driver)
    TextView tvEditDriver;
    /**
     * The adapter is built with this list, and the code changes it in place (clear, addAll,
     * remove) and then notifies the adapter instead of assigning a new list.
     */
    private List<DriverItemBean> driverItemBeans;
    private DriverManagementItemAdapter driverManagementItemAdapter;

    @Override
    public void initView() {
        setTitleContent("司机管理");
        driverItemBeans = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        driverManagementItemAdapter = new DriverManagementItemAdapter(DriverManagementActivity.this, driverItemBeans);
        // The second argument true to swapAdapter tells RecyclerView to drop the views it recycled
        // from any earlier adapter.
        recycleView.swapAdapter(driverManagementItemAdapter, true);
        driverManagementItemAdapter.bindToRecyclerView(recycleView);
        View emptyView = View.inflate(DriverManagementActivity.this, R.layout.pop_choice_driver_empty, null);
        // The empty view is shown when there are no rows, for example before the first reply or
        // after the last driver is deleted.
        driverManagementItemAdapter.setEmptyView(emptyView);
        driverManagementItemAdapter.setClicker(new DriverManagementItemAdapter.Clicker() {
            @Override
            public void detail(int position, DriverItemBean driverItemBean) {
                Intent intent = new Intent(DriverManagementActivity.this, DriverDetailActivity.class);
                // The id is turned into a String because DriverDetailActivity reads it with
                // getStringExtra; a number put in directly would come back as null.
                intent.putExtra("driverId", driverItemBean.getId() + "");
                DriverManagementActivity.this.startActivity(intent);
            }

            @Override
            public void delete(int position, DriverItemBean driverItemBean) {
                // The driver's id comes back with the tag 2 reply, which removes that driver's row.
                presenter.deleteDriver(DriverManagementActivity.this, driverItemBean.getId(), position);
            }
        });
        //添加司机
        RxView.clicks(tvEditDriver).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(DriverManagementActivity.this, AddDriverActivity.class);
                        DriverManagementActivity.this.startActivity(intent);
                    }
                });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a plain, case-sensitive substring test on the trimmed text. For
                // example, "张" over the names "张三" and "李四" sets show to 1 and 0. Empty text sets
                // every item back to 1.
                String searchStr = s.toString().trim();
                if (TextUtils.isEmpty(searchStr)) {
                    for (DriverItemBean driverItemBean : driverItemBeans) {
                        driverItemBean.setShow(1);
                    }
                } else {
                    for (DriverItemBean driverItemBean : driverItemBeans) {
                        if (driverItemBean.getName().contains(searchStr)) {
                            driverItemBean.setShow(1);
                        } else {
                            driverItemBean.setShow(0);
                        }
                    }
                }
                // Only the show flags change and no rows are removed, so a full notify is used to
                // redraw every row.
                driverManagementItemAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched on every resume, not only once, so drivers added or edited on other
        // screens appear on return.
        presenter.getDriverList(DriverManagementActivity.this);
    }

    @Override
    public DriverManagementPresenter createPresenter() {
        return new DriverManagementPresenter();
    }

    @Override
    public void addNewData(List list, int position, Object object, int tag) {
        if (tag == 1) {
            driverItemBeans.clear();
            // The reply list is copied into the existing list the adapter was built with; its
            // items are expected to be DriverItemBean.
            driverItemBeans.addAll(list);
            driverManagementItemAdapter.notifyDataSetChanged();
            // The query still in the search box filters the new rows too.
            edSearch.setTextKeepState(edSearch.getText().toString());
        } else if (tag == 2) {
            ToastUtil.showLongToast("删除成功");
            // The row of the deleted driver's id goes, wherever a delete or reload in between
            // has moved it.
            for (int i = 0; i < driverItemBeans.size(); i++) {
                // object is unboxed to int, so it must be an Integer. For example, with ids [3, 7,
                // 9] and object 7, index 1 is removed and the loop stops at the first match.
                if (driverItemBeans.get(i).getId() == (int) object) {
                    driverItemBeans.remove(i);
                    break;
                }
            }
            // If no id matches, the list is unchanged and this notify only redraws it.
            driverManagementItemAdapter.notifyDataSetChanged();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        // The screen uses the layout activity_driver_management.
        return R.layout.activity_driver_management;
    }
}
