/*
 * Screen for one post and its comments. DongtaiDetailPresent loads the post and the comment pages
 * and sends them back through the View callbacks. The post lands at index 0 of mDatas and comments
 * follow, with more pages added by load-more. The screen also handles like toggles and new
 * comments. Leaving by back or the left button returns the latest comment and like counts as the
 * activity result.
 */
package com.gardadex.milv.group;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.DongtaiDetailAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.DongtaiDetailBean;
import com.gardadex.milv.bean.DongtaiDetailCommentBean;
import com.gardadex.milv.bean.DongtaiDetailParent;
import com.gardadex.milv.imp.DongtaiDetailImp;
import com.gardadex.milv.util.SoftKeyBoardUtil;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.CheckBigImgPpw;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;

public class DongtaiDetailActivity extends BaseActivity<DongtaiDetailPresent> implements DongtaiDetailImp.View , OnLoadmoreListener {

    private DongtaiDetailAdapter mDongtaiDetailAdapter;

    /**
     * Shared list rendered by the adapter. Index 0 holds the post's DataBean once it has loaded,
     * and the comment entries follow it.
     */
    private ArrayList<DongtaiDetailParent> mDatas=new ArrayList<>();
    public static final String DONGTAI_ID = "dongtai_id";
    public static final String COMMENT_NUM = "comment_num";
    public static final String LIKE_NUM = "like_num";
    private boolean isCommentSuccess=false;

    /**
     * Public because DongtaiDetailPresent reads it for each comment request and decrements it
     * after an empty later page.
     */
    public int nowPage = 1;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.edt_content)
    EditText mEdtContent;


    private int mId;
    private DongtaiDetailBean mDongtaiDetailBean;
    private String mCommentNum;
    private String mLikeNum;

    @Override
    public void showError(String msg) {
        hideProgress();
    }

    @Override
    protected void initData() {
        mPresenter=new DongtaiDetailPresent();
        // Falls back to 0 when the launching intent has no DONGTAI_ID extra.
        mId = getIntent().getIntExtra(DONGTAI_ID,0);

        mDongtaiDetailAdapter=new DongtaiDetailAdapter(mDatas);
        mDongtaiDetailAdapter.setCommentImgListener(new DongtaiDetailAdapter.CommentImgListener() {
            @Override
            public void OnImgClick(int position,int  postition) {

               ArrayList<String>  imglist=new ArrayList<>();
                // Casts the tapped list entry to the post bean, so image taps are only valid on
                // the post row. The second index is passed to setImgs as the image to open first.
                DongtaiDetailBean.DataBean dataBean = (DongtaiDetailBean.DataBean) mDatas.get(position);
                for (int i = 0; i <dataBean.getImg_list().size() ; i++) {
                    imglist.add(dataBean.getImg_list().get(i).getPath());
                }

                CheckBigImgPpw checkBigImgPpw=new CheckBigImgPpw(mContext);
                checkBigImgPpw.setImgs(imglist,postition);

                checkBigImgPpw.showAtLocation(getWindow().getDecorView(),Gravity.CENTER,0,0);


            }
        });

        mDongtaiDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the like icon is handled; the presenter toggles the like, and the result
                // arrives in addLikeSuccess or addLikeFail.
                if(view.getId()==R.id.icon_like){
                    mPresenter.addLike(mId);
                }

            }
        });


    }

    @Override
    protected void initViews() {
        // The post and the first comment page are requested concurrently. Each success callback
        // calls hideProgress.
        showProgress();
        mPresenter.getDongtaiDetail(mId);
        mPresenter.getComment(mId);
        mRefreshlayout.setOnLoadmoreListener(this);
        // Pull-to-refresh is off; the only gesture is load-more, which fetches the next comment
        // page.
        mRefreshlayout.setEnableRefresh(false);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Change animations are also disabled, so that notifyItemChanged(0) after a like redraws
        // the post row without the default change animation.
        mRecyclerview.setAdapter(mDongtaiDetailAdapter);
        ((SimpleItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

    }



    @Override
    protected int setLayoutId() {
        return R.layout.activity_dongtai_detail;
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void getDongtaiDetailSuccess(DongtaiDetailBean dongtaiDetailBean) {
        mDongtaiDetailBean=dongtaiDetailBean;
        // Inserting at 0 keeps the post above the comments even when the comment page arrives
        // first.
        mDatas.add(0,dongtaiDetailBean.getData());
        mLikeNum=String.valueOf(dongtaiDetailBean.getData().getLike_num());
        mDongtaiDetailAdapter.notifyDataSetChanged();
        hideProgress();

    }

    @Override
    public void getCommentSuccess(DongtaiDetailCommentBean commentBean) {
        mDatas.addAll(commentBean.getList().getData());
        // The adapter gets the server's total comment count, not the number of loaded rows.
        mDongtaiDetailAdapter.setCommentNum(commentBean.getList().getTotal());
        mDongtaiDetailAdapter.notifyDataSetChanged();
        mCommentNum=String.valueOf(commentBean.getList().getTotal());
        hideProgress();
    }

    @Override
    public void addCommentSuccess() {
        ToastHelper.showToast(this,"评论成功");
        SoftKeyBoardUtil.hideKeyboard(this);
        mEdtContent.setText("");



        // The page is reset and the list is cleared before both reloads, so the refreshed post and
        // page 1 replace the old rows instead of duplicating them.
        nowPage=1;
        mDatas.clear();
        mPresenter.getComment(mId);
        mPresenter.getDongtaiDetail(mId);
        hideProgress();
    }

    @Override
    public void addLikeSuccess(boolean isLike) {

        ToastHelper.showToast(this,isLike?"点赞成功":"取消成功");
        // The count is adjusted locally by one rather than refetched, which requires
        // mDongtaiDetailBean to be loaded. For example, a like count of 4 becomes 5 on like and 3
        // on unlike.
        mDongtaiDetailBean.getData().setLike_num(isLike?mDongtaiDetailBean.getData().getLike_num()+1:mDongtaiDetailBean.getData().getLike_num()-1);

        mLikeNum=String.valueOf(mDongtaiDetailBean.getData().getLike_num());
        mDongtaiDetailAdapter.notifyItemChanged(0);
    }

    @Override
    public void addLikeFail() {
        ToastHelper.showToast(this,"操作失败");
        hideProgress();
    }


    @OnClick({R.id.left_layout, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                setReturnData();
                break;
            case R.id.tv_commit:
                // Only an empty field is rejected here. Whitespace-only input passes this check
                // and is rejected by the presenter after trimming.
                if(!TextUtils.isEmpty(mEdtContent.getText().toString())){
                    mPresenter.addComment(mId,mEdtContent.getText().toString());
                }else {
                    ToastHelper.showToast(this,"评论内容不能为空");
                }
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is incremented before the request because the presenter reads nowPage when it
        // builds the call. It rolls the value back if the page comes back empty.
        nowPage++;
        mPresenter.getComment(mId);
    }

    @Override
    public void onBackPressedSupport() {
        setReturnData();
    }

    /**
     * If the post or the comments have not loaded, the matching String field is null and
     * String.valueOf returns "null" as the extra.
     */
    private void setReturnData() {

        Intent intent =new Intent();
        intent.putExtra(COMMENT_NUM,String.valueOf(mCommentNum));
        intent.putExtra(LIKE_NUM,String.valueOf(mLikeNum));
        setResult(RESULT_OK,intent);
        finish();

    }
}
