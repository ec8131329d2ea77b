/*
 * Holds a VideoSourceAdapter row's label, kept as the row's view tag.
 */
package com.elnotra.ott;

import android.widget.CheckedTextView;

/**
 * 视频源ViewHolder
 * 
 */
final class ViewHolder {

    CheckedTextView label;
}
