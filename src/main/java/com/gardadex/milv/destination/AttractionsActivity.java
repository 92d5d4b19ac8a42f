/*
 * Shows attractions for a continent and a country in a paged two-column grid and opens a detail
 * screen on tap. initData reads the ids from the launching intent and creates the presenter, and
 * initViews then asks the presenter for the list, whose answer arrives in getAttractions. The
 * shared nowPage counter decides whether a response replaces the list (page 1) or is appended to
 * it: refresh and a new intent reset it, and load-more raises it. getCitySuccess turns a
 * three-level destination tree into parallel country and city lists.
 */
package com.gardadex.milv.destination;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.AttractionsAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.AttractionListBean;
import com.gardadex.milv.bean.DestinationBean;
import com.gardadex.milv.bean.MyCityBean;
import com.gardadex.milv.imp.AttractionListImp;
import com.gardadex.milv.search.SearchItemActivity;
import com.gardadex.milv.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class AttractionsActivity extends BaseActivity<AttractionsPresent> implements AttractionListImp.View
        , OnRefreshLoadmoreListener{
    @BindView(R.id.rcy_attractions)
    RecyclerView mRcyAttractions;
    public static final String ATTRACTION_NAME = "attraction_name";
    public static final String CONTINENT_ID = "continent_id";
    public static final String COUNTRY_ID = "country_id";
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    private int mSpinnerSelect;
//标记spinner是否显示
    private boolean isSpinnerShow = false;
//spinner需要的三级目的地数据
    private ArrayList<MyCityBean> mCountryList = new ArrayList<>();
    /**
     * Entry i here and in mCityTextList holds the cities of mCountryList entry i.
     */
    private ArrayList<ArrayList<MyCityBean>> mCityList = new ArrayList<>();
    private ArrayList<String> mCountryTextList = new ArrayList<>();
    private ArrayList<ArrayList<String>> mCityTextList = new ArrayList<>();
    /**
     * Backing list shared with mAdapter. It is changed in place and the adapter is notified
     * afterwards.
     */
    private ArrayList<AttractionListBean.ListBean.DataBean> mAttractionList=new ArrayList<>();
    private AttractionsAdapter mAdapter;
    private int mContinentId;
    private int mCountryId;
    private int mCityId;
    public String attractionName;
    ArrayList<String> list ;
    /**
     * Starts at 1, so the first response replaces the list.
     */
    public int nowPage =1;

    @Override
    protected void initData() {
        attractionName = getIntent().getStringExtra(ATTRACTION_NAME);
        // A missing extra gives 0 for either id.
        mContinentId = getIntent().getIntExtra(CONTINENT_ID,0);
        mCountryId = getIntent().getIntExtra(COUNTRY_ID,0);
        mPresenter=new AttractionsPresent();
        list = new ArrayList<>();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_attractions;
    }

    @Override
    protected void initViews() {
        mPresenter.getAttractions(mContinentId,mCountryId);
        showProgress();
        mRcyAttractions.setLayoutManager(new GridLayoutManager(mContext,2));
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        mAdapter = new AttractionsAdapter(R.layout.item_attractions, mAttractionList);
        View view = new View(mContext);
        // A 20 dp blank header view adds space above the first row.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext,20)));
        mAdapter.addHeaderView(view);
        mRcyAttractions.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AttractionsActivity.this,AttractionsDetailActivity.class);
                // Reads the id at the clicked position in mAttractionList and passes it as
                // "attraction_id".
                intent.putExtra("attraction_id",mAttractionList.get(position).getId());
                startActivity(intent);
            }
        });
    }


    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String error) {
        // Only hides the progress indicator; no message is shown.
        hideProgress();
    }



    @OnClick({R.id.left_layout, R.id.icon_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout://返回button
                finish();
                break;
            case R.id.icon_search://搜索
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this, SearchItemActivity.class);
                // Search type 2 is passed inside a bundle under the "EXTRA" key.
                bundle.putInt("search_type",2);
                intent.putExtra("EXTRA",bundle);
                startActivity(intent);
                break;
        }
    }

    //    三级目的地结构体，一级国家表id,二级州/地区表，三级城市表
    @Override
    public void getCitySuccess(DestinationBean bean) {
        hideProgress();
        try {

        // Top-level entries with null children are skipped. Each second-level entry that has its
        // own children becomes one country entry, and its children become that entry's cities.
        // Second-level entries without children are left out.
        for (int i =0;i<bean.getList().size();i++){
            if (bean.getList().get(i).getChildren()==null){
            }else {
                for (int j =0;j<bean.getList().get(i).getChildren().size();j++){
                    if (bean.getList().get(i).getChildren().get(j).getChildren()==null){

                    }else {
                        MyCityBean myCityBean = new MyCityBean();
                        myCityBean.name = bean.getList().get(i).getChildren().get(j).getZh_name();
                        myCityBean.id=bean.getList().get(i).getChildren().get(j).getId();
                        mCountryList.add(myCityBean);
                        mCountryTextList.add(myCityBean.name);
                        ArrayList<String> cityTextList = new ArrayList<>();
                        // The city lists are added before they are filled, so all four lists stay
                        // the same length even if reading a later city throws.
                        mCityTextList.add(cityTextList);
                        ArrayList<MyCityBean> cityBeans = new ArrayList<>();
                        mCityList.add(cityBeans);
                        for (int k=0;k<bean.getList().get(i).getChildren().get(j).getChildren().size();k++){
                            MyCityBean city = new MyCityBean();
                            city.name = bean.getList().get(i).getChildren().get(j).getChildren().get(k).getZh_name();
                            city.id = bean.getList().get(i).getChildren().get(j).getChildren().get(k).getId();
                            cityBeans.add(city);
                            cityTextList.add(city.name);
                        }
                    }
                }
            }
        }
        }catch (Exception e){
            // Any exception stops the walk and is logged, and the entries built so far stay in the
            // lists.
            Log.d("cola","error"+e.getMessage());
        }
    }

    @Override
    public void getAttractions(AttractionListBean bean) {
        hideProgress();
        // Page 1 replaces the current items; later pages are appended.
        if(nowPage==1){
            mAttractionList.clear();
        }
        mAttractionList.addAll(bean.getList().getData());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
            // Advances the page before requesting, so the next response is appended.
            nowPage =nowPage+1;
            mPresenter.getAttractions(mContinentId,mCountryId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets to page 1 so the next response replaces the list.
        nowPage =1;
        mPresenter.getAttractions(mContinentId,mCountryId);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the attraction name is read from the new intent. mContinentId and mCountryId keep
        // their earlier values for the reload.
        attractionName = intent.getStringExtra(ATTRACTION_NAME);
        nowPage = 1;
        mPresenter.getAttractions(mContinentId,mCountryId);
    }
}
