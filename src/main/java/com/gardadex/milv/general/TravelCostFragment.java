/*
 * Fragment that inflates the fragment_travel_cost layout; every overridden BaseFragment callback
 * here is empty.
 */
package com.gardadex.milv.general;

import android.os.Bundle;

import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseFragment;

public class TravelCostFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_travel_cost;
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Attaches an empty Bundle so that getArguments() returns a bundle rather than null.
     */
    public static TravelCostFragment newInstance() {
        Bundle args = new Bundle();
        TravelCostFragment fragment = new TravelCostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void tokenFailed() {

    }
}
