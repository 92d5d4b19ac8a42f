// Stand-in for Matisse (com.zhihu.matisse), not served by any registry:
// where a camera capture would be stored (public or not, and the FileProvider authority). The
// stand-in opens the system picker, which takes no captures, so it is accepted unused.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
