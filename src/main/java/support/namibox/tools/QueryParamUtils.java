/*
 * Form-encodes query values in UTF-8.
 */
package support.namibox.tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QueryParamUtils {

    /**
     * UTF-8 form encoding of a query value; null gives "".
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Spaces become "+" and reserved signs are escaped, so "a b&c" gives "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
