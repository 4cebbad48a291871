/*
 * Screen for posting an evaluation of a waybill. It reads the waybill ID from the intent, asks the
 * presenter for the waybill summary, and lets the user set a 1–5 star rating, write up to 500
 * characters and attach up to three photos. Presenter results come back through addNewData: type 2
 * fills the summary, and type 1 confirms the submission and opens the success screen. Photos are
 * picked with PictureSelector and return through onActivityResult, which replaces selectList and
 * refreshes the grid. Submitting builds a multipart map of star, waybillId, content and the
 * compressed image files.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.EvaluatedDetailBean;
import com.obrilor.driver.presenter.activity.AddEvaluationPresenter;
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

import per.wsj.library.AndRatingBar;

/**
 * The ArrayObjectView interface is the channel the presenter uses to deliver both the waybill
 * summary and the submission result, through addNewData.
 */
public class AddEvaluationActivity extends BaseActivity<AddEvaluationPresenter> implements ArrayObjectView {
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
    @BindView(R.id.layout_waybill)
    LinearLayout layoutWaybill;
    @BindView(R.id.rating_bar)
    AndRatingBar ratingBar;
    @BindView(R.id.tv_zhuangtai)
    TextView tvZhuangtai;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_edit_num)
    TextView tvEditNum;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    private PhotoLayoutManager manager;
    /**
     * This holds the rating sent as the "star" part. The initial 0 is replaced by 5 in initView,
     * and after that it tracks the rating bar.
     */
    private int star=0;
    /**
     * The waybill ID is used four times: to fetch the summary, to open the detail screen, as the
     * submitted "waybillId" part, and as the extra passed to the success screen.
     */
    private String waybillId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills every @BindView field from this activity's window, through the
        // generated AddEvaluationActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_evaluation;
    }

    @Override
    public void initView() {
        setTitleContent("发布评价");
        // Extra keys are case-sensitive, so each receiving screen is given the spelling it reads.
        waybillId=getIntent().getStringExtra("waybillId");
        presenter.getEvaluatedById(this,waybillId);
        // throttleFirst(1, SECONDS) passes the first click and drops further clicks for one
        // second, so a double tap opens only one detail screen.
        RxView.clicks(layoutWaybill).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(AddEvaluationActivity.this, WayBillDetailActivity.class);
                intent.putExtra("waybillid",waybillId);
                startActivity(intent);
            }
        });
        // The default is 5 stars with its matching label. A user who never touches the bar
        // therefore submits 5 and is not asked for text.
        star=5;
        ratingBar.setRating(5);
        tvZhuangtai.setText("非常好");
        ratingBar.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar simpleRatingBar, float rating) {
                // The cast truncates the rating. A value such as 3.5 becomes 3, and because it
                // matches none of the label branches, the label keeps its previous text.
                star= (int)rating;
                if (rating==1) {
                    tvZhuangtai.setText("非常差");
                }else if (rating==2) {
                    tvZhuangtai.setText("差");
                }else if (rating==3) {
                    tvZhuangtai.setText("一般");
                }else if (rating==4) {
                    tvZhuangtai.setText("好");
                }else if (rating==5) {
                    tvZhuangtai.setText("非常好");
                }

            }
        });

        //图片选择回显列表
        manager = new PhotoLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // The grid shows four thumbnails per row. The adapter below receives
        // onAddPicClickListener, which is already set because field initialisers run before any
        // method body.
        recycleView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // Three matches maxSelectNum(3) in the picker, so the grid and the picker agree on the
        // limit.
        adapter.setSelectMax(3);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes selectList, which is the same list the adapter shows
                // because onActivityResult hands each new list to the adapter.
                FileUtils.showBigImage(AddEvaluationActivity.this, selectList.get(position));
            }
        });
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selection is read before any trimming, so that the delete range below is
                // measured against the cursor position at the time of typing.
                final int selStart = edContent.getSelectionStart();
                final int selEnd = edContent.getSelectionEnd();
                // Example: pasting 10 characters into 495 gives length 505 with the cursor at 505,
                // so delete(500, 505) removes the five characters over the limit.
                final boolean overMaxLen = s.length() > 500;
                if (overMaxLen) {
                    ToastUtil.showLongToast("超出字数限制!");
                    // Removes the characters over the limit just before the selection start, which
                    // are those just typed or pasted. setTextKeepState keeps the cursor where it was.
                    s.delete(selStart - (s.length() - 500), selEnd);
                    edContent.setTextKeepState(s);
                }
                // The counter is set after any trimming, so it never shows more than 500.
                tvEditNum.setText(s.length() + "/500");
            }

        });

        RxView.clicks(tvSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The map is keyed by multipart part name, and each value is one part body.
                Map<String, RequestBody> map = new HashMap<>();
                // A null media type sends the rating as a plain part holding its decimal text.
                map.put("star", RequestBody.create(null, ""+star));
                String content =edContent.getText().toString().trim();
                // Ratings 1 and 2 need text. Because content is trimmed, text made only of
                // whitespace counts as empty. Returning here drops the map that has been built so
                // far, so nothing is sent.
                if (star<3 && TextUtils.isEmpty(content)) {
                    ToastUtil.showLongToast("差评时,需要输入评价内容");
                    return;
                }
                map.put("waybillId", RequestBody.create(null, waybillId));
                map.put("content", RequestBody.create(null, content));
                // Each photo part reads getCompressPath, which is filled because the picker runs
                // with compress(true). The key carries the "files" name and a filename inside the
                // quoted form-data name. The index i makes each key distinct, so the HashMap does
                // not overwrite earlier photos.
                if (selectList != null && selectList.size()>0) {
                    //添加图片
                    for (int i = 0; i < selectList.size(); i++) {
                        //生成文件请求体
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(selectList.get(i).getCompressPath()));
                        //将图片文件标识符files和文件选项添加到map中，管理起来
                        map.put("files\"; filename=\"yiwu" + i+".jpg", fileBody);
                    }
                }

                // The presenter sends the map. Success comes back as addNewData with type 1.
                presenter.evaluate(AddEvaluationActivity.this, map);
            }
        });
    }

    @Override
    public AddEvaluationPresenter createPresenter() {
        return new AddEvaluationPresenter();
    }

    @Override
    public void addNewData(List list, int num, Object object, int type) {
        // Type 1 is treated as a successful submission. Type 2 expects object to be an
        // EvaluatedDetailBean and fills the summary.
        switch (type) {
            // finish removes this form from the back stack, so pressing back on the success screen
            // does not return to an evaluation that was already submitted.
            case 1:
                ToastUtil.showLongToast("评价已提交");
                Intent intent=new Intent(this,EvaluationSuccessActivity.class);
                intent.putExtra("waybillId",waybillId);
                startActivity(intent);
                finish();
                break;
                case 2:
                // The cast assumes the presenter passes an EvaluatedDetailBean with type 2. Any
                // other object type throws ClassCastException here.
                EvaluatedDetailBean bean= (EvaluatedDetailBean) object;
                tvWaybillNumber.setText(bean.getWaybillId());
                // The load and unload places are each shown as "city-area".
                tvUpload.setText(bean.getLoadCity()+"-"+bean.getLoadArea());
               tvDistance.setText(bean.getDistanceStr());
                tvDownload.setText(bean.getUnloadCity()+"-"+ bean.getUnloadArea());
               tvMessage.setText(bean.getOtherMess());
                break;
        }
    }

    //图片回显选择------------------------------------------
    private GridImageAdapter adapter;
    /**
     * This list is shared by the grid adapter, the image preview and the submission.
     * onActivityResult replaces the whole object, so the adapter must be handed the new list each
     * time.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    /**
     * selectionMedia(selectList) preselects the current photos, so the picker's result is the
     * whole new selection. The request code must match the case in onActivityResult.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // The picker's compress(true) is what gives each LocalMedia the compressed path that the
        // submit handler reads.
        @Override
        public void onAddPicClick() {
            //打开相册选择图片
            PictureSelector.create(AddEvaluationActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(3)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code, which leaves the earlier selection
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The result is the complete new selection, because the current photos were
                    // preselected, so it replaces the list rather than being appended to it.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    //-------------------------------------------
}
