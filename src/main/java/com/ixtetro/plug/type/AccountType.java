package com.ixtetro.plug.type;

/**
 * Group of an account on the plug: the main account (the plug's owner) or a shared one.
 */
public enum AccountType {
    MAIN(1),
    SHARED(2),
    ;

    int value;

    AccountType(int value) {
        this.value = value;
    }

    public final int value() {
        return value;
    }
}
