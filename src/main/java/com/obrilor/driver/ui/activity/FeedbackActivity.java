/*
 * Collects a written feedback message and up to three picked images, then hands them to the
 * presenter as a map of request bodies. initView wires the image grid, a 500-character counter on
 * the text box and a throttled submit handler. The add-picture callback opens the gallery picker,
 * and onActivityResult puts the picker's result into selectList and the adapter. The submit
 * handler reads selectList and the text box when it is clicked, so it sends the current picks.
 * When the presenter reports back through addNewData with type 1, the success screen is started.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.presenter.activity.FeedbackPresenter;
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

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements ArrayObjectView {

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
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_edit_num)
    TextView tvEditNum;
    private GridImageAdapter adapter;
    private PhotoLayoutManager manager;
    /**
     * The adapter, the preview click, the picker and the submit handler all read this field.
     * onActivityResult replaces it with a new list rather than filling it, so each reader must go
     * through the field and not keep its own reference.
     */
    List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through FeedbackActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleContent("意见反馈");
        manager = new PhotoLayoutManager(this, 4, 1, false);
        recycleView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // Matches the picker's maxSelectNum of 3, so the grid and the picker keep the same limit.
        adapter.setSelectMax(3);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList, the same list handed to the adapter, so the tapped
                // cell and the previewed image line up.
                FileUtils.showBigImage(FeedbackActivity.this, selectList.get(position));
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
            public void afterTextChanged(Editable editable) {

                int selectionStart = edContent.getSelectionStart();
                int selectionEnd = edContent.getSelectionEnd();
                // Past 500 characters the excess before the cursor is removed. The watcher fires
                // again on that delete, sees 500, and the label ends at 500/500.
                if (editable.length() > 500) {
                    ToastUtil.showLongToast("超出字数限制!");
                    // Example: 499 characters plus a 3-character paste at the end gives a length
                    // of 502 with the cursor at 502; the excess is 2, so the characters from 500
                    // to 502 are deleted.
                    editable.delete(selectionStart - (editable.length() - 500), selectionEnd);
                    edContent.setTextKeepState(editable);
                }
                tvEditNum.setText(editable.length() + "/500");
            }
        });
        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // quick double tap does not send two feedback requests.
        RxView.clicks(tvSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String content = edContent.getText().toString().trim();
                // Input made only of whitespace is trimmed to empty and rejected here, before any
                // request body is built.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showLongToast("请输入反馈内容");
                    return;
                }
                Map<String, RequestBody> map = new HashMap<>();
                // The text parts are created with no media type.
                RequestBody contentBody = RequestBody.create(null, content);
                map.put("content", contentBody);
                // The logged-in user's username is sent under the phone key.
                RequestBody phoneBody = RequestBody.create(null, UserInfo.getUser().getUsername());
                map.put("phone", phoneBody);
                if (selectList != null && selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        // Uses the compressed copy made by the picker's compress option, not the
                        // original file.
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(selectList.get(i).getCompressPath()));
                        // The key holds quote characters so that, once written into a part's name,
                        // it also carries a filename; for i = 0 it reads files";
                        // filename="yiwu0.jpg. The index keeps the keys distinct, because a
                        // repeated key would overwrite the earlier image in the map.
                        map.put("files\"; filename=\"yiwu" + i + ".jpg", fileBody);
                    }
                }
                presenter.addFeed(FeedbackActivity.this, map);
            }
        });
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public void addNewData(List list, int num, Object object, int type) {
        // Only type 1 leads anywhere; other types are ignored here.
        if (type == 1) {
            startActivity(new Intent(this, FeedBackSuccessActivity.class));
        }
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(FeedbackActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(3)
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)// 是否可预览图片
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The field is reassigned to the picker's returned list, and the adapter is
                    // pointed at that same new list so both stay in step. A cancelled pick leaves
                    // the old list in place.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
