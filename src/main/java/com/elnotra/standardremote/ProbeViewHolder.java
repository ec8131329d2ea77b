/*
 * Holds one probe row's widgets, so each inflated view is searched only once. The adapter fills
 * the public fields after construction and reads them back from the view's tag.
 */
package com.elnotra.standardremote;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProbeViewHolder {
    public ImageView statusImage;
    public TextView nameText;
    public Button connectButton;
    public ProgressBar progressBar;
    public ImageView editImage;
    public EditText nameEdit;
    final ProbeListAdapter adapter;

    public ProbeViewHolder(ProbeListAdapter adapter) {
        this.adapter = adapter;
    }
}
