/*
 * Builds one article as an editable list of items shown in a RecyclerView: a cover at index 0, a
 * title at index 1, a type 5 item at index 2, and then body items, each followed by its own type 5
 * item. Taps in the adapter record the item's position and then either open PublishTextActivity or
 * ask the presenter for one photo. The results come back through onActivityResult, where a chosen
 * image is compressed with Luban and uploaded, and uploadedSuccess or the adapter's insertText
 * writes the result into the list at the recorded position. Finish, keep and the exit dialog all
 * go through checkContent, which sends the list to the presenter. commitSuccess then opens
 * MyArticleActivity after two seconds. When the screen is opened on a draft, getDetailSuccess
 * fills the same list from the loaded detail.
 */
package com.gardadex.milv.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.PublishGonglueAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.PublishGonglueBean;
import com.gardadex.milv.bean.StrategysDetailBean;
import com.gardadex.milv.imp.PublishGonglueImp;
import com.gardadex.milv.usercenter.article.MyArticleActivity;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.CustomToast;
import com.gardadex.milv.view.TwentyDivider;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * des: 发布攻略 和 发布游记
 */
public class PublishGonglueActivity extends BaseActivity<PublishGongluePresent> implements PublishGonglueImp.View {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    public static final int REQUEST_CODE_CHOOSE = 100;
    public static final int REQUEST_TEXT = 200;


    private PublishGonglueAdapter mPublishGonglueAdapter;
    /**
     * The adapter is built on this list, and every change here is followed by
     * notifyDataSetChanged. checkContent and showExitDialog read indexes 0 and 1 as the cover and
     * the title.
     */
    private ArrayList<PublishGonglueBean> mPublishGonglueList = new ArrayList<>();
    private HashMap<Integer, String> mImgMap = new HashMap<>();
    /**
     * Read when an upload finishes: 0 replaces the cover, and any other value inserts a new image
     * after the item at that position.
     */
    private int mImgEditPosition;
    /**
     * Kept across the PublishTextActivity round trip so the returned text lands on the item that
     * was tapped.
     */
    private int mTextEditPosition;
    /**
     * Draft id from the intent, 0 when absent, and sent with every commit.
     */
    private int mDraftId;
    /**
     * Starts from the intent, but the finish, keep and exit-dialog paths overwrite it before
     * validating. commitSuccess reads it to pick its message and the "show" extra.
     */
    int publishType;


    public static final int GONGLUE = 1;
    public static final int YOUJI = 2;
    int articleType;

    public static final String ARTICLE_TYPE = "article_type";
    public static final String PUBLISH_TYPE = "publish_type";
    public static final String DRAFT_ID = "draft_id";


