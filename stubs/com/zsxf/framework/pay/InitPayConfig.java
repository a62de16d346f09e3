// Stand-in for the maker's framework SDK (com.zsxf.framework): the pay set-up. No pay SDK is
// registered; init only records that the set-up has run.
package com.zsxf.framework.pay;

import android.content.Context;

public class InitPayConfig {
    public static boolean WX_INIT_FLAG = false;

    public static void init(Context context) {
        WX_INIT_FLAG = true;
    }
}
