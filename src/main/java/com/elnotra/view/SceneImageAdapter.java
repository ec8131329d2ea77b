/*
 * At construction, turns each default scene name from resources into a 96-pixel tile coloured from
 * a six-colour cycle, writes it as a PNG to the app's files directory, and keeps bitmap, name and
 * path in one map per item. getView shows each item as a horizontal row of picture, name and check
 * mark, showing the mark only at the position last passed to setSelectedPosition.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pictures a new scene can take, each with a default name. Every item is a map of "sceneImg"
 * (the bitmap), "defaultSceneName" and "imgPath", the file the picture is kept in so the scene can
 * show it later.
 */
public final class SceneImageAdapter extends BaseAdapter {

    /**
     * Tile colours, used in turn; the index is taken modulo the array length, so the seventh name
     * gets the first colour again.
     */
    private static final int[] COLORS = {0xff4a90d9, 0xffd98a4a, 0xff5cae5c, 0xffc95454, 0xff8e6cc4, 0xff4ab1b1};

    private final Context context;
    private final List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    /**
     * -1 means nothing is chosen, so no row shows the check until setSelectedPosition is called;
     * that setter does not redraw, so the caller refreshes the list.
     */
    private int selectedPosition = -1;

    public SceneImageAdapter(Context context) {
        this.context = context;
        String[] names = context.getResources().getStringArray(R.array.scene_default_names);
        for (int i = 0; i < names.length; i++) {
            Bitmap bitmap = drawPicture(names[i], COLORS[i % COLORS.length]);
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("sceneImg", bitmap);
            item.put("defaultSceneName", names[i]);
            // The path is null when the file could not be opened for writing, so readers of
            // imgPath must allow for a missing path.
            item.put("imgPath", savePicture(bitmap, i));
            items.add(item);
        }
    }

    /** Placeholder picture: a coloured tile with the scene's initial. */
    private static Bitmap drawPicture(String name, int color) {
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Centred on x 48, the tile's middle, with the baseline at y 68, the 56-pixel letter sits
        // near the tile's centre.
        paint.setTextSize(56);
        paint.setTextAlign(Paint.Align.CENTER);
        // Uses the first character of the name, so an empty name would throw here.
        canvas.drawText(name.substring(0, 1), 48, 68, paint);
        return bitmap;
    }

    private String savePicture(Bitmap bitmap, int index) {
        // The file name depends only on the index, e.g. index 2 gives scene_img_2.png; when that
        // file already exists it is kept as is and its path is returned without writing.
        File file = new File(context.getFilesDir(), "scene_img_" + index + ".png");
        if (!file.exists()) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // Failing to open the file gives a null path; the finally block still closes the
                // stream whenever one was opened.
                return null;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return file.getAbsolutePath();
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SceneImageViewHolder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            holder = new SceneImageViewHolder();
            holder.image = new ImageView(context);
            holder.name = new TextView(context);
            holder.name.setTextColor(Color.DKGRAY);
            holder.selectMark = new ImageView(context);
            holder.selectMark.setImageResource(R.drawable.checkbox_checked);
            row.addView(holder.image, new LinearLayout.LayoutParams(96, 96));
            // Width 0 with weight 1 lets the name take all the space left between the picture and
            // the check mark.
            row.addView(holder.name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(holder.selectMark);
            row.setTag(holder);
            convertView = row;
        } else {
            // Recycled rows get their views back from the tag; all three are set below, so nothing
            // from the row's earlier item remains.
            holder = (SceneImageViewHolder) convertView.getTag();
        }
        Map<String, Object> item = items.get(position);
        holder.image.setImageBitmap((Bitmap) item.get("sceneImg"));
        holder.name.setText((String) item.get("defaultSceneName"));
        holder.selectMark.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
