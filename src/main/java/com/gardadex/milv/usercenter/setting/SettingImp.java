/*
 * Pairs the settings screen's update-result callback with the presenter's update-check request.
 */
package com.gardadex.milv.usercenter.setting;

import com.gardadex.milv.bean.UpdateInfo;

public interface SettingImp {
    public interface View {
        void checkUpdateSuccess(UpdateInfo info);
    }

    public interface Present {
        void checkUpdate();
    }
}
