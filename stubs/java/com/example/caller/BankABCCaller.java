// Stand-in for the Agricultural Bank of China app caller (com.example.caller.BankABCCaller), a
// payment app, not served by any registry: the bank app is never installed, so
// isBankABCAvaiable answers false and the caller shows its "not installed" message.
package com.example.caller;

import android.content.Context;

public class BankABCCaller {

    public static boolean isBankABCAvaiable(Context context) {
        return false;
    }

    /** Would open the bank app; it is never installed, and callers check isBankABCAvaiable first. */
    public static void startBankABC(Context context, String packageName, String activityName,
                                    String method, String token) {
    }
}
