/*
 * Shows a paged list of comments for one product. The product id comes from the fragment
 * arguments, and the presenter fetches a page using the public nowPage counter. Each result is
 * added to the list the adapter displays. Pulling up on the refresh layout advances nowPage and
 * asks for the next page; the presenter rolls nowPage back on an empty or failed page. Tapping a
 * comment image opens a centred popup with that comment's images.
 */
package com.gardadex.milv.follow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.Unbinder;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.FollowDetailCommentAdapter;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.FollowDetailCommentBean;
import com.gardadex.milv.imp.FollowCommentImp;
import com.gardadex.milv.view.CheckBigImgPpw;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class FollowDetailCommentFragment extends BaseFragment<FollowDetailCommentPresent>
    implements OnLoadmoreListener, FollowCommentImp.View {


  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerview;
  @BindView(R.id.refreshlayout)
  SmartRefreshLayout mRefreshlayout;

  Unbinder unbinder;

  private String mProductId;
  private ArrayList<FollowDetailCommentBean.ListBean.DataBean> mFollowDetailCommentList =
      new ArrayList<>();
  private FollowDetailCommentAdapter mFollowDetailCommentAdapter;
  /**
   * 1-based page number that the presenter reads when it builds the request; page 1 replaces the
   * list, and later pages append to it.
   */
  public int nowPage = 1;

  @Override
  public void showError(String msg) {
    hideProgress();
  }

  @Override
  public void showSuccess(String msg) {

  }

  @Override
  public void tokenFailed() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_follow_detail_comment;
  }

  @Override
  protected void initData() {
    // Expects the "id" string argument that newInstance stores.
    mProductId = getArguments().getString("id");
    mPresenter = new FollowDetailCommentPresent();
  }

  @Override
  protected void initView() {
    mPresenter.getComment(mProductId);
    showProgress();
    mFollowDetailCommentAdapter = new FollowDetailCommentAdapter(R.layout.item_follow_detail_comment, mFollowDetailCommentList);
    mRefreshlayout.setOnLoadmoreListener(this);
    mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    ((SimpleItemAnimator)mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
    mRecyclerview.setAdapter(mFollowDetailCommentAdapter);

    //设置点击大图
    mFollowDetailCommentAdapter.setImgListener(new FollowDetailCommentAdapter.OnImgClickListener() {
      @Override
      public void onImgClick(int position, List<String> imgs) {
        // The popup gets the whole image list plus the tapped index, so it can open on the image
        // that was tapped.
        CheckBigImgPpw checkBigImgPpw = new CheckBigImgPpw(mContext);
        checkBigImgPpw.setImgs(imgs, position);
        checkBigImgPpw.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
      }
    });
  }

  @Override
  public void onLoadmore(RefreshLayout refreshlayout) {
    // Incremented before the request; if that page comes back empty or fails, the presenter
    // decrements nowPage again so the next pull asks for the same page.
    nowPage++;
    mPresenter.getComment(mProductId);
  }

  public static FollowDetailCommentFragment newInstance(String id) {
    Bundle args = new Bundle();
    args.putString("id", id);
    FollowDetailCommentFragment fragment = new FollowDetailCommentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void getCommentSuccess(FollowDetailCommentBean followDetailCommentBean) {
    hideProgress();
    // Only page 1 drops the old rows first. For example, with nowPage 3 the rows of page 3 are
    // appended after those of pages 1 and 2.
    if (nowPage == 1) {
      mFollowDetailCommentList.clear();
    }
    mFollowDetailCommentList.addAll(followDetailCommentBean.getList().getData());
    mFollowDetailCommentAdapter.notifyDataSetChanged();
  }
}
