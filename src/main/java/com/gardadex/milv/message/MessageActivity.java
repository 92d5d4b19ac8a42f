/*
 * Message centre screen: a paged chat list, plus entries that lead to system and order messages.
 * initViews wires the adapter to mMessageChatList, shows progress and asks the presenter for page
 * 1. Pull-to-refresh resets nowPage to 1, and load-more increments it, before both call the same
 * getChatList. The presenter reads the public nowPage and mRefreshlayout fields directly and
 * reports back through getChatListSuccess or showError, so these fields are state shared between
 * the two classes. Tapping a chat opens ChatActivity for a result.
 */
package com.gardadex.milv.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.MessageCenterChatAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.MessageCenterChatBean;
import com.gardadex.milv.imp.MessageCenterImp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity<MessagePresent> implements OnRefreshLoadmoreListener, MessageCenterImp.View {
    @BindView(R.id.ll_empty_view)
    LinearLayout mLLEmptyView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private MessageCenterChatAdapter mMessageCenterChatAdapter;
    /**
     * True from the moment a chat is started until onActivityResult, so quick repeated taps cannot
     * open several chats.
     */
    private boolean mChatOpening;
    /**
     * 1-based page number sent to the server. The presenter may step it back by one after an empty
     * or failed load.
     */
    public int nowPage;
    /**
     * Backing list shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<MessageCenterChatBean.ListBean> mMessageChatList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        mPresenter = new MessagePresent();
    }

    @Override
    protected void initViews() {
        mMessageCenterChatAdapter = new MessageCenterChatAdapter(R.layout.item_message_chat, mMessageChatList);
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(MessageActivity.this));
        mRecyclerview.setAdapter(mMessageCenterChatAdapter);
        mMessageCenterChatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mChatOpening) {
                    return;
                }
                mChatOpening = true;
                Intent intent1 = new Intent(MessageActivity.this, ChatActivity.class);
                // The chat URL carries the row's from_user_id as user_id and its to_user_id as
                // provider_id.
                intent1.putExtra("url", makeUrl(String.valueOf(mMessageChatList.get(position).getFrom_user_id()), String.valueOf(mMessageChatList.get(position).getTo_user_id())));
                intent1.putExtra("title", "聊天");
                // mChatOpening blocks further taps until onActivityResult, when the chat returns.
                startActivityForResult(intent1, 0);
                mRecyclerview.setClickable(false);
            }
        });
        showProgress();
        nowPage = 1;
        mPresenter.getChatList();
    }

    @Override
    public void showError(String msg) {
        // Only the progress is hidden; the message itself is not shown.
        hideProgress();
    }

    @Override
    public void showSuccess(String msg) {

    }

    @OnClick({R.id.left_layout, R.id.layout_system_message, R.id.layout_order_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.layout_system_message:
                startActivity(new Intent(MessageActivity.this, SystemMessageActivity.class));
                break;
            case R.id.layout_order_message:
                startActivity(new Intent(MessageActivity.this, OrderMessageActivity.class));
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Incremented before the request; the presenter undoes this if the page comes back empty
        // or the request fails.
        nowPage++;
        mPresenter.getChatList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        nowPage = 1;
        mPresenter.getChatList();
    }

    @Override
    public void getChatListSuccess(MessageCenterChatBean messageCenterChatBean) {
        // Page 1 replaces the list and chooses between the empty view and the list; later pages
        // only append. For example, a refresh returning 0 items shows the empty view and clears
        // the old rows, while a load-more of page 3 returning 0 items appends nothing and leaves
        // visibility as it was.
        if (nowPage == 1) {
            if (messageCenterChatBean.getList().size() == 0) {
                mLLEmptyView.setVisibility(View.VISIBLE);
                mRefreshlayout.setVisibility(View.GONE);
            } else {
                mLLEmptyView.setVisibility(View.GONE);
                mRefreshlayout.setVisibility(View.VISIBLE);
            }
            mMessageChatList.clear();
        }
        mMessageChatList.addAll(messageCenterChatBean.getList());
        mMessageCenterChatAdapter.notifyDataSetChanged();

        hideProgress();
    }

    @OnClick(R.id.left_layout)
    public void onViewClicked() {
    }

    /**
     * Builds the chat page address by joining the two ids as query parameters.
     */
    private String makeUrl(String userId, String providerId) {
        return "http://wap.travel-app.example/chat?user_id=" + userId + "&provider_id=" + providerId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return re-enables tapping, whatever the request or result code, including when the
        // chat is closed with back.
        super.onActivityResult(requestCode, resultCode, data);
        mRecyclerview.setClickable(true);
        mChatOpening = false;
    }
}
