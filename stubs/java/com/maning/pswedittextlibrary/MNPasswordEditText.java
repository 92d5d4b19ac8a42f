// Stand-in for MNPasswordEditText (com.maning.pswedittextlibrary), not served by any registry: the
// library drew the password as a row of boxes; here it is a plain EditText usable from XML.
package com.maning.pswedittextlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MNPasswordEditText extends EditText {

    public MNPasswordEditText(Context context) {
        super(context);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
