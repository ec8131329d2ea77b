/*
 * Feeds the delete list of one scene. The constructor loads the scene's RemoteItems from
 * DataManager, attaches the matching Remote from SceneManager to each one and adds a Normal state
 * per match. getView draws each row according to its state. Row taps go to ItemClickListener,
 * which shares mainHandler and resetRunnable with the delete runnables.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.ArrayList;
import java.util.List;

public final class RemoteDeleteAdapter
    extends BaseAdapter
{

    public RemoteDeleteAdapter(Context context1, String s)
    {
        int item = 0;
        // The handler runs on the main looper, so runnables posted from device callbacks change
        // the list on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        resetRunnable = new ResetStatesRunnable(this);
        context = context1;
        inflater = LayoutInflater.from(context);
        sceneId = s;
        List<Remote> list = SceneManager.getInstance().getAllRemotes();
        remoteItems = DataManager.getInstance().getRemoteItems(s);
        itemStates = new ArrayList<>();
        // An item matching no remote gets no state here and is removed below; items and states
        // then line up by index as long as each id matches a single remote.
        for (int i = 0; i < remoteItems.size(); i++)
        {
            for (Remote remote : list)
            {
                if (remoteItems.get(i).remoteId.equals(remote.getId()))
                {
                    remoteItems.get(i).remote = remote;
                    itemStates.add(ItemState.Normal);
                }
            }
        }

        // Items whose remote is no longer in the scene are dropped
        List<RemoteItem> arraylist = new ArrayList<>();
        for (; item < remoteItems.size(); item++)
        {
            if (remoteItems.get(item).remote == null)
                arraylist.add(remoteItems.get(item));
        }
        remoteItems.removeAll(arraylist);
    }

    @Override
    public final int getCount()
    {
        return remoteItems.size();
    }

    @Override
    public final Object getItem(int i)
    {
        // getItem returns the position itself and getItemId always returns 0; rows are read from
        // remoteItems by position instead.
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ItemViewHolder itemviewholder;
        // A recycled row already holds its ItemViewHolder in its tag.
        if (view == null)
        {
            itemviewholder = new ItemViewHolder(this);
            view = inflater.inflate(R.layout.standard_remove_item, viewgroup, false);
            itemviewholder.nameText = (TextView)view.findViewById(R.id.txt_remote_name);
            itemviewholder.deleteLayout = (RelativeLayout)view.findViewById(R.id.layout_remove_del);
            itemviewholder.deleteImage = (ImageView)view.findViewById(R.id.img_remove_del);
            itemviewholder.deleteText = (TextView)view.findViewById(R.id.txt_remove_del);
            itemviewholder.processLayout = (RelativeLayout)view.findViewById(R.id.layout_process);
            view.setTag(itemviewholder);
        } else
        {
            itemviewholder = (ItemViewHolder)view.getTag();
        }
        // Normal shows the delete icon on a transparent background, PreDelete swaps in the red
        // confirm text, and Delete hides the button and shows progress.
        if (itemStates.get(i) == ItemState.Normal)
        {
            itemviewholder.deleteLayout.setVisibility(View.VISIBLE);
            itemviewholder.processLayout.setVisibility(View.GONE);
            itemviewholder.deleteImage.setVisibility(View.VISIBLE);
            itemviewholder.deleteText.setVisibility(View.GONE);
            itemviewholder.deleteLayout.setBackgroundColor(0);
        }
        if (itemStates.get(i) == ItemState.PreDelete)
        {
            itemviewholder.deleteLayout.setVisibility(View.VISIBLE);
            itemviewholder.processLayout.setVisibility(View.GONE);
            itemviewholder.deleteImage.setVisibility(View.GONE);
            itemviewholder.deleteText.setVisibility(View.VISIBLE);
            itemviewholder.deleteLayout.setBackgroundColor(0xffff0000);
        }
        if (itemStates.get(i) == ItemState.Delete)
        {
            itemviewholder.deleteLayout.setVisibility(View.GONE);
            itemviewholder.processLayout.setVisibility(View.VISIBLE);
        }
        // While any row is being deleted, every row hides its delete button, so no other row can
        // be tapped for deletion until the result arrives.
        if (itemStates.contains(ItemState.Delete))
            itemviewholder.deleteLayout.setVisibility(View.GONE);
        itemviewholder.nameText.setText(KeyNameUtil.getRemoteName(remoteItems.get(i).remote));
        // A new listener is set on every bind because a recycled view may have served another
        // position.
        itemviewholder.deleteLayout.setOnClickListener(new ItemClickListener(this, i));
        return view;
    }

    Context context;
    private LayoutInflater inflater;
    /**
     * One state per row, index-aligned with remoteItems and shared with ItemClickListener,
     * ResetStatesRunnable and the delete runnables.
     */
    List<ItemState> itemStates;
    Handler mainHandler;
    List<RemoteItem> remoteItems;
    Runnable resetRunnable;
    String sceneId;
}
