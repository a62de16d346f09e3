/* Stand-in for the maker's framework com.zsxf.framework (its client SDK can't be had): response unwrapping. The stand-in backend answers plain JSON, which is given back as it is. */
package com.zsxf.framework.bean;

public class ResponseBaseUtils {

    public static String getRealResponse(String response) {
        return response;
    }
}
