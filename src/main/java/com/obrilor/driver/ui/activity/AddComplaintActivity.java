/*
 * Screen for filing a complaint about a waybill: the user picks the party the complaint is aimed
 * at, picks or receives a waybill, writes up to 500 characters, attaches up to three photos, and
 * submits all of it as a map of request bodies. initView wires the photo grid, the length limit
 * and four throttled click handlers, and asks the presenter for a waybill when the intent carries
 * a waybillId. Waybill details arrive either through addNewData type 2 or through onActivityResult
 * with request code 100; both fill the same route panel and set currentBean, which submit
 * requires. A type 1 result from the presenter closes the screen.
 */
package com.obrilor.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.SettlementBean;
import com.obrilor.driver.presenter.activity.AddComplaintPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.GridImageAdapter;
import com.obrilor.driver.utils.FileUtils;
import com.obrilor.driver.utils.ToastUtil;
import com.obrilor.driver.view.GlideEngine;
import com.obrilor.driver.view.PhotoLayoutManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddComplaintActivity extends BaseActivity<AddComplaintPresenter> implements ArrayObjectView {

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
    @BindView(R.id.tv_shipper)
    TextView tvShipper;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_choice_waybill)
    TextView tvChoiceWaybill;
    @BindView(R.id.tv_waybill_number)
    TextView tvWaybillNumber;
    @BindView(R.id.up_city)
    TextView upCity;
    @BindView(R.id.up_country)
    TextView upCountry;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_fee_time)
    TextView tvFeeTime;
    @BindView(R.id.down_city)
    TextView downCity;
    @BindView(R.id.down_country)
    TextView downCountry;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_edit_num)
    TextView tvEditNum;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.layout_show_bill)
    LinearLayout layoutShowBill;
    /**
     * Read only from the launching intent and passed to the presenter; submit takes its waybill ID
     * from currentBean instead.
     */
    private String waybillId;
    /**
     * Sent as the "cpobject" part: 0 is set by the shipper button and 1 by the platform button,
     * and it starts at 0, the shipper value.
     */
    private int cpobject = 0;
    /**
     * Null until a waybill is loaded or picked; submit refuses to run while it is null.
     */
    private SettlementBean.ListBean currentBean;
    private PhotoLayoutManager manager;
    private GridImageAdapter adapter;
    //已经选择的照片
    List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Called by the grid adapter's add tile; opens the image gallery for 1 to 3 compressed images
     * and preselects the current selectList, so earlier picks stay selected. The result comes back
     * to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(AddComplaintActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(3)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)//预览图片
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_complaint;
    }

    @Override
    public void initView() {
        setTitleContent("发起投诉");
        // Without this extra no waybill is loaded, and the user has to pick one through
        // tvChoiceWaybill before submitting.
        if (getIntent() != null && getIntent().hasExtra("waybillId")) {
            waybillId = getIntent().getStringExtra("waybillId");
            presenter.getComplaintDateById(this, waybillId);
        }
        // Four-column vertical grid, the same span count the picker uses for its own image grid.
        manager = new PhotoLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter is given the same list object the activity holds, so adapter positions and
        // selectList indices match until onActivityResult replaces the list.
        adapter.setList(selectList);
        // Kept equal to the picker's maxSelectNum(3), so the grid's limit and the picker's limit
        // agree.
        adapter.setSelectMax(3);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The click position indexes selectList directly, which relies on the adapter
                // showing exactly that list.
                FileUtils.showBigImage(AddComplaintActivity.this, selectList.get(position));
            }
        });
        //输入字数控制
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Read before any trimming. When a keystroke or a paste pushes the text past 500,
                // the characters over the limit just before the cursor are removed in one go. For
                // example, typing at position 300 of 500 characters gives delete(299, 300) and
                // leaves 500.
                int selectionStart = edContent.getSelectionStart();
                int selectionEnd = edContent.getSelectionEnd();
                if (s.length() > 500) {
                    ToastUtil.showLongToast("超出字数限制!");
                    s.delete(selectionStart - (s.length() - 500), selectionEnd);
                    edContent.setTextKeepState(s);
                }
                // The counter is updated on every change, so after the trim above it reads at most
                // "500/500".
                tvEditNum.setText(s.length() + "/500");
            }
        });
        //投诉对象选择
        RxView.clicks(tvShipper)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Selects the shipper as target (value 0) and swaps the red and gray
                        // styles between the two buttons; throttleFirst lets only the first click
                        // in any one-second window through.
                        cpobject = 0;
                        tvShipper.setBackgroundResource(R.drawable.bg_btn_red);
                        tvPlatform.setBackgroundResource(R.drawable.bg_edit_line_gray);
                        tvShipper.setTextColor(getResources().getColor(R.color.white));
                        tvPlatform.setTextColor(getResources().getColor(R.color.md_grey_700));
                    }
                });
        RxView.clicks(tvPlatform)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Mirror of the shipper handler: selects the platform (value 1) and gives
                        // it the red style.
                        cpobject = 1;
                        tvShipper.setBackgroundResource(R.drawable.bg_edit_line_gray);
                        tvPlatform.setBackgroundResource(R.drawable.bg_btn_red);
                        tvShipper.setTextColor(getResources().getColor(R.color.md_grey_700));
                        tvPlatform.setTextColor(getResources().getColor(R.color.white));
                    }
                });
        //选择运单
        RxView.clicks(tvChoiceWaybill)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(AddComplaintActivity.this, ChoiceWayBillActivity.class);
                        // Request code 100 is the one onActivityResult checks before reading the
                        // "bean" extra from the result.
                        startActivityForResult(intent, 100);
                    }
                });
        //提交数据
        RxView.clicks(tvSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (currentBean == null) {
                            ToastUtil.showLongToast("请选择投诉的运单");
                            return;
                        }
                        // Trimmed before the empty check, so content made only of whitespace is
                        // rejected like empty content.
                        String content = edContent.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.showLongToast("请输入投诉内容");
                            return;
                        }
                        // The map keys are the part names; the text values are created with a null
                        // media type.
                        Map<String, RequestBody> map = new HashMap<>();
                        map.put("content", RequestBody.create(null, content));
                        map.put("cpobject", RequestBody.create(null, cpobject + ""));
                        // The waybill ID comes from currentBean, so a waybill loaded by the
                        // presenter and one picked by the user are submitted the same way.
                        map.put("waybillId", RequestBody.create(null, currentBean.getWaybillId()));
                        if (selectList != null && selectList.size() > 0) {
                            for (int i = 0; i < selectList.size(); i++) {
                                // The compressed path is read because the picker is configured
                                // with compress(true).
                                File f = new File(selectList.get(i).getCompressPath());
                                RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
                                // Each photo gets its own key, so no HashMap entry overwrites
                                // another; the key also closes the name with a quote and appends a
                                // filename, e.g. i = 1 gives files"; filename="complaint_img1.jpg.
                                map.put("files\"; filename=\"" + "complaint_img" + i + ".jpg", imgBody);
                            }
                        }
                        presenter.addComplaint(AddComplaintActivity.this, map);
                    }
                });
    }

    @Override
    public AddComplaintPresenter createPresenter() {
        return new AddComplaintPresenter();
    }

    @Override
    public void addNewData(List list, int num, Object bean, int type) {
        // Type 1 means the complaint was filed and type 2 carries waybill details; any other type
        // is ignored.
        switch (type) {
            case 1:
                ToastUtil.showLongToast("投诉已经发起");
                // RESULT_OK is set only when the screen was started with a "bean" extra; otherwise
                // it finishes with the default result.
                if (getIntent() != null && getIntent().hasExtra("bean")) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case 2:
                // The object passed in is cast without a check, so type 2 must always carry a
                // SettlementBean.ListBean.
                currentBean = (SettlementBean.ListBean) bean;
                tvChoiceWaybill.setVisibility(View.GONE);
                layoutShowBill.setVisibility(View.VISIBLE);
                tvWaybillNumber.setText(currentBean.getWaybillId());
                upCity.setText(currentBean.getLoadCity());
                upCountry.setText(currentBean.getLoadArea());
                downCity.setText(currentBean.getUnloadCity());
                downCountry.setText(currentBean.getUnloadArea());
                tvDistance.setText(currentBean.getDistanceStr());
                tvFeeTime.setText(currentBean.getDurationStr());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window once the superclass onCreate has
        // run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fills the same route panel as addNewData type 2, using the waybill that
        // ChoiceWayBillActivity returned in its "bean" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            currentBean = data.getParcelableExtra("bean");
            tvChoiceWaybill.setVisibility(View.GONE);
            layoutShowBill.setVisibility(View.VISIBLE);
            tvWaybillNumber.setText(currentBean.getWaybillId());
            upCity.setText(currentBean.getLoadCity());
            upCountry.setText(currentBean.getLoadArea());
            downCity.setText(currentBean.getUnloadCity());
            downCountry.setText(currentBean.getUnloadArea());
            tvDistance.setText(currentBean.getDistanceStr());
            tvFeeTime.setText(currentBean.getDurationStr());
        }
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker returns a new list, so the field is replaced and handed to the adapter
            // again; otherwise the grid would keep showing the old list and the next picker launch
            // would preselect stale items.
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }
}
