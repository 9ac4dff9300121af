/*
 * Builds, for each instance, a Bearer authorization value and a map of fixed client and device
 * parameters; both fields are public and mutable.
 */
package com.garvifen.model.rest.model;

import java.util.HashMap;
import java.util.Map;

public class BaseModel {
    public Map<String, String> params;

    public String authorization;

    public BaseModel() {
        // Each instance gets its own HashMap, so one model's parameter changes never reach
        // another.
        params = new HashMap<>();
        authorization = "Bearer " + "YOUR_ACCESS_TOKEN";
        /**通用参数*/
        params.put("channel", "online");
        params.put("osVer", "6.0.1");
        params.put("platform", "android");
        params.put("appVer", "3.0.1");
        params.put("device", "Nexus 6P");
        params.put("deviceId", "EAFDE08C2123424F5DCA6F0224287D7F");
        params.put("screenH", "2392");
        params.put("screenW", "1440");
        params.put("le", "zh-Hans-CN");
    }
}
