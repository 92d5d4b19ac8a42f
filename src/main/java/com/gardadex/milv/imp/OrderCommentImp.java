/*
 * Present picks up to maxCount photos and submits a comment with order id, text, contact, three
 * int scores and an image list. It also has a destroy hook, and View gets success.
 */
package com.gardadex.milv.imp;

import java.util.ArrayList;

public interface OrderCommentImp {

    interface Present {

        void getPhoto(int maxCount);

        void commitComment(int orderID, String content, String contact, int score, int pingfen,
                           int mFraction, ArrayList<String> img_list);

        void activtyDestory();
    }

    interface View {

        void commitSuccess();
    }
}
