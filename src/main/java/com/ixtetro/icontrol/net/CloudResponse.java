package com.ixtetro.icontrol.net;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 云响应信封: responseType 0 is success, errcode the server's result code, data the payload.
 */
public final class CloudResponse {
    private final int responseType;
    private final int errcode;
    private final Data data;

    CloudResponse(int responseType, int errcode, Object data) {
        this.responseType = responseType;
        this.errcode = errcode;
        this.data = data == null ? null : new Data(data);
    }

    public int getResponseType() {
        return responseType;
    }

    public int getErrcode() {
        return errcode;
    }

    /**
     * The payload, or null when the reply has none.
     */
    public Data getData() {
        return data;
    }

    /**
     * The payload of a reply, read as the type the caller is concerned with.
     */
    public static final class Data {
        private final String json;

        Data(Object value) {
            this.json = JSON.toJSONString(value);
        }

        public <T> T getConcernObj(Class<T> clazz) {
            return JSON.parseObject(json, clazz);
        }

        public <T> List<T> getConcernList(Class<T> clazz) {
            return JSON.parseArray(json, clazz);
        }
    }
}
