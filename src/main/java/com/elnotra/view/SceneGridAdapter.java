/*
 * Builds grid cells in code, each a vertical stack of delete mark, 96-pixel picture and name, and
 * reuses them through a SceneImageViewHolder kept in the cell's tag. The scene list comes from the
 * constructor until handleEvent replaces it with the scene manager's list; the current scene id is
 * read from the scene manager on every draw, and decoded pictures are cached by path.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of the scenes with their pictures and names; the current scene is shown bold. In EDITING
 * mode each cell carries the delete mark.
 */
public final class SceneGridAdapter extends BaseAdapter {

    private final Context context;
    private List<RemoteInfo> scenes;
    /**
     * Only changes what getView draws; setMode redraws at once, so the delete marks appear or
     * vanish immediately.
     */
    private SceneGridMode mode = SceneGridMode.NORMAL;
    /**
     * Decoded pictures keyed by image path, kept for the adapter's whole life.
     */
    private final Map<String, Bitmap> pictures = new HashMap<String, Bitmap>();

    public SceneGridAdapter(Context context, List<RemoteInfo> scenes) {
        this.context = context;
        this.scenes = scenes;
    }

    public final SceneGridMode getMode() {
        return mode;
    }

    public final void setMode(SceneGridMode mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /** A scene changed elsewhere (event bus): the list is read again from the scene manager. */
    public final void handleEvent(String event) {
        // Only the field is replaced and nothing here redraws, so the grid shows the new list on
        // its next refresh.
        scenes = SceneManager.getInstance().getScenes();
    }

    public final String getCurrentSceneId() {
        return SceneManager.getInstance().getCurrentSceneId();
    }

    @Override
    public final int getCount() {
        return scenes == null ? 0 : scenes.size();
    }

    @Override
    public final Object getItem(int position) {
        return scenes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    private Bitmap pictureOf(RemoteInfo scene) {
        String path = scene.getDisplayImg_path();
        if (path == null) {
            return null;
        }
        // containsKey is used rather than a null check, so a path whose decode gave null is also
        // treated as cached and the file is not read again.
        if (!pictures.containsKey(path)) {
            pictures.put(path, BitmapFactory.decodeFile(path));
        }
        return pictures.get(path);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SceneImageViewHolder holder;
        if (convertView == null) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            holder = new SceneImageViewHolder();
            holder.selectMark = new ImageView(context);
            holder.selectMark.setImageResource(R.drawable.delete);
            holder.image = new ImageView(context);
            holder.name = new TextView(context);
            holder.name.setGravity(Gravity.CENTER);
            holder.name.setTextColor(Color.DKGRAY);
            cell.addView(holder.selectMark);
            // The picture is a fixed 96 by 96 pixels and is not scaled for screen density.
            cell.addView(holder.image, new LinearLayout.LayoutParams(96, 96));
            cell.addView(holder.name);
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (SceneImageViewHolder) convertView.getTag();
        }
        RemoteInfo scene = scenes.get(position);
        Bitmap picture = pictureOf(scene);
        if (picture != null) {
            holder.image.setImageBitmap(picture);
        } else {
            // Cells are recycled, so the image must be cleared here; otherwise a scene without a
            // picture would show the bitmap of the scene the cell held before.
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundColor(Color.LTGRAY);
        }
        holder.name.setText(scene.getName());
        // A scene is bold only when it has an id equal to the scene manager's current id; a scene
        // with a null id is never bold.
        boolean current = scene.getId() != null && scene.getId().equals(getCurrentSceneId());
        holder.name.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        // INVISIBLE rather than GONE keeps the mark's space, so cells keep the same height in both
        // modes.
        holder.selectMark.setVisibility(mode == SceneGridMode.EDITING ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
