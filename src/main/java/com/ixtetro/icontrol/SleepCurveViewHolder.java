/*
 * Holds a row's name text and check image between recycled binds.
 */
package com.ixtetro.icontrol;

import android.widget.ImageView;
import android.widget.TextView;

final class SleepCurveViewHolder {
    TextView nameView;
    ImageView checkView;
}
