/*
 * Shows the keys of one stored remote in a list, keeping only keys that have infrared codes and
 * are not memory keys. The host activity must be both a StepListener and a KeyListener. onAttach
 * casts the activity to both, and onResume reports this fragment as the current step. onStart
 * reads the remote id from the fragment arguments and looks the remote up through SceneManager. It
 * then filters a copy of the remote's keys and binds them to the list through
 * KeySelectListAdapter.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.assistant.icontrol.R;
import com.elnotra.util.SceneManager;
import com.elnotra.view.KeySelectListAdapter;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_addkey_select_key)
public class AddKeySelectFragment extends Fragment {

    @ViewById(R.id.listview_addkey_select_key)
    ListView listView;

    Remote remote;

    /**
     * Becomes true in onDestroy and is never reset.
     */
    boolean destroyed;

    StepListener listener;
    KeyListener addKeyListener;

    static final String TAG = AddKeySelectFragment.class.getName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.debug(TAG, "onAttach.................activity = " + activity);
        try {
            listener = (StepListener) activity;
            addKeyListener = (KeyListener) activity;
        } catch (Exception e) {
            // Any cast failure is rethrown as a ClassCastException naming the activity class, so a
            // host missing either interface fails at attach time.
            throw new ClassCastException(activity.getClass().getName() + " must implements OnKeySelectedListener and OnAddKeyStateChangedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Logger.error(TAG, "onDestroy................................");
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the step is reported again when the user comes back to this
        // screen.
        if (listener != null) {
            listener.onStepChanged(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Divider and selector are applied before the argument checks, so the list keeps its
        // styling even when no keys are loaded.
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
        listView.setDividerHeight(1);

        Bundle bundle = getArguments();
        // Each of these early returns leaves onStart before an adapter is set.
        if (bundle == null) {
            return;
        }

        String rid = bundle.getString("remote_id");

        if (rid == null) {
            return;
        }
        remote = SceneManager.getInstance().getRemoteById(rid);

        if (remote == null || remote.getKeys() == null) {
            return;
        }

        // Filtering a new list keeps the removals out of the remote's own key list.
        List<RemoteKey> keys = new ArrayList<RemoteKey>();
        keys.addAll(remote.getKeys());

        // 去掉记忆键和没有红外码的按键
        for (int i = keys.size() - 1; i >= 0; i--) {
            RemoteKey k = keys.get(i);
            if (k == null || k.getKeyType() == null ||
                    k.getKeyType() == KeyType.memorykey_one ||
                    k.getKeyType() == KeyType.memorykey_two ||
                    k.getKeyType() == KeyType.memorykey ||
                    k.getInfrareds() == null ||
                    k.getInfrareds().size() == 0) {
                keys.remove(i);
            }
        }

        // The adapter receives the list view through a SoftReference rather than a strong
        // reference.
        listView.setAdapter(new KeySelectListAdapter(getActivity(), new SoftReference<ListView>(listView), keys));


        // SDK_INT > 11 means API level 12 and above; older levels keep the default selector.
        if (Build.VERSION.SDK_INT > 11) {
            listView.setSelector(R.drawable.selector_list_item);
        }

    }

}
