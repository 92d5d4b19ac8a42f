/*
 * Renders HTML text into a TextView with the RichText library. newInstance puts the HTML, and
 * optionally a plan id, into the fragment arguments. initData reads them back into fields, and
 * initView renders mContent. Rendering therefore depends on initData having run first.
 */
package com.gardadex.milv.general;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.custom.CustomPlanDetailActivity;
import com.zzhoujay.richtext.RichText;

public class TravelDescFragment extends BaseFragment implements CustomPlanDetailActivity.FragmentListent {
    public static final String CONTENT = "content";
    public static final String PLAN_ID = "plan_id";

    private String mContent;

    @BindView(R.id.tv_content)
    TextView mTvContent;
    private String mId;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_travle_desc;
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initView() {
        // Sets up RichText's cache directory for this context before any HTML is rendered.
        RichText.initCacheDir(getContext());

        RichText.fromHtml(mContent)
                .into(mTvContent);
    }

    @Override
    protected void initData() {
        // Both factories set arguments, so getArguments() is non-null when created through them.
        // The one-argument factory never stores PLAN_ID, so mId becomes null.
        mContent = getArguments().getString(CONTENT);
        mId = getArguments().getString(PLAN_ID);
    }

    public static TravelDescFragment newInstance(String content, String plan_id) {
        Bundle args = new Bundle();
        args.putString(CONTENT, content);
        args.putString(PLAN_ID, plan_id);
        TravelDescFragment fragment = new TravelDescFragment();
        fragment.setArguments(args);
        return fragment;
    }




    /**
     * Variant without a plan id, for callers that only have the HTML body.
     */
    public static TravelDescFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(CONTENT, content);
        TravelDescFragment fragment = new TravelDescFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void gotoTop() {

    }
}
