/*
 * Runs the withdrawal screen: initViews sets up the card list and loads the balance and cards, and
 * each later change, adding or deleting a card, reloads them through the same getData call. The
 * presenter carries the load, delete and submit requests and answers through getData, deleteCard
 * and tiJiao. Adding a card is posted straight to the API from here and then reloaded through the
 * presenter. mCardId is shared by the list, getData and commit: rows mark the card whose id it
 * holds, getData keeps or resets it, and commit refuses to submit without it.
 */
package com.gardadex.milv.usercenter.member;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.PreWithdrawDepositBean;
import com.gardadex.milv.bean.WithdrawDepositResultBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.WithDrawDepositberImp;
import com.gardadex.milv.util.DialogUtil;
import com.gardadex.milv.util.FailException;
import com.gardadex.milv.util.ToastHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 佣金提现: the withdrawable commission, the user's bank cards (tap to choose, 删除 to remove,
 * 添加银行卡 to add one) and the amount in yuan. A submitted withdrawal opens its progress
 * (GoldWithdrawActivity). Amounts go to the server in fen; the server checks them against the
 * balance.
 */
public class WithdrawDepositActivity extends BaseActivity<WithDrawDepositPresent> implements WithDrawDepositberImp.View {

    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.rcv_bank)
    RecyclerView mRcvBank;
    @BindView(R.id.edt_amount)
    EditText mEdtAmount;

    /**
     * Rows shown by mBankAdapter; getData refills this list in place.
     */
    private final ArrayList<PreWithdrawDepositBean.DataBean.BanksBean> mBanks = new ArrayList<>();
    private BaseQuickAdapter<PreWithdrawDepositBean.DataBean.BanksBean, BaseViewHolder> mBankAdapter;
    /**
     * Id of the chosen card, -1 for none.
     */
    private int mCardId = -1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdraw_deposit;
    }

    @Override
    protected void initData() {
        mPresenter = new WithDrawDepositPresent();
    }

    @Override
    protected void initViews() {
        // tv_selected is visible only on the row whose id equals mCardId, so every change to
        // mCardId must be followed by notifyDataSetChanged to move the mark.
        mBankAdapter = new BaseQuickAdapter<PreWithdrawDepositBean.DataBean.BanksBean, BaseViewHolder>(R.layout.item_withdraw_bank, mBanks) {
            @Override
            protected void convert(BaseViewHolder helper, PreWithdrawDepositBean.DataBean.BanksBean item) {
                helper.setText(R.id.tv_bank_name, item.getName() + "  " + item.getRealname())
                        .setText(R.id.tv_bank_number, item.getNumber())
                        .setVisible(R.id.tv_selected, item.getId() == mCardId);
                // Registers 删除 as a child click, so a tap on it goes to the child listener instead
                // of selecting the row.
                helper.addOnClickListener(R.id.tv_delete);
            }
        };
        mRcvBank.setLayoutManager(new LinearLayoutManager(this));
        mRcvBank.setAdapter(mBankAdapter);
        mBankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is kept by card id, not by position, so it survives a reload that
                // changes the order of the list.
                mCardId = mBanks.get(position).getId();
                mBankAdapter.notifyDataSetChanged();
            }
        });
        mBankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                DialogUtil.showDialog(WithdrawDepositActivity.this, "删除银行卡", "确定删除这张银行卡吗？",
                        getResources().getColor(R.color.dialog_gray), getResources().getColor(R.color.dialog_red),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showProgress();
                                // Uses the row position from when 删除 was tapped; success comes
                                // back through deleteCard.
                                mPresenter.deleteCard(mBanks.get(position).getId());
                            }
                        });
            }
        });
        showProgress();
        mPresenter.getData();
    }

    @OnClick({R.id.tv_add_card, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_card:
                showAddCardDialog();
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    private void commit() {
        // The checks run in this order: card chosen, amount entered, amount a number, amount above
        // zero; the first check that fails shows its toast, and nothing is sent.
        if (mCardId < 0) {
            ToastHelper.showToast(this, "请选择银行卡");
            return;
        }
        String text = mEdtAmount.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastHelper.showToast(this, "请输入提现金额");
            return;
        }
        int fen;
        try {
            // Yuan to fen, rounded rather than cut: 0.29 * 100 is 28.999999999999996 as a double,
            // which Math.round turns into 29 where a plain cast would give 28; "12.3" becomes
            // 1230.
            fen = (int) Math.round(Double.parseDouble(text) * 100);
        } catch (NumberFormatException e) {
            ToastHelper.showToast(this, "请输入正确的金额");
            return;
        }
        // Rejects "0", negative amounts and amounts below half a fen, such as "0.004", which
        // rounds to 0.
        if (fen <= 0) {
            ToastHelper.showToast(this, "提现金额必须大于0");
            return;
        }
        showProgress();
        mPresenter.tiJiao(fen, mCardId);
    }

    private void showAddCardDialog() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, e.g. 48 at density 3, which gives 48 px sides and a 24 px top.
        int pad = (int) (getResources().getDisplayMetrics().density * 16);
        form.setPadding(pad, pad / 2, pad, 0);
        final EditText realname = new EditText(this);
        realname.setHint("持卡人姓名");
        final EditText bankName = new EditText(this);
        bankName.setHint("开户银行");
        final EditText number = new EditText(this);
        number.setHint("银行卡号");
        form.addView(realname);
        form.addView(bankName);
        form.addView(number);
        // The three fields are read only when 确定 is pressed; 取消 has no listener and just closes
        // the dialog.
        new AlertDialog.Builder(this)
                .setTitle("添加银行卡")
                .setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addCard(realname.getText().toString().trim(), bankName.getText().toString().trim(),
                                number.getText().toString().trim());
                    }
                })
                .show();
    }

    private void addCard(String realname, String bankName, String number) {
        // All three fields must be non-empty after trimming; otherwise nothing is sent.
        if (TextUtils.isEmpty(realname) || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(number)) {
            ToastHelper.showToast(this, "请填写完整的银行卡信息");
            return;
        }
        showProgress();
        // On success the list is reloaded, and that reload also selects the new card if it is the
        // only one.
        RetrofitManager.getInstance(this)
                .getApiService(Api.class)
                .postBank(realname, bankName, number)
                .compose(RxUtil.<Object>rxSchedulerHelper())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ToastHelper.showToast(WithdrawDepositActivity.this, "添加成功");
                        mPresenter.getData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideProgress();
                        FailException.dealThrowable(WithdrawDepositActivity.this, throwable);
                    }
                });
    }

    @Override
    public void getData(PreWithdrawDepositBean bean) {
        PreWithdrawDepositBean.DataBean data = bean.getData();
        // The list is emptied first, so a reply without data shows no cards and keeps the previous
        // balance text.
        mBanks.clear();
        if (data != null) {
            // Fen to yuan, e.g. 5000 becomes "50.0".
            mTvBalance.setText(String.valueOf(data.getAmount() / 100f));
            if (data.getBanks() != null) {
                mBanks.addAll(data.getBanks());
            }
        }
        // Keep the chosen card only while it still exists; a single card is chosen for the user.
        boolean found = false;
        for (PreWithdrawDepositBean.DataBean.BanksBean card : mBanks) {
            found |= card.getId() == mCardId;
        }
        if (!found) {
            // For example, if chosen card 7 was deleted and two cards remain, nothing is chosen
            // and commit asks for a card; with one card left, that card is chosen.
            mCardId = mBanks.size() == 1 ? mBanks.get(0).getId() : -1;
        }
        mBankAdapter.notifyDataSetChanged();
    }

    /**
     * The screen closes after any successful submit; the progress screen opens only when the reply
     * carries the withdrawal's id.
     */
    @Override
    public void tiJiao(WithdrawDepositResultBean data) {
        ToastHelper.showToast(this, "提现申请已提交");
        if (data.getData() != null) {
            GoldWithdrawActivity.launch(this, data.getData().getId());
        }
        finish();
    }

    @Override
    public void deleteCard() {
        ToastHelper.showToast(this, "删除成功");
        // Reloading drops the deleted row and, through getData, clears the selection if it was
        // that card.
        showProgress();
        mPresenter.getData();
    }

    @Override
    public void showError(String msg) {
        // Only the progress is hidden; this method shows no message.
        hideProgress();
    }

    @Override
    public void showSuccess(String msg) {
    }
}
