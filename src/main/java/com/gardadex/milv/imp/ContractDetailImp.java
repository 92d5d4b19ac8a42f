/*
 * Declares two void submissions that carry the same six String fields: product id, name, phone, id
 * card, sex and remark. Both report through one View callback that receives an order number
 * string.
 */
package com.gardadex.milv.imp;

public interface ContractDetailImp {

    interface Present {

        void commitUserInfo(String productId,  String userName, String phone,
                             String idcard, String sex, String remark);

        //跟团旅游
        void commitUserInfoTOFollow(String productId, String userName, String phone,
                                    String idcard, String sex, String remark);
    }

    interface View {
        void commitUserInfoSuccess(String orderNo);
    }
}
