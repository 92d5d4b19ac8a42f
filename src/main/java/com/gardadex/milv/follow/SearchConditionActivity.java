/*
 * Shows a filter screen where the user picks at most one trip-length range and one price range
 * from two three-column grids, with a horizontal strip on top echoing the current picks. Choices
 * live in selectDay and selectPrice and are mirrored into the two-slot topList that feeds the
 * strip, while each grid's adapter tracks its highlighted cell by position. Tapping a chip in the
 * strip, tapping a highlighted cell again, or pressing reset clears the matching choice. Confirm
 * maps the chosen labels to range strings, posts them on RxBus as a SearchConditionEvent and
 * closes the screen.
 */
package com.gardadex.milv.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.search.SearchItemActivity;
import com.gardadex.milv.util.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 搜索条件<br>
 */
public class SearchConditionActivity extends BaseActivity {

  @BindView(R.id.tv_cancel)
  TextView tv_cancel;
  @BindView(R.id.tv_confirm)
  TextView tv_confirm;
  @BindView(R.id.tv_reset)
  TextView tv_reset;
  @BindView(R.id.icon_search)
  ImageView mIconSearch;
  @BindView(R.id.icon_search_condition)
  ImageView mIconSearchCondition;
  @BindView(R.id.rv_day)
  RecyclerView rv_day;
  @BindView(R.id.rv_price)
  RecyclerView rv_price;
  @BindView(R.id.rv_top)
  RecyclerView rv_top;
  /**
   * Labels shown in the day and price grids; the same exact strings are matched in the confirm
   * handler's switch statements, so a label change must be made in both places.
   */
  List<String> days;
  List<String> prices;
  /**
   * Currently chosen labels; the empty string means no choice, which is also what makes the top
   * strip hide that chip.
   */
  String selectDay = "";
  String selectPrice = "";
  private RVAdapter rvAdapter;
  private RVAdapter pricesAdapter;
  private TopAdapter topAdapter;
  /**
   * Always holds exactly two entries, index 0 the day label and index 1 the price label, so a
   * strip position also tells which kind of choice it is.
   */
  private ArrayList<String> topList;

  @Override
  protected int setLayoutId() {
    return R.layout.activity_search_condition;
  }

  @Override
  protected void initData() {

  }

  @Override
  public void showSuccess(String message) {

  }

  @Override
  public void showError(String message) {

  }

