/*
 * Comments requested by an int product id come back to View as one CustomerPlanCommentBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.CustomerPlanCommentBean;

public interface CustomerCommentImp {

    interface Present {

        void getComments(int productId);

    }

    interface View {
        void getCommentsSuccess(CustomerPlanCommentBean bean);
    }
}
