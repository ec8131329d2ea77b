/*
 * Callback that hands a chosen keyword string, such as a tapped suggestion, to its receiver.
 */
package com.ixtetro.icontrol;

public interface OnKeywordSelectedListener {

    void onKeywordSelected(String s);
}