    public static final int PUBLISH = 0;//发布攻略
    public static final int DRAFT = 1;//保存草稿
    public boolean isDraft = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_publish_gonglue;
    }


    @Override
    protected void initData() {
        mPresenter = new PublishGongluePresent();

        // Without extras the defaults are GONGLUE, PUBLISH and draft id 0.
        articleType = getIntent().getIntExtra(ARTICLE_TYPE, GONGLUE);
        publishType = getIntent().getIntExtra(PUBLISH_TYPE, PUBLISH);
        mDraftId = getIntent().getIntExtra(DRAFT_ID, 0);


        //编辑草稿时获取草稿详情
        if (publishType == DRAFT) {
            // getDetailSuccess writes into indexes 0 and 1 and inserts at index 3, so it depends
            // on the three starting items added below.
            mPresenter.getDraftDetail(String.valueOf(mDraftId));
            isDraft = true;
        }


        // With no body the list size is 3, which is why the checks elsewhere treat a size below 4
        // as having no content.
        mPublishGonglueList.add(new PublishGonglueBean(3));
        mPublishGonglueList.add(new PublishGonglueBean(4));
        mPublishGonglueList.add(new PublishGonglueBean(5));


        mPublishGonglueAdapter = new PublishGonglueAdapter(mPublishGonglueList);
        // A tap on an item's text opens the editor for it. A tap on its delete icon removes it
        // through the adapter.
        mPublishGonglueAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_text:
                        mTextEditPosition = position;
                        gotoInsertText(position);
                        break;
                    case R.id.icon_delete:
                        mPublishGonglueAdapter.deleteItem(position);
                        break;
                }
            }
        });
        // Cover and body-image requests both ask for a single photo; only the stored
        // mImgEditPosition tells uploadedSuccess which one it was.
        mPublishGonglueAdapter.setOnInsertImgListener(new PublishGonglueAdapter.OnInsertListener() {
            @Override
            public void insertImg(int position) {
                mImgEditPosition = position;
                mPresenter.getPhoto(1);
            }

            @Override
            public void insertCover(int position) {
                mImgEditPosition = position;
                mPresenter.getPhoto(1);
            }

            @Override
            public void insertText(int position) {
                mTextEditPosition = position;
                gotoInsertText(position);
            }
        });

    }

    /**
     * Passes the item's current text so the editor opens pre-filled; the result returns under
     * REQUEST_TEXT.
     */
    private void gotoInsertText(int position) {
        Intent intent = new Intent(this, PublishTextActivity.class);
        intent.putExtra("content", mPublishGonglueList.get(position).content);
        startActivityForResult(intent, REQUEST_TEXT);
    }

    @Override
    protected void initViews() {

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerview.addItemDecoration(new TwentyDivider(1));

        mRecyclerview.setAdapter(mPublishGonglueAdapter);
    }


    /**
     * publishType is set before validation so that commitSuccess later reports the action that was
     * actually requested.
     */
    @OnClick({R.id.left_layout, R.id.tv_finish, R.id.tv_keep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                showExitDialog();
                break;
            case R.id.tv_finish:
                publishType = PUBLISH;
                checkContent();
                break;
            case R.id.tv_keep:
                publishType = DRAFT;
                checkContent();
                break;
        }
    }

    /**
     * Stops at the first failed check with a toast and commits only when all pass. For example,
     * [cover, title, 5, empty text, 5] passes the size check with 5 items, but the loop finds no
     * type 1 or 2 item with content, so it is rejected.
     */
    private void checkContent() {
        if (TextUtils.isEmpty(mPublishGonglueList.get(0).content)) {
            //没有封面
            ToastHelper.showToast(this, "封面不能为空");
            return;
        }
        if (TextUtils.isEmpty(mPublishGonglueList.get(1).content)) {
            //没有标题
            ToastHelper.showToast(this, "标题不能为空");
            return;
        }
        if (mPublishGonglueList.size() < 4) {
            //没有内容
            ToastHelper.showToast(this, "内容不能为空");
            return;
        }

        boolean isEmpty = true;
        // One filled text or image item anywhere in the list is enough to clear isEmpty.
        for (int i = 0; i < mPublishGonglueList.size(); i++) {
            if (mPublishGonglueList.get(i).getItemType() == 1 || mPublishGonglueList.get(i).getItemType() == 2) {
                //是图片或者文本
                if (!TextUtils.isEmpty(mPublishGonglueList.get(i).content)) {
                    isEmpty = false;
                }
            }
        }
        if (isEmpty) {
            ToastHelper.showToast(this, "内容不能为空");
        } else {
            // The whole list is sent, including the cover, the title and the type 5 items.
            mPresenter.commitStrategys(mDraftId, mPublishGonglueList);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A cancelled edit leaves the item unchanged.
            case REQUEST_TEXT:
                if (resultCode == RESULT_OK) {
                    mPublishGonglueAdapter.insertText(mTextEditPosition, data.getStringExtra("content"));
                }
                break;
            case REQUEST_CODE_CHOOSE:
                if (resultCode == RESULT_OK) {
                    // Only the first chosen path is used, matching the request for one photo.
                    // Luban leaves files of 100 KB or less uncompressed.
                    List<String> realPathFromUri = Matisse.obtainPathResult(data);

                    //图片压缩后上传
                    Luban.with(this)
                            .load(realPathFromUri.get(0))
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Only the compressed file's path is uploaded. The upload
                                    // result comes back through uploadedSuccess.
                                    mPresenter.startUploadImageService(file.getAbsolutePath());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastHelper.showToast(mContext, "选择图片出错");
                                }
                            }).launch();

                }
                break;

        }
    }

    @Override
    public void showSuccess(String msg) {
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showToast(this, msg);
    }

    /**
     * For example, with mImgEditPosition 2, the new image ends up at index 3 and a new type 5 item
     * at index 4. With position 0, the cover's content and id are replaced in place.
     */
    public void uploadedSuccess(List<String> url, List<String> id) {
        if (mImgEditPosition == 0) {
            mPublishGonglueList.get(0).setType(3);
            mPublishGonglueList.get(0).content = url.get(0);
            mPublishGonglueList.get(0).id = id.get(0);
            mPublishGonglueAdapter.notifyDataSetChanged();
        } else {

            PublishGonglueBean bean = new PublishGonglueBean(2);
            bean.content = url.get(0);
            bean.id = id.get(0);

            // Both items are inserted at the same index, so the type 5 item must go in first;
            // adding the image second pushes it to index +2 and leaves the image at +1.
            mPublishGonglueList.add(mImgEditPosition + 1, new PublishGonglueBean(5));
            mPublishGonglueList.add(mImgEditPosition + 1, bean);
            mPublishGonglueAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void commitSuccess() {
        String title;
        if (publishType == PUBLISH) {
            title = "发布成功";
        } else {
            title = "保存草稿成功";
        }
        CustomToast toast = new CustomToast(this, title, getString(R.string.icon_success));
        final Timer timer = new Timer();
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // 0 after a publish and 1 after a draft save, passed to MyArticleActivity as
                // "show".
                int keep = (publishType == PUBLISH) ? 0 : 1;
                Intent intent = new Intent(PublishGonglueActivity.this, MyArticleActivity.class);
                intent.putExtra("show", keep);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
                timer.cancel();
            }
        };
        // The task runs once after 2000 ms and cancels its own timer after finishing the activity.
        timer.schedule(task, 2000);
    }

    @Override
    public void getDetailSuccess(StrategysDetailBean bean) {

        // Only the cover and title text are copied. The body entries are inserted below.
        mPublishGonglueList.get(0).content = bean.getData().getCover();
        mPublishGonglueList.get(1).content = bean.getData().getTitle();

        // The loop walks backwards and always inserts at index 3, so the original order is kept:
        // for entries [A, B], B gives [3,4,5,B,5], then A gives [3,4,5,A,5,B,5].
        for (int i = bean.getData().getContent().size() - 1; i >= 0; i--) {
            StrategysDetailBean.DataBean.ContentBean contentBean = bean.getData().getContent().get(i);
            PublishGonglueBean lastBean;

            // An entry with an empty id is treated as user text (type 1). Any other entry becomes
            // an image (type 2) that keeps its id.
            if (TextUtils.isEmpty(contentBean.getId())) {
                //用户输入
                lastBean = new PublishGonglueBean(1);

            } else {
                //图片
                lastBean = new PublishGonglueBean(2);
                lastBean.id = contentBean.getId();
            }
            lastBean.content = contentBean.getContent();

            mPublishGonglueList.add(3, new PublishGonglueBean(5));
            mPublishGonglueList.add(3, lastBean);
        }

        mPublishGonglueAdapter.notifyDataSetChanged();
    }


    @Override
    public void onBackPressedSupport() {
        showExitDialog();
    }

    public void showExitDialog() {
        // These are the same first three checks as checkContent, so a list without a cover, title
        // or body closes with no prompt and nothing saved.
        if (TextUtils.isEmpty(mPublishGonglueList.get(0).content) || TextUtils.isEmpty(mPublishGonglueList.get(1).content) || mPublishGonglueList.size() < 4) {
            finish();
        } else {
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage("保存为草稿并退出")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            publishType = DRAFT;
                            // Confirming saves as a draft through checkContent, which can still
                            // reject the save with a toast and leave the screen open.
                            checkContent();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // AlertDialog buttons exist only once the dialog is shown, so they are
                    // coloured here.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.dialog_red));
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.dialog_gray));
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
