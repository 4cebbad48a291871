/*
 * Shows the record list for one waybill. initView reads the waybill id from the launching intent,
 * displays it, wires an adapter over a list the activity owns and asks the presenter for records.
 * The answer comes back through addNewData, which refills that same list and redraws it.
 */
package com.obrilor.driver.ui.activity;

import android.os.Bundle;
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
import com.obrilor.driver.bean.WaybillRecordBean;
import com.obrilor.driver.presenter.activity.WaybillRecordPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.WaybillRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class WaybillRecordActivity extends BaseActivity<WaybillRecordPresenter> implements ArrayObjectView {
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
    @BindView(R.id.tv_waybill_number)
    TextView tvWaybillNumber;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    private List<WaybillRecordBean> waybillRecordBeans;
    private String waybillid;
    private WaybillRecordAdapter waybillRecordAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's views; those fields stay null until this
        // line runs.
        ButterKnife.bind(this);

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_waybill_record;
    }

    @Override
    public void initView() {
        setTitleContent("运单记录");
        // getStringExtra returns null when the intent has no "waybillid" extra, and that null is
        // passed on to the text view and the presenter unchanged.
        waybillid = getIntent().getStringExtra("waybillid");
        tvWaybillNumber.setText(waybillid);
        waybillRecordBeans = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is handed this list. addNewData later changes the list in place and only
        // notifies the adapter, so waybillRecordBeans must not be replaced with a new list object.
        waybillRecordAdapter = new WaybillRecordAdapter(this, waybillRecordBeans);
        recycleView.setHasFixedSize(true);
        recycleView.setNestedScrollingEnabled(false);
        waybillRecordAdapter.bindToRecyclerView(recycleView);
        recycleView.swapAdapter(waybillRecordAdapter, true);
        // Requested last, after the list and adapter exist, so that a result has somewhere to
        // land.
        presenter.getWaybillRecord(this, waybillid);
    }

    @Override
    public WaybillRecordPresenter createPresenter() {
        return new  WaybillRecordPresenter ();
    }

    @Override
    public void addNewData(List list, int num, Object object, int type) {
        // Only type 1 replaces the rows, and an empty list clears them. Any other type keeps
        // what is shown. The raw list is assumed to hold WaybillRecordBean items.
        if (type == 1) {
            // Clearing first makes each type-1 delivery replace the rows rather than append to
            // them. With three rows shown and a two-item list arriving, two rows remain.
            waybillRecordBeans.clear();
            waybillRecordBeans.addAll(list);
            waybillRecordAdapter.notifyDataSetChanged();
        }
    }
}
