/*
 * Shows one vehicle's record and lets the user open its document photos full size, bind or unbind
 * a main driver, delete the vehicle, or resubmit a rejected one. initView reads the vehicle id
 * from the intent and asks the presenter for the detail. Every later step starts from addNewData,
 * which the presenter calls back with a type code. The type 1 branch fills the views and only then
 * subscribes the click handlers, so no button acts before the detail is loaded. The driver chooser
 * popup shares choiceDriverBeans and choiceDriverAdapter with the type 4 branch, which refills
 * that list in place.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.BusDetailBean;
import com.obrilor.driver.bean.DriverItemBean;
import com.obrilor.driver.presenter.activity.BusDetailPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.ChoiceDriverAdapter;
import com.obrilor.driver.utils.FileUtils;
import com.obrilor.driver.utils.ToastUtil;
import com.obrilor.driver.view.MyDialog;
import com.obrilor.driver.view.PopDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shows one vehicle, loaded by the "bus_id" extra. Presenter results all arrive in addNewData,
 * keyed by type: 1 is the detail, 2 is delete, 3 is bind or unbind, and 4 is the driver list.
 */
public class BusDetailActivity extends BaseActivity<BusDetailPresenter> implements ArrayObjectView {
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
    @BindView(R.id.tv_bus_number)
    TextView tvBusNumber;
    @BindView(R.id.tv_bus_type)
    TextView tvBusType;
    @BindView(R.id.tv_bus_lenth)
    TextView tvBusLenth;
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.iv_image3)
    ImageView ivImage3;
    @BindView(R.id.iv_image4)
    ImageView ivImage4;
    @BindView(R.id.iv_image5)
    ImageView ivImage5;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.bus_number)
    TextView busNumber;
    @BindView(R.id.tv_unbind)
    TextView tvUnbind;
    @BindView(R.id.driver_layout)
    LinearLayout driverLayout;
    @BindView(R.id.delete_bus)
    TextView deleteBus;
    @BindView(R.id.defeat_reason)
    TextView defeatReason;
    @BindView(R.id.delete_bus2)
    TextView deleteBus2;
    @BindView(R.id.tv_re_submit)
    TextView tvReSubmit;
    @BindView(R.id.fail_layout)
    LinearLayout failLayout;
    @BindView(R.id.layout_image5)
    LinearLayout layoutImage5;

    /**
     * Vehicle id taken from the intent. It is used both for the detail request and for deletion,
     * so whatever the extra holds, including null, reaches both presenter calls.
     */
    private String bus_id;
    /**
     * Null until the type 1 result arrives. Every click handler that reads it is subscribed
     * only after that, and reads it at tap time.
     */
    private BusDetailBean busDetailBean;
    /**
     * Backing list for the chooser adapter. It is created once in initView and after that only
     * changed in place (clear, addAll, show flags), because every adapter built in binddriver
     * wraps this same instance.
     */
    private List<DriverItemBean> choiceDriverBeans;
    /**
     * Created in binddriver. The type 4 branch dereferences it, and the driver list is requested
     * only from binddriver and from onActivityResult, which is reached through the popup's
     * buttons.
     */
    private ChoiceDriverAdapter choiceDriverAdapter;
    /**
     * Most recent chooser popup, kept so a successful bind in the type 3 branch can dismiss it. It
     * is null until the bind button is first tapped.
     */
    private PopDialog pop_choice_driver;
    @Override
    public void initView() {
        // Allocated before any request, so the type 4 branch and every adapter share one non-null
        // list.
        choiceDriverBeans=new ArrayList<>();
        setTitleContent("车辆信息");
        bus_id=getIntent().getStringExtra("bus_id");
        // The answer arrives later through addNewData with type 1.
        presenter.getbusBetail(this,bus_id);

    }

    @Override
    public BusDetailPresenter createPresenter() {
        return new BusDetailPresenter();
    }

    /**
     * Single callback for every presenter result. list is read only by type 4, num only by type 3
     * (1 means bind, anything else unbind), and object carries the bean for type 1 and for a type
     * 3 bind.
     */
    @Override
    public void addNewData(List list, int num, Object object, int type) {
        switch (type){
            case 1:
                busDetailBean=(BusDetailBean)object;

            tvBusNumber.setText(busDetailBean.getPlateNumber());
            tvBusType.setText(busDetailBean.getTruckType());
            tvBusLenth.setText(busDetailBean.getTruckLength());
            // Each photo slot has its own placeholder drawable, shown while loading and again if
            // the load fails. Slot 5 reuses the slot 2 drawable.
            RequestOptions options1=new RequestOptions().placeholder(R.drawable.bus_image1).error(R.drawable.bus_image1);
            Glide.with(this).load(busDetailBean.getIdTrvalFront()).apply(options1).into(ivImage1);
            RequestOptions options2=new RequestOptions().placeholder(R.drawable.bus_image2).error(R.drawable.bus_image2);
            Glide.with(this).load(busDetailBean.getIdTrvalBack()).apply(options2).into(ivImage2);
            RequestOptions options3=new RequestOptions().placeholder(R.drawable.bus_image3).error(R.drawable.bus_image3);
            Glide.with(this).load(busDetailBean.getIdrtFront()).apply(options3).into(ivImage3);
            RequestOptions options4=new RequestOptions().placeholder(R.drawable.bus_image4).error(R.drawable.bus_image4);
            Glide.with(this).load(busDetailBean.getIdrtBack()).apply(options4).into(ivImage4);
            RequestOptions options5=new RequestOptions().placeholder(R.drawable.bus_image2).error(R.drawable.bus_image2);
            Glide.with(this).load(busDetailBean.getYearInspect()).apply(options5).into(ivImage5);
            // An empty annual inspection URL hides the whole fifth slot. The image is still
            // requested into the hidden view just above.
            if(TextUtils.isEmpty(busDetailBean.getYearInspect())){
                layoutImage5.setVisibility(View.GONE);
            }
            // throttleFirst passes the first tap and drops any more within the next second, so a
            // double tap opens the full-size viewer once.
            RxView.clicks(ivImage1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    FileUtils.showBigImage(BusDetailActivity.this,busDetailBean.getIdTrvalFront());
                }
            });
            RxView.clicks(ivImage2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    FileUtils.showBigImage(BusDetailActivity.this, busDetailBean.getIdTrvalBack());
                }
            });
            RxView.clicks(ivImage3).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    FileUtils.showBigImage(BusDetailActivity.this, busDetailBean.getIdrtFront());
                }
            });
            RxView.clicks(ivImage4).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    FileUtils.showBigImage(BusDetailActivity.this, busDetailBean.getIdrtBack());
                }
            });
            RxView.clicks(ivImage5).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    FileUtils.showBigImage(BusDetailActivity.this, busDetailBean.getYearInspect());
                }
            });
            // A main driver id of 0 means no driver is bound, so only the bind button shows.
            // Otherwise the driver block shows the name and the phone joined by two spaces.
            if(busDetailBean.getMainDriverId()==0){
                tvBind.setVisibility(View.VISIBLE);
                driverLayout.setVisibility(View.GONE);
            }else{
                tvBind.setVisibility(View.GONE);
                driverLayout.setVisibility(View.VISIBLE);
                busNumber.setText(busDetailBean.getMainDriver()+"  "+busDetailBean.getMainPhone());
            }
            // A verify value of 2 selects the rejected layout: failLayout replaces deleteBus, and
            // the failure reason is shown after a fixed label. Any other value shows the plain
            // delete button and hides the reason.
            if(busDetailBean.getVerify()==2){
                failLayout.setVisibility(View.VISIBLE);
                deleteBus.setVisibility(View.GONE);
                defeatReason.setVisibility(View.VISIBLE);
                defeatReason.setText("审核失败："+busDetailBean.getFailReason());
            }else{
                failLayout.setVisibility(View.GONE);
                deleteBus.setVisibility(View.VISIBLE);
                defeatReason.setVisibility(View.GONE);
            }

            // Tapping bind only opens the driver chooser. The bind request itself is sent when a
            // row in that popup is tapped.
            RxView.clicks(tvBind).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    //绑定driver
                   binddriver();
                }
            });
            RxView.clicks(tvUnbind).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    //解绑deriver
                    MyDialog myDialog=new MyDialog(BusDetailActivity.this,"提示","是否解除此车辆与司机的绑定?","确认","取消",false) {
                        @Override
                        public void onRight() {
                            super.onRight();

                        }

                        @Override
                        public void onLeft() {
                            super.onLeft();
                            // The unbind request describes the currently bound driver from the
                            // bus's main-driver fields. Action 2 here, against 1 in the chooser,
                            // marks it as an unbind. The outcome returns under type 3.
                            DriverItemBean bean=new DriverItemBean();
                            bean.setId(busDetailBean.getMainDriverId());
                            bean.setIdCardNum(busDetailBean.getPlateNumber());
                            bean.setPhone(busDetailBean.getMainPhone());
                            bean.setName(busDetailBean.getMainDriver());
                            presenter.bindunbind(BusDetailActivity.this,2,busDetailBean,bean,1);
                        }
                    };
                    myDialog.show();
                }
            });
            RxView.clicks(deleteBus).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    //删除bus
                    MyDialog myDialog=new MyDialog(BusDetailActivity.this,"提示","是否删除此车辆?","确认","取消",false) {
                        @Override
                        public void onRight() {
                            super.onRight();

                        }

                        @Override
                        public void onLeft() {
                            super.onLeft();
                            // Deletes by the intent's bus_id. Success comes back as type 2,
                            // which closes the screen.
                            presenter.deleteBus(BusDetailActivity.this,bus_id);
                        }
                    };
                    myDialog.show();

                }
            });
            // Same confirmation and request as the deleteBus handler, wired to the second delete
            // view.
            RxView.clicks(deleteBus2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    //删除bus
                    MyDialog myDialog=new MyDialog(BusDetailActivity.this,"提示","是否删除此车辆?","确认","取消",false) {
                        @Override
                        public void onRight() {
                            super.onRight();

                        }

                        @Override
                        public void onLeft() {
                            super.onLeft();
                            presenter.deleteBus(BusDetailActivity.this,bus_id);
                        }
                    };
                    myDialog.show();

                }
            });
            // Passes the whole detail bean as the "bean" extra. putExtra only accepts it if
            // BusDetailBean is Serializable or Parcelable. This screen does not reload when that
            // activity returns.
            RxView.clicks(tvReSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent=new Intent(BusDetailActivity.this,AddBusActivity.class);
                    intent.putExtra("bean",busDetailBean);
                    startActivity(intent);

                }
            });
                break;
            case 2:
                //删除
                ToastUtil.showLongToast("删除成功!");
                // After a successful delete the screen closes, because there is no vehicle left to
                // show.
                finish();
                break;
            case 3:
                //绑定解绑
                if(num==1){
                    ToastUtil.showLongToast("绑定成功!");
                    tvBind.setVisibility(View.GONE);
                    driverLayout.setVisibility(View.VISIBLE);
                    DriverItemBean bean=(DriverItemBean)object;
                    busDetailBean.setMainDriverId(bean.getId());
                    busDetailBean.setMainDriver(bean.getName());
                    busNumber.setText(bean.getName()+"  "+bean.getPhone());
                    // Dismisses the popup only if it exists and is still on screen.
                    if(pop_choice_driver!=null && pop_choice_driver.isShowing()){
                        pop_choice_driver.dismiss();
                    }
                }else{
                    ToastUtil.showLongToast("解绑成功!");
                    tvBind.setVisibility(View.VISIBLE);
                    driverLayout.setVisibility(View.GONE);
                }

                break;
            case 4:
                // Refills the shared list in place. The adapter holds this same list, so
                // notifyDataSetChanged is enough to redraw it with the new drivers.
                choiceDriverBeans.clear();
                choiceDriverBeans.addAll(list);
                choiceDriverAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 绑定司机
     */

    private void binddriver() {
        // Builds a new popup and a new adapter on every call and replaces both fields.
        // choiceDriverBeans is kept, so drivers from an earlier load show until the type 4 result
        // replaces them.
        View view= View.inflate(this,R.layout.pop_choice_driver,null);
        //设置popwindow
        pop_choice_driver=new PopDialog.Builder(this).create(view);
        Window  window= pop_choice_driver.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp =window.getAttributes(); // 获取对话框当前的参数值
        lp.width =   d.getWidth();//宽度为宽
        // The cast truncates. For example, a 1999 px tall display gives 1799.1, which is stored as
        // 1799.
        lp.height = (int) (d.getHeight() * 0.9); // 高度设置为屏幕高的0.9
        lp.dimAmount=0.35f;//灰色深度
        window.setAttributes(lp);
        // Combined with the 0.9 height, bottom gravity anchors the sheet to the lower edge and
        // leaves the top tenth of the screen uncovered and dimmed.
        window.setGravity(Gravity.BOTTOM);

        ImageView close_view = view.findViewById(R.id.iv_closed);
        EditText ed_search_driver =view.findViewById(R.id.ed_search_driver);
        TextView add_driver=view.findViewById(R.id.tv_add_driver);
        RecyclerView  recycle_view= view.findViewById(R.id.recycle_view);
        recycle_view.setLayoutManager(new LinearLayoutManager(this));

        choiceDriverAdapter = new ChoiceDriverAdapter(this,choiceDriverBeans);
        // Passing true to swapAdapter discards views recycled for any earlier adapter.
        // bindToRecyclerView then attaches the adapter to this RecyclerView for the library's own
        // handling.
        recycle_view.swapAdapter(choiceDriverAdapter, true);
        choiceDriverAdapter.bindToRecyclerView(recycle_view);
        RxView.clicks(close_view).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                pop_choice_driver.dismiss();
            }
        });
        ed_search_driver.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable ss) {
                // Filtering removes nothing. Each bean's show flag is set to 1 on a match and 0
                // otherwise, then the list is redrawn. A blank or whitespace-only query sets every
                // flag to 1. Otherwise contains is a case-sensitive substring test, so the query
                // "Li" keeps "Li Wei" but not "li wei".
                String string=ss.toString().trim();
                if(TextUtils.isEmpty(string)){
                    for (DriverItemBean driverItemBean:choiceDriverBeans) {
                        driverItemBean.setShow(1);
                    }
                }else{
                    for (DriverItemBean driverItemBean:choiceDriverBeans) {
                        if(driverItemBean.getName().contains(string)){
                            driverItemBean.setShow(1);
                        }else{
                            driverItemBean.setShow(0);
                        }
                    }
                }
                choiceDriverAdapter.notifyDataSetChanged();
            }
        });
        choiceDriverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_choice:
                        // A driver already bound to a vehicle is refused here. Otherwise a bind
                        // request (action 1) is sent, and its result returns as type 3.
                        if (choiceDriverBeans.get(position).isHasBind()) {
                            ToastUtil.showLongToast("不能重复绑定车辆,如需要,请先解绑!");
                        } else {
                            //不能重复绑定多辆车,除非重绑定,也就是先解绑定再绑定
                            presenter.bindunbind(BusDetailActivity.this,1,busDetailBean,choiceDriverBeans.get(position),1);
                        }
                        break;
                }
            }
        });
        /**
         * 自定义空widget
         */
        View empty_view= View.inflate(this,R.layout.pop_choice_driver_empty,null);
        // The empty view has its own add-driver button, separate from the popup's add_driver view.
        // Both open the same screen with the same request code.
        TextView tv_add_driver=empty_view.findViewById(R.id.tv_add_driver);
        choiceDriverAdapter.setEmptyView(empty_view);
        RxView.clicks(add_driver).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(BusDetailActivity.this, AddDriverActivity.class);
                // Request code 101 is matched in onActivityResult to reload the driver list once a
                // driver has been added.
                startActivityForResult(intent, 101);
            }
        });
        RxView.clicks(tv_add_driver).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(BusDetailActivity.this, AddDriverActivity.class);
                startActivityForResult(intent, 101);
            }
        });

        // The popup is shown before the list request, so the empty view is visible until type
        // 4 fills the list.
        pop_choice_driver.show();
        presenter.getDriverList(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the content view through the generated binding class.
        ButterKnife.bind(this);

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bus_detail;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add-driver screen started with code 101 reloads the
        // chooser list. A cancelled return leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == 101) {
            presenter.getDriverList(this);
        }
    }
}
