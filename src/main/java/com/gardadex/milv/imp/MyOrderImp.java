/*
 * Declares an order list request filtered by int product type and order status; View declares no
 * methods.
 */
package com.gardadex.milv.imp;

public interface MyOrderImp {
    interface Present {

        void getOrderList(int productType, int orderStatus);

    }

    interface View {

    }

}
