/*
 * Contract for a withdrawal screen: the presenter loads preparatory data, submits an amount
 * against a card id, and deletes a card, each answered by the matching view callback.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.PreWithdrawDepositBean;
import com.gardadex.milv.bean.WithdrawDepositResultBean;

public interface WithDrawDepositberImp {
    interface View {
        void getData(PreWithdrawDepositBean data);

        void tiJiao(WithdrawDepositResultBean data);

        void deleteCard();
    }

    interface Present {
        void getData();

        void tiJiao(int amount, int cardId);

        void deleteCard(int cardId);
    }
}
