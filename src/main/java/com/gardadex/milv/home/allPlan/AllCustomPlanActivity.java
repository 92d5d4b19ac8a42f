package com.gardadex.milv.home.allPlan;

import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.DestinationListBean;
import com.gardadex.milv.imp.DestinationListImp;
import com.gardadex.milv.util.ToastHelper;

/**
 * 全部定制方案: hosts AllCustomPlanFragment, which does the listing and both filters. A home theme
 * passes its id under "id"; the "see all" links pass nothing, which means no theme filter.
 */
public class AllCustomPlanActivity extends BaseActivity<AllCustomPlanPresent> implements DestinationListImp.View {

    public static final String ID = "id";

    private int mId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_all_custom_plan;
    }

    @Override
    protected void initData() {
        mPresenter = new AllCustomPlanPresent();
        // -1 when absent: the fragment filters by theme only for ids above -1.
        mId = getIntent().getIntExtra(ID, -1);
    }

    @Override
    protected void initViews() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, AllCustomPlanFragment.newInstance(mId))
                .commit();
    }

    /**
     * The fragment loads its own areas and themes, so the destination tabs are not shown here.
     */
    @Override
    public void getAllCustomPlanTab(DestinationListBean bean) {
    }

    @Override
    public void showError(String msg) {
        hideProgress();
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void showSuccess(String msg) {
    }
}
