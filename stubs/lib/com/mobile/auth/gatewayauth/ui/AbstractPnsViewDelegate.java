/*
 * Stand-in for Aliyun's number-auth SDK (com.mobile.auth.gatewayauth.ui), whose sign-in service
 * can't be had. The app's hook into the layout it registered for the auth page: the page calls
 * onViewCreated once that layout is on screen, and findViewById looks inside it.
 */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /** Set by the auth page before onViewCreated. */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }
}