  @Override
  protected void initViews() {
    days = new ArrayList<>();
    days.add("1-3天");
    days.add("4-6天");
    days.add("7-9天");
    days.add("10天及以上");
    prices = new ArrayList<>();
    prices.add("0~500");
    prices.add("501~2000");
    prices.add("2001~6000");
    prices.add("6000~10000");
    prices.add("10001~15000");
    prices.add("15000以上");

    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rv_top.setLayoutManager(manager);
    topList = new ArrayList<>(2);
    topList.add(selectDay);
    topList.add(selectPrice);
    topAdapter = new TopAdapter(R.layout.item_search_condition_top, topList);
    rv_top.setAdapter(topAdapter);
    topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 is the day chip and any other position the price chip, matching the fixed
        // topList layout.
        if(position==0) {
          selectDay="";
          topList.remove(0);
          topList.add(0,selectDay);
          rvAdapter.setSelect(-1);
        }else{
          selectPrice="";
          // Removing index 1 leaves one entry, so the plain add puts the new value back at index
          // 1.
          topList.remove(1);
          topList.add(selectPrice);
          pricesAdapter.setSelect(-1);
        }
        adapter.notifyDataSetChanged();
      }
    });

    rvAdapter = new RVAdapter(R.layout.item_search_condition, days);
    rv_day.setLayoutManager(new GridLayoutManager(mContext, 3));
    rv_day.setAdapter(rvAdapter);
    rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A click on the already highlighted cell toggles it off; otherwise the clicked cell
        // becomes the only highlighted one, e.g. tapping "4-6天" twice leaves selectDay empty.
        if(((TextView)view).isSelected()){
          selectDay="";
          rvAdapter.setSelect(-1);
        }else {
          rvAdapter.setSelect(position);
          selectDay=days.get(position);
        }
        // Swaps slot 0 for the new label, keeping the list at two entries, then redraws the strip
        // so an empty label hides its chip.
        topList.remove(0);
        topList.add(0,selectDay);
        topAdapter.notifyDataSetChanged();
      }
    });

    pricesAdapter = new RVAdapter(R.layout.item_search_condition, prices);
    rv_price.setLayoutManager(new GridLayoutManager(mContext, 3));
    rv_price.setAdapter(pricesAdapter);
    pricesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(((TextView)view).isSelected()){
            pricesAdapter.setSelect(-1);
          selectPrice="";
        }else {
          pricesAdapter.setSelect(position);
          selectPrice=prices.get(position);
        }
        // Same remove-and-append swap as in the strip handler, keeping the price label at index 1.
        topList.remove(1);
        topList.add(selectPrice);
        topAdapter.notifyDataSetChanged();
      }
    });

    mIconSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         //跳转到搜索页面
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, SearchItemActivity.class);
        bundle.putInt("search_type", 0);
        intent.putExtra("EXTRA", bundle);
        mContext.startActivity(intent);
      }
    });

    mIconSearchCondition.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    tv_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    tv_confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SearchConditionEvent event=new SearchConditionEvent();
        event.day=selectDay;
        event.price=selectPrice;
        // Each day label becomes "min,max" such as "1,3", the open-ended option only its minimum
        // "10"; with no day chosen selectDay is "", no case matches and dayValue stays null, as
        // priceValue does below.
        switch (selectDay){
          case "1-3天":
            event.dayValue="1,3";
            break;
          case "4-6天":
            event.dayValue="4,6";
            break;
          case "7-9天":
            event.dayValue="7,9";
            break;
          case "10天及以上":
            event.dayValue="10";
            break;
        }
        // Each price label maps to two comma-separated bounds equal to the label's numbers times
        // 100, e.g. "501~2000" becomes "50100,200000"; the open-ended last option carries only its
        // lower bound.
        switch (selectPrice){
          case "0~500":
            event.priceValue="0,50000";
            break;
          case "501~2000":
            event.priceValue="50100,200000";
            break;

          case "2001~6000":
            event.priceValue="200100,600000";
            break;
          case "6000~10000":
            event.priceValue="600000,1000000";
            break;
          case "10001~15000":
            event.priceValue="1000100,1500000";
            break;
          case "15000以上":
            event.priceValue="1500000";
            break;
        }
        // The filter goes out on the shared RxBus instance and the screen then closes; nothing is
        // returned as an activity result.
        RxBus.getInstance().post(event);
        finish();
      }
    });

    tv_reset.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectDay="";
        selectPrice="";
        // Slot 0 is swapped first and slot 1 second; after each remove-and-add the list is back to
        // two entries, so both indexes stay valid.
        topList.remove(0);
        topList.add(0,selectDay);
        topList.remove(1);
        topList.add(selectPrice);
        topAdapter.notifyDataSetChanged();

        pricesAdapter.setSelect(-1);
        rvAdapter.setSelect(-1);
      }
    });

  }


  /**
   * Grid adapter that highlights at most one cell; mSelect of -1 means none is highlighted.
   */
  private class RVAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int mSelect = -1;
    public RVAdapter(int layoutResId, @Nullable List<String> data) {
      super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
      TextView tvSelect=helper.getView(R.id.tv_select);
      tvSelect.setText(item);
      // Every bound cell is set selected or unselected explicitly, so recycled views never keep a
      // stale highlight.
      if (helper.getLayoutPosition() == mSelect) {
        tvSelect.setSelected(true);
      } else {
        tvSelect.setSelected(false);
      }
    }

    /**
     * Redraws the whole grid so both the previously and newly highlighted cells update.
     */
    public void setSelect(int position) {
      mSelect = position;
      notifyDataSetChanged();
    }
  }

  /**
   * Strip adapter over topList; a chip with an empty label is set to GONE so it takes no space.
   */
  private class TopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TopAdapter(int layoutResId, @Nullable List<String> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
      LinearLayout llSearchText = helper.getView(R.id.ll_search_text);
      helper.setText(R.id.tv_day, item);
      if(item.equals("")){
        llSearchText.setVisibility(View.GONE);
      }else {
        llSearchText.setVisibility(View.VISIBLE);
      }
    }

  }
}
