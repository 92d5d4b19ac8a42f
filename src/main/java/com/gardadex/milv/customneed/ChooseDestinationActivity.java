/*
 * Lets the user pick destination names and hands the picked list back to the calling screen.
 * initData reads earlier picks from the "extra" bundle, and initViews asks the presenter for the
 * destination tree. getCitySuccess then stores the tree and builds an area list beside a
 * three-column grid of the chosen area's entries. Picks come from the grid adapter, which shares
 * mSelectCountryList, or from a keyword search shown in a drop-down popup, and they appear as
 * removable tags in a FlexboxLayout. Each change to the shared list is followed by a tag rebuild,
 * an adapter refresh or both, which keeps the three views in step. Confirm or back returns the
 * list under the same keys it was read from.
 */
package com.gardadex.milv.customneed;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.AreaAdapter;
import com.gardadex.milv.adapter.CountryAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.DestinationBean;
import com.gardadex.milv.imp.ChooseDesinationImp;
import com.gardadex.milv.util.SoftKeyBoardUtil;
import com.gardadex.milv.view.CountryTextView;
import com.gardadex.milv.view.IconFontView;
import com.gardadex.milv.view.SpinnerPpw;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class ChooseDestinationActivity extends BaseActivity<ChooseDestinationPresent> implements ChooseDesinationImp.View {

    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.rcv_area)
    RecyclerView mRcvArea;
    @BindView(R.id.rcv_city)
    RecyclerView mRcvCity;
    @BindView(R.id.view)
    View        mView;
    @BindView(R.id.layout_choose)
    AutoLinearLayout mLayoutChoose;
    @BindView(R.id.layout_search)
    AutoLinearLayout mLayoutSearch;

    private LinearLayoutManager  mAreaLayoutManager;
    private LinearLayoutManager  mCountryLayoutManager;
    private AreaAdapter          mAreaAdapter;
    private CountryAdapter       mCountryAdapter;
    private ArrayList<String>    mCountrys;
    /**
     * Selected destination names. The same list object is given to CountryAdapter, so changes made
     * here show in the grid once the adapter is notified, and this list is what gets returned.
     */
    private ArrayList<String>    mSelectCountryList;
    private FlexboxLayout        flexlayout;
    private IconFontView         mIcon;
    private SpinnerPpw           mSpinnerPpw;
    /**
     * Despite its name, holds the search bar's width, which is used as the popup width. It stays 0
     * until the runnable posted in initViews runs after layout.
     */
    private int                  mEdtHeight;
    private String               iconDown;
    private String               iconUp;
    /**
     * Destination tree from the presenter: areas, each with child entries, whose own children
     * carry the searchable names. It is null until getCitySuccess runs.
     */
    DestinationBean bean;
    /**
     * Index of the highlighted area. Its default of 0 matches initRecyclerView, which shows the
     * first area's children.
     */
    private int mAreaSelect;
    /**
     * Backing list of the grid adapter. It is cleared and refilled in place when the area changes,
     * so the adapter keeps the same list reference.
     */
    private ArrayList<DestinationBean.ListBean.ChildrenBeanX> countryList = new ArrayList<>();

    /**
     * When true and there are more than four picks, every tag is shown instead of only the first
     * four.
     */
    private boolean showAll = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_destination;
    }

    @Override
    protected void initData() {
        mPresenter = new ChooseDestinationPresent();
        // The caller must supply the "extra" bundle; a missing "country" list just starts with no
        // picks.
        mSelectCountryList = getIntent().getBundleExtra("extra").getStringArrayList("country");
        if (mSelectCountryList == null) {
            mSelectCountryList = new ArrayList<>();
        }
    }


    @Override
    protected void initViews() {
        // The width is read in a posted runnable because it is 0 before the first layout pass.
        mLayoutSearch.post(new Runnable() {
            @Override
            public void run() {
                mEdtHeight=mLayoutSearch.getWidth();
            }
        });
        // The lists are built only when the reply reaches getCitySuccess, so the RecyclerViews
        // have no adapters until then.
        mPresenter.getCity();

        iconDown = getString(R.string.icon_down);
        iconUp = getString(R.string.icon_up);
        flexlayout = (FlexboxLayout) findViewById(R.id.flexlayout);
        mIcon = (IconFontView) findViewById(R.id.icon_show);
        mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAll = !showAll;
                mIcon.setText(showAll ? iconDown : iconUp);
                creteCountryTag();
            }
        });
        // Tags for preselected names are drawn at once, before the destination tree arrives.
        creteCountryTag();
        if(mSelectCountryList.size()>0){
            mLayoutChoose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run only after bean is set, since both adapters read from it; getCitySuccess calls it.
     */
    private void initRecyclerView() {
        mAreaLayoutManager = new LinearLayoutManager(this);
        mCountryLayoutManager=new GridLayoutManager(this,3);

        mRcvArea.setLayoutManager(mAreaLayoutManager);
        mRcvCity.setLayoutManager(mCountryLayoutManager);
        // Three columns with a dp_10 gap that includes the outer edges; GridSpacingItemDecoration
        // shows how each column's share is worked out.
        mRcvCity.addItemDecoration(new GridSpacingItemDecoration(3,getResources().getDimensionPixelSize(R.dimen.dp_10),true));
        mAreaAdapter = new AreaAdapter(R.layout.item_area, bean.getList());
        mAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the area that is already selected does nothing, which avoids a needless
                // clear and refill.
                if (mAreaSelect != position) {
                    chooseArea(position);
                }
            }
        });
        mRcvArea.setAdapter(mAreaAdapter);
        if(bean.getList().get(0).getChildren()!=null) {
            countryList.addAll(bean.getList().get(0).getChildren());
        }

        mCountryAdapter = new CountryAdapter(R.layout.item_destination_city, countryList,mSelectCountryList);
        mRcvCity.setAdapter(mCountryAdapter);
        mCountryAdapter.bindToRecyclerView(mRcvCity);
        mCountryAdapter.setEmptyView(R.layout.layout_empty_country);
        // The adapter calls this after it changes the shared selection list. It hides the
        // chosen-tags area when the list is empty and otherwise redraws the tags.
        mCountryAdapter.setOnCountrySelectListener(new CountryAdapter.OnCountrySelectListener() {
            @Override
            public void onCountry() {
                if(mSelectCountryList.size()<1){
                    mView.setVisibility(View.GONE);
                    mLayoutChoose.setVisibility(View.GONE);
                }else{
                    mView.setVisibility(View.VISIBLE);
                    mLayoutChoose.setVisibility(View.VISIBLE);
                    creteCountryTag();
                }
            }
        });
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search; an empty query instead closes any
                // open result popup.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    SoftKeyBoardUtil.hideKeyboard(getApplicationContext());
                    if(!TextUtils.isEmpty(mEdtSearch.getText().toString())){
                        searchArea(mEdtSearch.getText().toString());
                    }else{
                        if(mSpinnerPpw!=null&&mSpinnerPpw.isShowing()){
                            mSpinnerPpw.dismiss();
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }


    /**
     * Walks all three levels of the tree and collects the third-level names whose zh_name contains
     * keyWord as a plain, case-sensitive substring. A name found under two parents is listed
     * twice. Nothing happens if the tree has not loaded or has no areas.
     */
    private void searchArea(String keyWord){
        if(bean!=null&&bean.getList().size()>0){
            ArrayList<String> searchCounryList=new ArrayList<>();
            for(int i=0;i<bean.getList().size();i++){
                if(bean.getList().get(i).getChildren()!=null){
                    for(int j=0;j<bean.getList().get(i).getChildren().size();j++){
                        if(bean.getList().get(i).getChildren().get(j).getChildren()!=null){
                            for(int k=0;k<bean.getList().get(i).getChildren().get(j).getChildren().size();k++){
                                if(bean.getList().get(i).getChildren().get(j).getChildren().get(k)
                                .getZh_name().contains(keyWord)){
                                    searchCounryList.add(bean.getList().get(i).getChildren().get(j).getChildren().get(k)
                                            .getZh_name());
                                }
                            }
                        }
                    }
                }
            }
            // An empty result is replaced by one placeholder entry, which onCitySelect recognises
            // and ignores.
            if(searchCounryList.size()==0){
                searchCounryList.add("暂无此目的地");
            }
            showSearchAreaPpw(searchCounryList);
        }
    }

    /**
     * The popup and its listener are created once and reused; later searches only swap in new
     * data.
     */
    private void showSearchAreaPpw(ArrayList<String> searchCounryList){
        if(mSpinnerPpw==null){
            mSpinnerPpw=new SpinnerPpw(this);
            mSpinnerPpw.setOnCitySelectListener(new SpinnerPpw.OnCitySelectListener() {
                @Override
                public void onCitySelect(String value) {
                    // The no-result placeholder is ignored, and so are names already picked, so
                    // the selection never holds duplicates from this path.
                    if(value.equals("暂无此目的地")){
                        return;
                    }
                    for(int i=0;i<mSelectCountryList.size();i++){
                        if(mSelectCountryList.get(i).equals(value)){
                            return;
                        }
                    }
                    // After adding, the grid is refreshed so the new pick shows as selected there,
                    // and the tag area is shown and rebuilt.
                    mSelectCountryList.add(value);
                    mCountryAdapter.notifyDataSetChanged();
                    mView.setVisibility(View.VISIBLE);
                    mLayoutChoose.setVisibility(View.VISIBLE);
                    creteCountryTag();
                }
            });
        }
        // An open popup just gets new rows. A closed one is rebuilt with a divider, sized to the
        // search bar's width with a transparent background, and anchored under the search bar.
        if(mSpinnerPpw.isShowing()){
            mSpinnerPpw.refreshData(searchCounryList);
        }else{
            mSpinnerPpw.setDataList(searchCounryList).initView();
            mSpinnerPpw.addDivide();
            mSpinnerPpw.setPpwparams(new ViewGroup.LayoutParams(mEdtHeight, ViewGroup.LayoutParams.WRAP_CONTENT));
            mSpinnerPpw.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mSpinnerPpw.showAsDropDown(mLayoutSearch);
        }


    }

    /**
     * Switches the grid to the children of the given area and moves the highlight in the area
     * list.
     */
    private void chooseArea(int position) {
        mAreaSelect = position;
        mAreaAdapter.setSelect(position);
        countryList.clear();
        if(bean.getList().get(position).getChildren()!=null) {
            countryList.addAll(bean.getList().get(position).getChildren());
        }
        mCountryAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds every tag from scratch on each call. For example, with six picks and showAll false,
     * the icon shows and only the first four tags are built; after toggling, all six are built.
     * With three picks the icon hides and all three show.
     */
    private void creteCountryTag() {
        if (flexlayout.getChildCount() > 0) {
            flexlayout.removeAllViews();
        }
        int count=4;
        if(mSelectCountryList.size()>count){
            mIcon.setVisibility(View.VISIBLE);
              if(showAll){
                  count=mSelectCountryList.size();
              }
        }else{
            mIcon.setVisibility(View.GONE);
            count=mSelectCountryList.size();
        }

        for (int index = 0; index < count; index++) {
            CountryTextView countryTextView = new CountryTextView(mContext);
            countryTextView.setText(mSelectCountryList.get(index));
            countryTextView.setOnCountryCancelListener(new CountryTextView.OnCountryCancelListener() {
                @Override
                public void onCancel(String value) {
                    // Each tag cancels by name, removing that name from the shared list; the tags
                    // and the grid are then redrawn.
                    mSelectCountryList.remove(value);
                    creteCountryTag();
                    if(mSelectCountryList.size()<1){
                        mView.setVisibility(View.GONE);
                        mLayoutChoose.setVisibility(View.GONE);
                    }
                    mSelectCountryList.remove(value);
                    mCountryAdapter.notifyDataSetChanged();
                }
            });
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 10;
            layoutParams.bottomMargin = 10;
            countryTextView.setLayoutParams(layoutParams);
            flexlayout.addView(countryTextView);
        }
    }


    /**
     * left_layout closes without setting a result, unlike tv_confirm and the back key.
     */
    @OnClick({R.id.left_layout, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.tv_confirm:
                setFinishResult();
                break;
        }

    }

    /**
     * Packs the picks under the same "extra"/"country" keys that initData reads, so the caller can
     * pass them straight back next time. The result code is 1.
     */
    private void setFinishResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("country", mSelectCountryList);
        intent.putExtra("extra", bundle);
        setResult(1, intent);
        finish();
    }

    /**
     * 点击返回按钮回调
     */
    @Override
    public void onBackPressedSupport() {
        // Back also returns the current picks rather than discarding them.
        setFinishResult();
    }

    @Override
    public void getCitySuccess(DestinationBean bean) {
        // Builds the lists on each successful reply; the tree is kept for later searches and area
        // switches.
        this.bean=bean;
        initRecyclerView();
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, a touch outside the focused EditText closes the search popup and hides
        // the keyboard; the touch is still dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    if(mSpinnerPpw!=null&&mSpinnerPpw.isShowing()){
                        mSpinnerPpw.dismiss();
                    }
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            // Other actions go straight to the window and fall back to onTouchEvent when no view
            // handles them.
            return true;
        }
        return onTouchEvent(ev);
    }
    /**
     * True only when v is an EditText and the touch point lies strictly outside its bounds in the
     * window, so edge pixels count as outside. A focused view that is not an EditText never hides
     * input.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Splits spacing between columns so every cell gets the same width and the gaps are even. For
     * example, with spanCount 3, spacing 30 and includeEdge, the columns get left/right offsets of
     * 30/10, 20/20 and 10/30, so each inner gap is 10+20=30 and each outer edge is 30. Without
     * edges they get 0/20, 10/10 and 20/0.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;
        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);// item position
            int column = position % spanCount;// item column
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                //top edge
                if (position < spanCount) {
                    // Only the first row gets a top offset, while every row gets bottom spacing,
                    // so the rows are one spacing apart.
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Without edges, spacing goes above every row except the first.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
