/*
 * Declares Present and View with no methods, so any type can implement them.
 */
package com.gardadex.milv.imp;

public interface MainMemberImp {
    interface Present {



    }

    interface View {



    }
}
