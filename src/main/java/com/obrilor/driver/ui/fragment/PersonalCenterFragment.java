/*
 * Runs the driver's personal center screen: a header showing the logged-in user's name, masked
 * account, certification badge, balance and avatar, plus a set of entries that open other screens.
 * initView subscribes a throttled click handler to each entry, and most handlers first send a
 * logged-out user to LoginActivity and then send a user whose getCyrVerify() is not 1 to
 * CertificationVerifyActivity with request code 100. onShow, which also runs on every onResume,
 * asks the presenter for the user info and unread count, and the presenter answers through
 * addNewData. Every path reads the current user from UserInfo.getUser(), so the login state is
 * shared with the rest of the app rather than held in this fragment.
 */
package com.obrilor.driver.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BaseFragment;
import com.obrilor.driver.bean.UnReadBean;
import com.obrilor.driver.bean.UserBean;
import com.obrilor.driver.presenter.fragment.PersonalCenterPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.activity.AddBankCardActivity;
import com.obrilor.driver.ui.activity.BusManagementActivity;
import com.obrilor.driver.ui.activity.CertificationVerifyActivity;
import com.obrilor.driver.ui.activity.ComplaintListActivity;
import com.obrilor.driver.ui.activity.ContactCustomerActivity;
import com.obrilor.driver.ui.activity.DealListActivity;
import com.obrilor.driver.ui.activity.DriverManagementActivity;
import com.obrilor.driver.ui.activity.FeedbackActivity;
import com.obrilor.driver.ui.activity.LegalNoticeActivity;
import com.obrilor.driver.ui.activity.LoginActivity;
import com.obrilor.driver.ui.activity.MessageActivity;
import com.obrilor.driver.ui.activity.MywalletActivity;
import com.obrilor.driver.ui.activity.SettingActivity;
import com.obrilor.driver.ui.activity.WithdrawActivity;
import com.obrilor.driver.view.CircularImage;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PersonalCenterFragment extends BaseFragment<PersonalCenterPresenter> implements ArrayObjectView {

    @BindView(R.id.call_customer)
    TextView callCustomer;
    @BindView(R.id.head_img)
    CircularImage headImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_number)
    TextView userNumber;
    @BindView(R.id.tv_driver_management)
    TextView tvDriverManagement;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_legal_notice)
    TextView tvLegalNotice;
    @BindView(R.id.img_layout)
    RelativeLayout imgLayout;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_complaint)
    TextView tvComplaint;
    @BindView(R.id.iv_certification)
    ImageView ivCertification;
    @BindView(R.id.transaction_detail)
    TextView transactionDetail;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.tv_bus_management)
    TextView tvBusManagement;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_message)
    LinearLayout tvMessage;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.red_point)
    ImageView redPoint;

    /**
     * Creates the fragment with an empty argument Bundle, so no state is passed in; all data comes
     * from UserInfo and the presenter.
     */
    public static PersonalCenterFragment newInstance() {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap opens a single screen; taps at 0 ms, 400 ms and 1200 ms run the handler at 0 ms and
        // 1200 ms only. Each handler calls UserInfo.getUser() again on every click, so the login
        // and certification checks see the current state rather than the state when initView ran.
        RxView.clicks(tvWallet).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if(UserInfo.getUser()==null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            if(UserInfo.getUser().getCyrVerify()!=1){
                Intent intent = new Intent(getActivity(), CertificationVerifyActivity.class);
                // Request code 100 is what onActivityResult checks to redraw the header after
                // certification returns RESULT_OK; the same code is used by every certification
                // redirect in this method.
                startActivityForResult(intent, 100);
            } else {
                Intent intent = new Intent(getActivity(), MywalletActivity.class);
                startActivity(intent);
            }
        });
        RxView.clicks(transactionDetail).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if(UserInfo.getUser()==null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            if(UserInfo.getUser().getCyrVerify()!=1){
                Intent intent = new Intent(getActivity(), CertificationVerifyActivity.class);
                startActivityForResult(intent, 100);
            } else {
                Intent intent = new Intent(getActivity(), DealListActivity.class);
                startActivity(intent);
            }
        });
        RxView.clicks(tvWithdrawal).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if(UserInfo.getUser()==null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            // Withdrawal needs two conditions: certification must equal 1, and getHasBankCard()
            // must equal 1. Any other bank card value, such as 0, sends a certified user to
            // AddBankCardActivity instead.
            if(UserInfo.getUser().getCyrVerify()!=1){
                Intent intent = new Intent(getActivity(), CertificationVerifyActivity.class);
                startActivityForResult(intent, 100);
            } else if(UserInfo.getUser().getHasBankCard()==1) {
                Intent intent = new Intent(getActivity(), WithdrawActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), AddBankCardActivity.class);
                startActivity(intent);
            }
        });
        RxView.clicks(ivCertification).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if(UserInfo.getUser()==null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            // Unlike the other entries, a certified user tapping the badge gets no reaction,
            // because there is no else branch.
            if(UserInfo.getUser().getCyrVerify()!=1){
                Intent intent = new Intent(getActivity(), CertificationVerifyActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        RxView.clicks(tvDriverManagement).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if(UserInfo.getUser()==null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            if(UserInfo.getUser().getCyrVerify()!=1){
                Intent intent = new Intent(getActivity(), CertificationVerifyActivity.class);
                startActivityForResult(intent, 100);
            } else {
                Intent intent = new Intent(getActivity(), DriverManagementActivity.class);
                startActivity(intent);
            }
        });
        RxView.clicks(tvBusManagement).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if(UserInfo.getUser()==null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            if(UserInfo.getUser().getCyrVerify()!=1){
                Intent intent = new Intent(getActivity(), CertificationVerifyActivity.class);
                startActivityForResult(intent, 100);
            } else {
                Intent intent = new Intent(getActivity(), BusManagementActivity.class);
                startActivity(intent);
            }
        });
        // Feedback, legal notice, messages and settings check only the login state, so an
        // uncertified user can still open them.
        RxView.clicks(tvFeedback).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if(UserInfo.getUser()==null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            Intent intent = new Intent(getActivity(), FeedbackActivity.class);
            startActivity(intent);
        });
        RxView.clicks(tvComplaint).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if(UserInfo.getUser()==null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            if(UserInfo.getUser().getCyrVerify()!=1){
                Intent intent = new Intent(getActivity(), CertificationVerifyActivity.class);
                startActivityForResult(intent, 100);
            } else {
                Intent intent = new Intent(getActivity(), ComplaintListActivity.class);
                startActivity(intent);
            }
        });
        RxView.clicks(tvLegalNotice).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if(UserInfo.getUser()==null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            Intent intent = new Intent(getActivity(), LegalNoticeActivity.class);
            startActivity(intent);
        });
        // The customer contact entry is the only one with no login check, so it works for
        // logged-out users too.
        RxView.clicks(callCustomer).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            Intent intent = new Intent(getActivity(), ContactCustomerActivity.class);
            startActivity(intent);
        });
        RxView.clicks(tvMessage).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if(UserInfo.getUser()==null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            Intent intent = new Intent(getActivity(), MessageActivity.class);
            startActivity(intent);
        });
        RxView.clicks(tvSetting).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if(UserInfo.getUser()==null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Logged in: fetches the user info and unread count, which come back through addNewData as
     * type 1 and type 2. Logged out: the header goes back to its empty state.
     */
    @Override
    public void onShow() {
        super.onShow();
        if(UserInfo.getUser()!=null) {
            presenter.getUserInfo(getActivity());
            presenter.getUnreadCount(getActivity());
        } else {
            // Resets every field that showUser fills, so a previous session's name, balance,
            // badge, avatar and unread dot do not stay on screen after logout.
            userNumber.setVisibility(View.GONE);
            userName.setText("未登录");
            tvBalance.setText("");
            ivCertification.setImageDrawable(null);
            headImg.setImageResource(R.drawable.icon_headimg);
            redPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling onShow here refreshes the header and unread dot each time the fragment resumes,
        // for example when the user comes back from any screen started by the click handlers
        // above.
        onShow();
    }

    /**
     * Assumes UserInfo.getUser() is non-null, because it dereferences the user straight away. Its
     * callers are addNewData type 1 and onActivityResult, both reached only after the user was
     * found to be logged in.
     */
    private void showUser(){
        UserBean user = UserInfo.getUser();

        userNumber.setVisibility(View.VISIBLE);
        userName.setText(user.getName());
        // hide the middle four digits of the account's phone number
        userNumber.setText("账号："+ user.getUsername().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));
        // Verification values 0 to 4 each select their own badge. Any other value leaves whatever
        // badge was shown before, and only value 1 passes the certification checks in initView.
        if(user.getCyrVerify()==0) {
            ivCertification.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_nocertification));
        } else if(user.getCyrVerify()==1) {
            ivCertification.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_certification));
        } else if(user.getCyrVerify()==2) {
            ivCertification.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_certification2));
        } else if(user.getCyrVerify()==3) {
            ivCertification.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_certification3));
        } else if(user.getCyrVerify()==4) {
            ivCertification.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_certification4));
        }

        tvBalance.setText(user.getBalance());
        // Placeholder and error use the same default head image, so the avatar shows the default
        // while loading and also if the URL is null or the load fails.
        RequestOptions options=new RequestOptions()
                .placeholder(R.drawable.icon_headimg)
                .error(R.drawable.icon_headimg);
        Glide.with(getActivity()).load(user.getHeadurl()).apply(options).into(headImg);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    public PersonalCenterPresenter createPresenter() {
        return new PersonalCenterPresenter();
    }

    /**
     * type 1 means the user info was refreshed and type 2 carries an UnReadBean. Other types are
     * ignored, as are list and num.
     */
    @Override
    public void addNewData(List list, int num, Object object, int type) {
        switch (type) {
            case 1:
                showUser();
                break;
            case 2:
                // The cast assumes the presenter always sends an UnReadBean for type 2. An unread
                // count of exactly 0 hides the dot, and any other value, for example 3, shows it.
                UnReadBean unReadBean = (UnReadBean) object;
                if (unReadBean.getUnread() == 0) {
                    redPoint.setVisibility(View.GONE);
                } else {
                    redPoint.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        // A transparent status bar with light icons lets the header background show behind the
        // status bar.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from a request made with code 100 redraws the header. showUser
        // reads the user held by UserInfo without a new network call; a cancelled certification or
        // any other request code changes nothing.
        if(requestCode==100 && resultCode==Activity.RESULT_OK) {
            showUser();
        }
    }
}
