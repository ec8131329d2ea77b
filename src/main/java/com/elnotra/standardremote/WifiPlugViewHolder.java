/*
 * Caches one plug row's views; WifiPlugAdapter stores it as the row's tag and fills every field
 * when it inflates the row.
 */
package com.elnotra.standardremote;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class WifiPlugViewHolder {
    public Button button;
    ImageView icon;
    public TextView nameText;
    public ProgressBar progressBar;
    public ImageView statusIcon;

    WifiPlugViewHolder() {
    }

}
