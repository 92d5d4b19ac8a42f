package com.gardadex.milv.util;

import com.gardadex.milv.base.MyApplication;
import com.yanzhenjie.permission.AndPermission;

/**
 * Whether the app already holds runtime permissions; takes AndPermission's groups
 * ({@code Permission.CAMERA}) as well as single permission names.
 */
public class PermissionUtil {

    public static boolean checkHasPermission(String... permissions) {
        return AndPermission.hasPermission(MyApplication.getInstance(), permissions);
    }
}
