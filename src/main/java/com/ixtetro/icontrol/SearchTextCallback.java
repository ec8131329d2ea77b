/*
 * Callback that receives the search field's full text and a flag that is true when the text is
 * empty.
 */
package com.ixtetro.icontrol;

public interface SearchTextCallback {
    public void onSearchTextChanged(String str, boolean isEmpty);
}
