/*
 * Contract between the withdrawal-detail screen, which receives the loaded record, and the
 * presenter that fetches it by id.
 */
package com.gardadex.milv.usercenter.member;

import com.gardadex.milv.bean.GoldWithdrawBean;

public interface GoldWithdrawImp {

    interface View {

        void getWithdrawSuccess(GoldWithdrawBean bean);

    }

    interface Present{

        /**
         * 总提现节点数据
         * @param intentID
         */
        void getWithdraw(String intentID);
    }

}
