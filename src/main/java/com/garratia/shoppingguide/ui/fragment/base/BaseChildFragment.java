package com.garratia.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;

/**
 * 首页Tab基类: keeps the host activity in a static field for the tabs' static helpers, from attach
 * to detach.
 */
public abstract class BaseChildFragment extends BaseFragment {

    protected static Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = mActivity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
