package com.ixtetro.icontrol.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON text of an object, for the logs of the cloud requests.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
