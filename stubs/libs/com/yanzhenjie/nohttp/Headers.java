// Stand-in for NoHttp's Headers (not on Maven Central): the response headers of a download.
package com.yanzhenjie.nohttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Headers extends HashMap<String, List<String>> {
    public Headers(Map<String, List<String>> fields) {
        for (Map.Entry<String, List<String>> e : fields.entrySet()) {
            if (e.getKey() != null) {
                put(e.getKey(), e.getValue());
            }
        }
    }
}
