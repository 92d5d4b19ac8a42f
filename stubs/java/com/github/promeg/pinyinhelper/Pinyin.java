// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper), not served by any registry: a
// character counts as Chinese when the served pinyin4j knows a pinyin for it (or it is 〇), as
// TinyPinyin's own table decides.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;

public final class Pinyin {

    private Pinyin() {
    }

    public static boolean isChinese(char c) {
        if (c == '\u3007') {
            return true;
        }
        if (c < 0x4E00 || c > 0x9FA5) {
            return false;
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        return pinyin != null && pinyin.length > 0;
    }
}
