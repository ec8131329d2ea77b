package com.ixtetro.plug.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * Holds a user name, an int group and a user token under the JSON keys user_name, group and
 * user_token.
 */
public final class PlugUser    implements    IJsonable {
    @JSONField(name = "user_name")
    String    user_name;

    /**
     * An int here but a String in PlugBindingInfo, so values must be converted when moving between
     * the two classes.
     */
    @JSONField(name = "group")
    int            group;

    @JSONField( name =  "user_token" )
    String    user_token;

    public final int getGroup() {
        return group;
    }

    public final String getUser_name() {
        return user_name;
    }

    public final String getUser_token() {
        return user_token;
    }

    public final void setGroup(int group) {
        this.group = group;
    }

    public final void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public final void setUser_token(String user_token) {
        this.user_token = user_token;
    }


}
