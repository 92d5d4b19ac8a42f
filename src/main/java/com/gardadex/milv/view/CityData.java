package com.gardadex.milv.view;

import android.content.Context;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cities offered by SelectCityActivity, each with its pinyin in capitals (e.g. 北京 →
 * BEIJING), which the list sorts by and the side bar jumps by.
 */
public class CityData {

    private static final String[] CITIES = {
            "北京", "上海", "广州", "深圳", "成都", "杭州", "南京", "武汉", "西安", "重庆",
            "天津", "苏州", "长沙", "郑州", "青岛", "沈阳", "大连", "厦门", "昆明", "哈尔滨",
            "济南", "福州", "合肥", "南昌", "贵阳", "南宁", "海口", "三亚", "拉萨", "乌鲁木齐",
            "兰州", "太原", "石家庄", "呼和浩特", "宁波", "无锡", "桂林", "丽江"
    };

    /**
     * Characters whose first dictionary reading is not the one used in these place names.
     */
    private static final Map<Character, String> PLACE_READINGS = new HashMap<>();

    static {
        PLACE_READINGS.put('都', "DU");
        PLACE_READINGS.put('重', "CHONG");
        PLACE_READINGS.put('长', "CHANG");
        PLACE_READINGS.put('厦', "XIA");
    }

    public static List<CityItem> getSampleContactList(Context context) {
        List<CityItem> list = new ArrayList<>();
        for (String city : CITIES) {
            list.add(new CityItem(city, toPinyin(city)));
        }
        return list;
    }

    private static String toPinyin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder builder = new StringBuilder();
        for (char c : name.toCharArray()) {
            String reading = PLACE_READINGS.get(c);
            if (reading == null) {
                try {
                    String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                    reading = readings != null && readings.length > 0 ? readings[0] : null;
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    reading = null;
                }
            }
            // A character with no pinyin (not a Chinese character) is kept as it is.
            builder.append(reading != null ? reading : String.valueOf(c).toUpperCase());
        }
        return builder.toString();
    }
}
