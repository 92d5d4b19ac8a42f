package com.gardadex.milv.view;

import java.util.Comparator;

/**
 * Orders cities by their pinyin; a name whose pinyin does not start with a letter goes last, under
 * "#".
 */
public class PinyinComparator implements Comparator<CityItem> {

    @Override
    public int compare(CityItem o1, CityItem o2) {
        boolean letter1 = startsWithLetter(o1.cityPinYin);
        boolean letter2 = startsWithLetter(o2.cityPinYin);
        if (letter1 != letter2) {
            return letter1 ? -1 : 1;
        }
        return o1.cityPinYin.compareTo(o2.cityPinYin);
    }

    private boolean startsWithLetter(String pinyin) {
        if (pinyin == null || pinyin.isEmpty()) {
            return false;
        }
        char first = pinyin.charAt(0);
        return first >= 'A' && first <= 'Z';
    }
}
