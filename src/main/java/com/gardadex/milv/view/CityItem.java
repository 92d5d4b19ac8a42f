package com.gardadex.milv.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the city list. cityPinYin is the sort key and section label: the city's pinyin in
 * capitals, or "定位城市:" for the located-city row and "热门" for the hot-city row.
 */
public class CityItem implements MultiItemEntity {

    private static final String LOCATING = "定位城市:";
    private static final String HOT = "热门";

    public String cityName;
    public String cityPinYin;

    public CityItem(String cityName, String cityPinYin) {
        this.cityName = cityName;
        this.cityPinYin = cityPinYin;
    }

    /**
     * 1 for the located-city row, 2 for the hot-city row, 0 for a plain city (CityAdapter's item
     * types).
     */
    @Override
    public int getItemType() {
        if (LOCATING.equals(cityPinYin)) {
            return 1;
        }
        if (HOT.equals(cityPinYin)) {
            return 2;
        }
        return 0;
    }
}
