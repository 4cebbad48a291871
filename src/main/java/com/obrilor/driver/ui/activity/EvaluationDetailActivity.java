/*
 * Shows one evaluation for a waybill. The waybill id arrives as the "waybillId" extra; it is shown
 * at once and passed to the presenter. The presenter's answer arrives in addNewData, which fills
 * the route, reviewer, rating, text and picture list. The picture list is a field handed to the
 * RecyclerView adapter and refilled in place on each answer. Tapping the waybill row opens the
 * waybill detail screen with the same id.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.EvaluatedDetailBean;
import com.obrilor.driver.presenter.activity.EvaluationDetailPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.BigImageAdapter;
import com.obrilor.driver.view.CircularImage;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import per.wsj.library.AndRatingBar;

public class EvaluationDetailActivity extends BaseActivity<EvaluationDetailPresenter> implements ArrayObjectView {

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
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.iv_headview)
    CircularImage ivHeadview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rating_bar)
    AndRatingBar ratingBar;
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.layout_waybill)
    LinearLayout layoutWaybill;
    /**
     * Owned by this activity and handed to BigImageAdapter; addNewData clears and refills it, then
     * notifies the adapter.
     */
    private List<String> imageList;
    private BigImageAdapter bigImageAdapter;

    private String waybillId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_evaluation_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate; the required lookups throw if the layout is not yet on
        // the window.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleContent("评价详情");
        // May be null if the extra is absent; the same value is shown, sent with the row click and
        // used for the request.
        waybillId = getIntent().getStringExtra("waybillId");
        tvWaybillNumber.setText(waybillId);
        imageList = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        bigImageAdapter = new BigImageAdapter(this, imageList);
        // Passing true makes swapAdapter remove and recycle any views kept from a previous
        // adapter.
        recycleView.swapAdapter(bigImageAdapter, true);
        bigImageAdapter.bindToRecyclerView(recycleView);
        // throttleFirst lets only the first tap in each one-second window through, so a quick
        // double tap opens a single detail screen.
        RxView.clicks(layoutWaybill).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(EvaluationDetailActivity.this, WayBillDetailActivity.class);
                intent.putExtra("waybillid",waybillId);
                startActivity(intent);
            }
        });
        // Issued last, after the list and adapter exist, so an answer always has imageList and
        // bigImageAdapter to refill.
        presenter.getEvaluatedById(this, waybillId);
    }

    @Override
    public EvaluationDetailPresenter createPresenter() {
        return new EvaluationDetailPresenter();
    }

    @Override
    public void addNewData(List list, int num, Object object, int type) {
        // Only type 1 is handled; any other type value is ignored.
        if (type == 1) {
            EvaluatedDetailBean evaluatedListBean = (EvaluatedDetailBean) object;
            tvUpload.setText(evaluatedListBean.getLoadCity() + "-" + evaluatedListBean.getLoadArea());
            tvDistance.setText(evaluatedListBean.getDistanceStr());
            tvDownload.setText(evaluatedListBean.getUnloadCity() + "-" + evaluatedListBean.getUnloadArea());
            tvMessage.setText(evaluatedListBean.getOtherMess());

            // Glide loads the head image asynchronously into the circular view; the text fields
            // below are set without waiting for it.
            Glide.with(this).load(evaluatedListBean.getHeadUrl()).into(ivHeadview);
            tvName.setText(evaluatedListBean.getName());
            ratingBar.setRating(evaluatedListBean.getStar());
            ratingBar.setIsIndicator(true);
            tvCreatTime.setText(evaluatedListBean.getEvaluateTime());
            tvContent.setText(evaluatedListBean.getContent());

            // Cleared even when the new answer has no pictures, so pictures from an earlier answer
            // never remain.
            imageList.clear();
            // evaluation pictures arrive as one comma-separated string
            if (!TextUtils.isEmpty(evaluatedListBean.getEvaluatePic())) {
                String evalutePic = evaluatedListBean.getEvaluatePic();
                // For example "a.jpg,b.jpg" gives two entries. split drops trailing empty parts,
                // so "a.jpg," gives one entry, but a leading comma keeps an empty first entry.
                String[] evalutePics = evalutePic.split(",");
                for (int i = 0; i < evalutePics.length; i++) {
                    imageList.add(evalutePics[i]);
                }
            }
            // One full refresh after the list is rebuilt, which also covers the case where it is
            // now empty.
            bigImageAdapter.notifyDataSetChanged();
        }
    }

}
