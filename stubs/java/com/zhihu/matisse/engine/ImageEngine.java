// Stand-in for Matisse (com.zhihu.matisse), not served by any registry:
// how the picker loads its thumbnails. The system picker draws its own, so it is accepted unused.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
