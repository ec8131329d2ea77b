package com.ixtetro.plug.data;

/**
 * Lists the repeat modes a timer can use, each tied to an int code of 0, 1 or 2.
 */
public enum    RepeatMode {
    Once(0),    //单次
    Day(1),        //每天
    Week(2),    //星期
    ;

    int value = 0;

    RepeatMode( int value ){
        this.value = value;
    }

    /**
     * Scans the modes for a matching code and falls back to Once, so fromValue(5) and
     * fromValue(-1) both return Once.
     */
    public static RepeatMode fromValue( int value ){
        for( RepeatMode mode : RepeatMode.values() ){
            if( mode.getValue() == value )
                return mode;
        }

        return RepeatMode.Once;
    }

    public final int getValue() {
        return value;
    }




}
