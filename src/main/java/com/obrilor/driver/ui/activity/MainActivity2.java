package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.presenter.activity.Main2Presenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity2 extends BaseActivity<Main2Presenter> implements ArrayObjectView {
    private final static int REQUEST_CODE_SETTING = 300;
    @BindView(R.id.search_chewei)
    TextView searchChewei;
    @BindView(R.id.my_location)
    TextView myLocation;
    private final static int REQUEST_CODE_PERMISSION_SD = 100;
    private List<String> strPermission;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main2;
    }

    @Override
    public void initView() {
        getPermission();
        RxView.clicks(searchChewei).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(MainActivity2.this, BaiDuMapActivity.class);
                startActivity(intent);
            }
        });
        RxView.clicks(myLocation).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(MainActivity2.this, MyLoactionActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public Main2Presenter createPresenter() {
        return new Main2Presenter();
    }


    @Override
    public void addNewData(List list, int num, Object object, int responseType) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void getPermission() {
        strPermission = new ArrayList<String>();
        strPermission.add("android.permission.READ_EXTERNAL_STORAGE");
        strPermission.add("android.permission.READ_PHONE_STATE");
        strPermission.add("android.permission.WRITE_EXTERNAL_STORAGE");
    }

}
