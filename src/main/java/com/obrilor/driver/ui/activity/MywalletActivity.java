/*
 * Wallet screen that shows the driver's avatar, balance figures and bound bank cards. initView
 * runs once to set up the toolbar, the throttled click handlers, the avatar load and the card
 * list, which starts empty. It also inflates an empty-state card. Each onResume asks the presenter
 * for fresh wallet details, so coming back from the add, delete or withdraw screens reloads the
 * data. The presenter answers through addNewData (type 1), which refills bankCardsBeans in place.
 * The adapter and the unbind click handler both read that same list.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.WalletDetailBean;
import com.obrilor.driver.presenter.activity.MywalletPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.BankcardAdapter;
import com.obrilor.driver.view.CircularImage;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MywalletActivity extends BaseActivity<MywalletPresenter> implements ArrayObjectView {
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
    @BindView(R.id.image_head)
    CircularImage imageHead;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_draw)
    TextView tvDraw;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_with_drawaled)
    TextView tvWithDrawaled;
    @BindView(R.id.tv_with_drawaling)
    TextView tvWithDrawaling;

    /**
     * Created once in initView and bound to recycleView. addNewData only calls
     * notifyDataSetChanged on it.
     */
    private BankcardAdapter bankcardAdapter;
    /**
     * The same list instance the adapter displays. It is cleared and refilled, never reassigned,
     * so the adapter keeps seeing current data.
     */
    private List<WalletDetailBean.BankCardBeansBean> bankCardsBeans;
    /**
     * The empty-state card inflated in initView. addNewData hands it to the adapter when the
     * refreshed card list is empty.
     */
    private View emptyView;

    @Override
    public void initView() {
        setTitleContent("我的钱包");
        navRightTextButton.setText("交易明细");
        navRightTextButton.setVisibility(View.VISIBLE);
        // Shows the default head image while the avatar loads and again if the load fails.
        RequestOptions requestOptions=new RequestOptions()
                .placeholder(R.drawable.icon_headimg)
                .error(R.drawable.icon_headimg);
        Glide.with(this).load(UserInfo.getUser().getHeadurl()).apply(requestOptions).into(imageHead);
        // throttleFirst lets only the first click in each one-second window through, so a quick
        // double tap opens the deal list once.
        RxView.clicks(navRightTextButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(MywalletActivity.this, DealListActivity.class);
                startActivity(intent);
            }
        });
        RxView.clicks(tvDraw).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Only a flag value of exactly 1 opens withdrawal. Any other value, 0 included,
                // sends the user to add a card first.
                if (UserInfo.getUser().getHasBankCard() == 1) {
                    Intent intent = new Intent(MywalletActivity.this, WithdrawActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MywalletActivity.this, AddBankCardActivity.class);
                    startActivity(intent);
                }

            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        bankCardsBeans = new ArrayList<>();

        bankcardAdapter = new BankcardAdapter(this, bankCardsBeans);
        // Passing true removes and recycles any item views already attached before the new adapter
        // takes over.
        recycleView.swapAdapter(bankcardAdapter, true);
        // Ties the quick adapter to this RecyclerView. The empty view set later in addNewData
        // relies on this link.
        bankcardAdapter.bindToRecyclerView(recycleView);
        // Stops the list from passing its scroll to a nested-scrolling parent.
        recycleView.setNestedScrollingEnabled(false);
        // Tells the RecyclerView that changes to its items do not change its own size.
        recycleView.setHasFixedSize(true);
        // Kept in emptyView below so addNewData can reuse it.
        View view = View.inflate(this, R.layout.bankcard_empty, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        ImageView ivAdd = view.findViewById(R.id.iv_add);
        // The plus icon on the empty-state card opens the add-card screen, throttled like the
        // other clicks.
        RxView.clicks(ivAdd).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(MywalletActivity.this, AddBankCardActivity.class);
                startActivity(intent);
            }
        });
        emptyView=view;
        // The empty-state card shows the logged-in user's name.
        tvName.setText(UserInfo.getUser().getName());
        bankcardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.tv_unbind){
                    Intent intent=new Intent(MywalletActivity.this,DeleteBankCardActivity.class);
                    // The position indexes bankCardsBeans, so that list's order must match what
                    // the adapter shows.
                    intent.putExtra("bean", bankCardsBeans.get(position));
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than initView so the figures and cards reload every time the
        // screen returns to the foreground.
        presenter.getwalletDetail(this);
    }

    @Override
    public MywalletPresenter createPresenter() {
        return new MywalletPresenter();
    }

    @Override
    public void addNewData(List data, int num, Object object, int type) {
        // Only type 1 is handled, and object must then be a WalletDetailBean.
        if (type == 1) {
            WalletDetailBean walletDetailBean = (WalletDetailBean) object;
            tvBalance.setText(walletDetailBean.getBalance());
            tvTotalIncome.setText(walletDetailBean.getTotalIncome());
            tvWithDrawaled.setText(walletDetailBean.getWithdrawaled());
            tvWithDrawaling.setText(walletDetailBean.getWithdrawaling());
            // Clearing and refilling in place keeps the adapter's reference valid. With two cards
            // fetched, the list goes from its old contents to exactly those two, and
            // notifyDataSetChanged redraws them.
            bankCardsBeans.clear();
            // ArrayList.addAll throws NullPointerException if the bean returns a null card list.
            bankCardsBeans.addAll(walletDetailBean.getBankCardBeans());
            bankcardAdapter.notifyDataSetChanged();
            // The empty view is passed to the adapter only when the refresh returned zero cards.
            if (bankCardsBeans.size()==0){
                bankcardAdapter.setEmptyView(emptyView);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MywalletActivity_ViewBinding. Until this call they
        // are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mywallet;
    }


}
