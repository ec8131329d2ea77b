package com.elnotra.view;

/**
 * An entry of the TV remote's menu: type 0 opens the programmes, 1 picks the programme time.
 */
public final class ControllerMenuItem {
    private final int type;
    private final int labelRes;

    public ControllerMenuItem(int type, int labelRes) {
        this.type = type;
        this.labelRes = labelRes;
    }

    public final int getType() {
        return type;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
