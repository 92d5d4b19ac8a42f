/*
 * Screen that shows the steps of one withdrawal and its total amount. launch passes the withdrawal
 * id as an int extra. initData reads that id and asks GoldWithdrawPresent to load the record.
 * getWithdrawSuccess then replaces the step list and formats the amount from hundredths.
 */
package com.gardadex.milv.usercenter.member;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.GoldWithdrawAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.GoldWithdrawBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 佣金提现
 */
public class GoldWithdrawActivity extends BaseActivity<GoldWithdrawPresent> implements GoldWithdrawImp.View{
    /**
     * Intent key for the withdrawal id, which is read back with a default of 0.
     */
    public static final String EXTRA_ID = "EXTRA_ID";
    @BindView(R.id.left_layout)
    AutoLinearLayout leftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.step_recyclerView)
    RecyclerView rvStep;
    @BindView(R.id.tv_totle)
    TextView totle;
    private List<GoldWithdrawBean.DataBean.LineBean> datas = new ArrayList<>();
    private GoldWithdrawAdapter adapter;
    private int id;


    public static void launch(Activity activity,int id){
        Intent intent = new Intent(activity,GoldWithdrawActivity.class);
        intent.putExtra(EXTRA_ID,id);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_gold_withdraw;
    }

    @Override
    protected void initData() {
        mPresenter = new GoldWithdrawPresent();
        id = getIntent().getIntExtra(EXTRA_ID,0);
        // A missing or non-positive id sends no request, so the list stays empty.
        if (id>0){
            // The presenter takes the id as a string; for example, 42 becomes "42".
            mPresenter.getWithdraw(id+"");
        }
    }
    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvStep.setLayoutManager(layoutManager);
        rvStep.setHasFixedSize(true);
        adapter = new GoldWithdrawAdapter(R.layout.item_gold_withdraw, datas);
        rvStep.setAdapter(adapter);
    }

    @Override
    public void showError(String msg) {
    }
    @Override
    public void showSuccess(String msg) {
    }

    @OnClick(R.id.left_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getWithdrawSuccess(GoldWithdrawBean bean) {
        // Clearing first makes a repeated response replace the steps rather than add to them.
        datas.clear();
        datas.addAll(bean.getData().getLine());
        // The adapter and the total view are each checked for null, so a response that arrives
        // while one of them is unset still updates the list data.
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
        if (totle!=null){
            totle.setText(numFormat(bean.getData().getAmount()));
        }
    }

    /**
     * The amount is in hundredths, for example 12345 becomes "123.45". Zero is special-cased
     * and returned as "0.00" directly.
     */
    public String numFormat(int number){
        if (number==0){
            return "0.00";
        }
        // The pattern always gives two decimals; for example, 5 becomes "0.05" and -250 becomes
        // "-2.50".
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        return decimalFormat.format(number/100d);
    }
}
