/*
 * A callback that receives the list position of the row the user selected.
 */
package com.elnotra.standardremote;

public interface ProbeSelectListener {
    void onSelect(int position);
}
