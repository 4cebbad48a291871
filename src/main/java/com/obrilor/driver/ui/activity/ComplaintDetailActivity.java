/*
 * Shows one complaint, fetched by the id passed in the launching Intent, and lets the user
 * withdraw or delete it. initView reads "id" and asks the presenter for the detail. Replies arrive
 * in addNewData, keyed by type: 1 carries the ComplaintDetailBean to display, while 2 and 3
 * confirm withdrawal and deletion and close the screen. Handling type 1 also sets up the proof
 * picture grid, the feedback section and the submit button. The submit button opens a confirmation
 * dialog, and confirming it calls the presenter again with the same id.
 */
package com.obrilor.driver.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.ComplaintDetailBean;
import com.obrilor.driver.presenter.activity.ComplaintDetailPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.PicAdapter;
import com.obrilor.driver.utils.FileUtils;
import com.obrilor.driver.utils.ToastUtil;
import com.obrilor.driver.view.MyDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 投诉详情
 */
public class ComplaintDetailActivity extends BaseActivity<ComplaintDetailPresenter> implements ArrayObjectView {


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
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.feedback_layout)
    LinearLayout feedbackLayout;
    /**
     * Read from the Intent extra "id". It is sent as-is to every presenter call on this screen and
     * is null if the extra is missing.
     */
    private String id;
    /**
     * The most recent detail received. The submit click handler reads its state at click time, not
     * at setup time.
     */
    private ComplaintDetailBean complaintDetailBean;

    @Override
    public void initView() {
        setTitleContent("投诉详情");

        id = getIntent().getStringExtra("id");

        // Nothing is filled in until the type-1 reply reaches addNewData.
        presenter.getComplaintDetail(this, id);
    }

    @Override
    public ComplaintDetailPresenter createPresenter() {
        return new ComplaintDetailPresenter();
    }

    @Override
    public void addNewData(List list, int num, Object value, int type) {
        switch (type) {
            case 1:
                // The type-1 value must be a ComplaintDetailBean; any other object makes this cast
                // throw.
                complaintDetailBean = (ComplaintDetailBean) value;

                tvShipper.setText(complaintDetailBean.getCpobjectStr());
                tvWaybillNumber.setText(complaintDetailBean.getWaybillId());
                upCity.setText(complaintDetailBean.getLoadCity());
                upCountry.setText(complaintDetailBean.getLoadArea());
                tvDistance.setText(complaintDetailBean.getDistanceStr());
                tvFeeTime.setText(complaintDetailBean.getDurationStr());
                downCity.setText(complaintDetailBean.getUnloadCity());
                downCountry.setText(complaintDetailBean.getUnloadArea());
                tvContent.setText(complaintDetailBean.getContent());
                // The proof pictures are laid out four per row.
                recycleView.setLayoutManager(new GridLayoutManager(this,4));
                // proof is a comma-separated string of picture paths, empty or absent when the
                // complaint has none. The list from Arrays.asList is fixed-size.
                List<String> pictures = TextUtils.isEmpty(complaintDetailBean.getProof()) ? new ArrayList<String>() : Arrays.asList(complaintDetailBean.getProof().split(","));
                PicAdapter picAdapter = new PicAdapter(this,pictures);
                recycleView.setAdapter(picAdapter);
                picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes the same pictures list the adapter was given, so the
                        // tapped path is the one opened in full size.
                        FileUtils.showBigImage(ComplaintDetailActivity.this,pictures.get(position));
                    }
                });
                // State 1 shows the feedback; every other state hides it. State 0 offers
                // cancellation, every other state deletion.
                if (complaintDetailBean.getState() == 1) {
                    tvFeedback.setText(complaintDetailBean.getFeedback());
                    feedbackLayout.setVisibility(View.VISIBLE);
                    tvSubmit.setText("删除投诉");
                } else {
                    feedbackLayout.setVisibility(View.GONE);
                    tvSubmit.setText(complaintDetailBean.getState() == 0 ? "撤销投诉" : "删除投诉");
                }
                // After one click, further clicks within one second are dropped, so a quick double
                // tap opens only one dialog.
                RxView.clicks(tvSubmit)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object click) throws Exception {
                                // As the label says: state 0 gets the cancel dialog, any other
                                // state the delete dialog.
                                if (complaintDetailBean.getState() == 0) {
                                    MyDialog myDialog = new MyDialog(ComplaintDetailActivity.this, "提示", "是否撤销当前投诉", "取消", "确定", false) {
                                        @Override
                                        public void onRight() {
                                            super.onRight();

                                            // Confirming the dialog sends the withdraw request;
                                            // success comes back as type 2.
                                            presenter.cancel(ComplaintDetailActivity.this, id);

                                        }

                                        @Override
                                        public void onLeft() {
                                            super.onLeft();
                                        }
                                    };
                                    myDialog.show();
                                } else {

                                    MyDialog myDialog = new MyDialog(ComplaintDetailActivity.this, "提示", "是否删除当前投诉", "取消", "确定", false) {
                                        @Override
                                        public void onRight() {
                                            super.onRight();

                                            // Confirming the dialog sends the delete request;
                                            // success comes back as type 3.
                                            presenter.delete(ComplaintDetailActivity.this, id);

                                        }

                                        @Override
                                        public void onLeft() {
                                            super.onLeft();
                                        }
                                    };
                                    myDialog.show();
                                }
                            }
                        });
                break;
            case 2:
                // Withdrawal succeeded: a toast is shown and the screen closes, returning to the
                // caller.
                ToastUtil.showLongToast("撤销成功!");
                finish();
                break;
            case 3:
                // Deletion succeeded: a toast is shown and the screen closes.
                ToastUtil.showLongToast("删除成功!");
                finish();
                break;
            // Any other reply type is ignored.
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_complaint_detail;
    }
}
