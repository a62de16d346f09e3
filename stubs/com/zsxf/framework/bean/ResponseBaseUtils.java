// Stand-in for the maker's framework SDK (com.zsxf.framework): response unwrapping. The stand-in
// backend answers plain JSON, which is given back as it is.
package com.zsxf.framework.bean;

public class ResponseBaseUtils {

    public static String getRealResponse(String response) {
        return response;
    }
}
