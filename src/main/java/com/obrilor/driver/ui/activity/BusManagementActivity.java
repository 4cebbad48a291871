/*
 * Shows a vehicle list that can be searched, opened and deleted, with its data coming from a
 * presenter that reports back through addNewData. Each onResume asks the presenter for the car
 * list. A type 1 result replaces the shared bean list and reruns the search, and a type 2 result
 * removes the deleted row. The search box, the adapter's detail and delete callbacks and a
 * throttled add button are all wired once in initView.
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
import com.obrilor.driver.bean.ChoiceBusBean;
import com.obrilor.driver.presenter.activity.BusManagementPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.BusAdapter;
import com.obrilor.driver.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BusManagementActivity extends BaseActivity<BusManagementPresenter> implements ArrayObjectView {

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
    @BindView(R.id.ed_search_driver)
    EditText edSearchDriver;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_add_driver)
    TextView tvAddDriver;
    /**
     * Backing list handed to the adapter in initView; the search filter and type 1 results both
     * change it in place.
     */
    private List<ChoiceBusBean> choiceBusBeans;
    private BusAdapter busAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bus_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleContent("车辆管理");
        choiceBusBeans = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        busAdapter = new BusAdapter(this, choiceBusBeans);
        recycleView.swapAdapter(busAdapter, true);
        busAdapter.bindToRecyclerView(recycleView);
        // Layout the adapter shows in place of rows when it has none, as before the first load or
        // after the last delete.
        View emptyView = View.inflate(this, R.layout.pop_choice_bus_empty, null);
        busAdapter.setEmptyView(emptyView);
        busAdapter.setClicker(new BusAdapter.Clicker() {
            @Override
            public void detail(int position, ChoiceBusBean bean) {
                Intent intent = new Intent(BusManagementActivity.this, BusDetailActivity.class);
                // The truck id is turned into a string by concatenation, e.g. 42 becomes "42".
                intent.putExtra("bus_id", bean.getTruckId() + "");
                startActivity(intent);
            }

            @Override
            public void delete(int position, ChoiceBusBean bean) {
                // The row position is passed through the presenter so that the type 2 result in
                // addNewData knows which row to remove.
                presenter.deleteBus(BusManagementActivity.this, bean.getTruckId() + "", position);
            }
        });
        edSearchDriver.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are dropped, so a blank query counts as empty and
                // every bean's show flag goes back to 1.
                String trim = s.toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    for (ChoiceBusBean bean : choiceBusBeans) {
                        bean.setShow(1);
                    }
                } else {
                    //搜索
                    for (ChoiceBusBean bean : choiceBusBeans) {
                        // Case-sensitive substring match on plate or main driver: the query "A1"
                        // gives show 1 to plate "XA123", and 0 to a row matching in neither field.
                        if (bean.getPlateNumber().contains(trim) || bean.getMainDriver().contains(trim)) {
                            bean.setShow(1);
                        } else {
                            bean.setShow(0);
                        }
                    }

                }
                // The flags are changed on the beans in place, so the adapter has to be told to
                // redraw every row.
                busAdapter.notifyDataSetChanged();
            }
        });
        // throttleFirst lets the first tap in each one-second window through and drops the rest,
        // so a quick double tap opens AddBusActivity only once.
        RxView.clicks(tvAddDriver).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(BusManagementActivity.this, AddBusActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen resumes, so the list is reloaded after AddBusActivity or
        // BusDetailActivity closes.
        presenter.getCarList(this);
    }

    @Override
    public BusManagementPresenter createPresenter() {
        return new BusManagementPresenter();
    }

    @Override
    public void addNewData(List list, int position, Object data, int type) {
        // type tells which request finished: 1 carries the full list, 2 confirms a delete at
        // position, and other values are ignored.
        switch (type) {
            case 1:
                choiceBusBeans.clear();
                choiceBusBeans.addAll(list);
                // Setting the same text again below fires the TextWatcher, which reapplies the
                // query's show flags to the newly loaded beans.
                busAdapter.notifyDataSetChanged();
                // The query still in the search box filters the new rows too.
                edSearchDriver.setTextKeepState(edSearchDriver.getText().toString());
                break;
            case 2:
                ToastUtil.showLongToast("删除成功!");
                // Removes only the row at the position given to deleteBus, without reloading the
                // list.
                busAdapter.remove(position);
                break;
            default:
                break;
        }
    }
}
