/*
 * Screen contract that presenters drive: navigation with an optional bundle, one progress dialog,
 * the context and finishing; the activity and fragment bases both implement it.
 */
package com.obrilor.driver.base;

import android.content.Context;
import android.os.Bundle;

public interface BaseView {
    void startActivity(Class activity);

    void startActivityForResult(Class activity, int requestCode);

    void startActivityForResult(Class activity, Bundle bundle, int requestCode);

    void startActivity(Class activity, Bundle bundle);

    Context getContext();

    //显示dialog

    void showProgressDialog(String tips, boolean cancelable);

    //关闭dialog
    void dialogDismiss();

    void finishActivity();

}
