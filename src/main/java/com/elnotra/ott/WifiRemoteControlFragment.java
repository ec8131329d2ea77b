/*
 * Builds and drives a Wi-Fi remote screen for the current box client. onCreateView inflates the
 * layout, sizes and places every key from one layout-cell width, and attaches click listeners
 * carrying command strings such as "menu" or "up", plus a shared touch-listener type that
 * updatePressedState serves. Commands go through a RemoteSender that createController picks from
 * the client's capability flags, falling back to RemoteSenderImpl. Three slot buttons can each
 * hold a saved remote's key, stored as Base64 Java-serialized data with the remote id in the
 * activity's preferences; bindRemoteToSlot writes them and onCreateView reads them back. onAttach
 * must run before onCreateView, which reads the stored activity.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.SceneManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.UserManager;
import com.elnotra.view.RemoteSelectorView;
import com.ixtetro.icontrol.util.ConfigSaver;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Each instance is tied to the client that is current when it is constructed, because the field
 * initializers build the slot preference keys from that client's name.
 */
public final class WifiRemoteControlFragment extends Fragment {

    public static String FROM_OTT = "FROM_OTT";

    /**
     * Set only on slots showing the "+" placeholder; the slot index, 1 to 3, tells the listener
     * which slot was tapped.
     */
    final View.OnClickListener createEmptySlotClickListener(int i) {
        return new StbKeyClickListener(this, i);
    }

    /**
     * Set only on slots that hold a bound remote; onCreateView gives empty slots a null long-click
     * listener instead.
     */
    final View.OnLongClickListener createLongClickListener(int i) {
        return new KeyLongClickListener(this, i);
    }

    /**
     * Each call makes a new listener instance. onCreateView puts one on the d-pad, OK, volume,
     * home, back, power, menu, mute and text keys.
     */
    private View.OnTouchListener createTouchListener() {
        return new StbVolumeTouchListener(this);
    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha; it is only a preference, so an
     * image with alpha (the pad's round ground) is decoded with it.
     */
    private Bitmap decodeBitmap(int i) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // The raw resource is read as a stream so the options above apply. decodeStream returns
        // null for data it cannot decode, and that null goes straight back to the caller.
        InputStream inputStream = getResources().openRawResource(i);
        try {
            return BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            // Closed in finally so the resource stream is released even when decoding throws.
            ConfigSaver.closeQuietly(inputStream);
        }
    }

    /**
     * Pairs the stored key with its remote so a tap on the slot button acts on that remote.
     */
    private View.OnClickListener createRemoteClickListener(RemoteKey RemoteKey, Remote Remote) {
        return new RemoteButtonClickListener(this, Remote, RemoteKey);
    }

    private View.OnClickListener createMenuClickListener(String str) {
        return new StbKeyClickListener2(this, str);
    }

    /**
     * setImageAlpha exists only from API 16. On older versions the call is skipped and the view
     * keeps whatever alpha it already had.
     */
    private static void setImageAlphaCompat(ImageView imageView, int i) {
        if (Build.VERSION.SDK_INT >= 16) {
            imageView.setImageAlpha(i);
        }
    }

    /**
     * Set in onAttach. Preferences, display metrics and screen sizing come from this activity,
     * while the dialogs are built on its parent.
     */
    Activity activity;
    /**
     * Opened in onCreateView. Before that it is null, so bindRemoteToSlot cannot store anything
     * until the view has been created.
     */
    SharedPreferences prefs;

    int rowSpacing = 20;
    int colSpacing = 20;

    /**
     * Read once, when the fragment object is constructed. It is the suffix that keeps each
     * client's three slots apart in the preferences.
     */
    private String stbName = IControlApplication.getOttClient().getName();

    /**
     * Each slot has two keys: the "_pre" key holds the serialized RemoteKey and the "_rem_pre" key
     * holds the remote's id. For a client named "A", slot 1 uses "key1_preA" and "key1_rem_preA".
     */
    final String key1PrefKey = "key1_pre" + stbName;
    final String key1RemotePrefKey = "key1_rem_pre" + stbName;
    final String key2PrefKey = "key2_pre" + stbName;
    final String key2RemotePrefKey = "key2_rem_pre" + stbName;
    final String key3PrefKey = "key3_pre" + stbName;
    final String key3RemotePrefKey = "key3_rem_pre" + stbName;

    /**
     * Restored from preferences in onCreateView. A slot shows as bound only when its key here and
     * the remote that SceneManager finds by the stored id are both non-null.
     */
    RemoteKey savedRemote1;
    RemoteKey savedRemote2;
    RemoteKey savedRemote3;
    /**
     * Grid row of the volume column and the home key, 12 on a wide layout and 9 otherwise. The
     * d-pad starts one row above it, and the slot buttons and lower keys are placed relative to
     * it.
     */
    private int topRow;

    Button remoteButton1;
    Button remoteButton2;
    Button remoteButton3;
    ImageButton volUpButton;
    ImageButton volDownButton;

    ImageView homeView;
    ImageView powerView;
    ImageView menuView;
    ImageView backView;
    ImageView muteView;
    ImageView textView;
    private RelativeLayout volLayout;
    private RelativeLayout menuLayout;

    ImageButton okButton;
    ImageButton upButton;
    ImageButton downButton;
    ImageButton leftButton;
    ImageButton rightButton;
    ImageView volBackground;

    // drawable of normal state button background
    Drawable normalBackground;
    // drawable of pressed state button background
    Drawable pressedBackground;

    /**
     * Assigned in this class only through ensureController, which replaces a missing or fallback
     * sender.
     */
    RemoteSender controller;

    /**
     * The first match wins: isSupportYunos, then isConnected, then isSupportXm, then isSupportHw.
     * With no client, or a client reporting none of these, the result is RemoteSenderImpl. A
     * client reporting both isSupportYunos and isConnected gets YunRemoteController. The logging
     * block only reports the flags and does not affect the choice.
     */
    public static RemoteSender createController() {
        RemoteSender controller;
        if (IControlApplication.getOttClient() == null) {
            Log.e("WifiRemoteCrlFragment", "stb is null!");
        } else {
            Log.e("WifiRemoteCrlFragment", "selectControler istb hashcode:" + IControlApplication.getOttClient().hashCode());
            Log.e("WifiRemoteCrlFragment", "current stb is " + IControlApplication.getOttClient().getName());
            Log.e("WifiRemoteCrlFragment", "isYun:" + IControlApplication.getOttClient().isSupportYunos() + "\r\n" + "isAdb:" + IControlApplication.getOttClient().isConnected() + "\r\n" + "isxm:" + IControlApplication.getOttClient().isSupportXm() + "\r\n" + "ishw:" + IControlApplication.getOttClient().isSupportHw() + "\r\n");
        }
        // Each branch calls getOttClient again and repeats the null check, so a null client at
        // this point falls through to the final else.
        if (IControlApplication.getOttClient() != null && IControlApplication.getOttClient().isSupportYunos()) {
            Log.e("WifiRemoteCrlFragment", "use yun controler");
            controller = new YunRemoteController();
        } else if (IControlApplication.getOttClient() != null && IControlApplication.getOttClient().isConnected()) {
            Log.e("WifiRemoteCrlFragment", "use adb controler");
            controller = new AdbRemoteController();
        } else if (IControlApplication.getOttClient() != null && IControlApplication.getOttClient().isSupportXm()) {
            Log.e("WifiRemoteCrlFragment", "use xm controler");
            controller = new XmRemoteController();
        } else if (IControlApplication.getOttClient() != null && IControlApplication.getOttClient().isSupportHw()) {
            Log.e("WifiRemoteCrlFragment", "use hw controler");
            controller = new HwRemoteController();
        } else {
            Log.e("WifiRemoteCrlFragment", "use server controler");
            controller = new RemoteSenderImpl();
        }
        return controller;
    }

    // Shows the remote's power key on the given slot button and stores the key and remote id.
    static void bindRemoteToSlot(WifiRemoteControlFragment fragment, int slot, RemoteKey remoteKey, Remote remote) {
        // A null key or remote leaves both the button and the preferences as they were.
        if (remoteKey == null || remote == null) {
            return;
        }
        // Any exception below is caught at the end and ignored. A failure part-way through can
        // therefore leave the button updated without the preferences being written.
        try {
            String label = fragment.getPowerLabel(remote);
            Button slotButton;
            // Slot numbers outside 1 to 3 give no button. The second switch then returns before
            // anything is saved.
            switch (slot) {
                case 1:
                    slotButton = fragment.remoteButton1;
                    break;
                case 2:
                    slotButton = fragment.remoteButton2;
                    break;
                case 3:
                    slotButton = fragment.remoteButton3;
                    break;
                default:
                    slotButton = null;
                    break;
            }
            if (slotButton != null) {
                slotButton.setText(label);
                // The platform's default button background replaces the "+" placeholder look that
                // onCreateView gives empty slots.
                slotButton.setBackgroundResource(android.R.drawable.btn_default);
                slotButton.setOnClickListener(fragment.createRemoteClickListener(remoteKey, remote));
                // Enables long-click now that a remote is bound, matching onCreateView, where only
                // bound slots get one.
                slotButton.setOnLongClickListener(fragment.createLongClickListener(slot));
            }

            String remoteId = remote.getId();
            String keyPrefKey;
            String remotePrefKey;
            switch (slot) {
                case 1:
                    keyPrefKey = fragment.key1PrefKey;
                    remotePrefKey = fragment.key1RemotePrefKey;
                    break;
                case 2:
                    keyPrefKey = fragment.key2PrefKey;
                    remotePrefKey = fragment.key2RemotePrefKey;
                    break;
                case 3:
                    keyPrefKey = fragment.key3PrefKey;
                    remotePrefKey = fragment.key3RemotePrefKey;
                    break;
                default:
                    return;
            }

            // writeObject needs RemoteKey and everything it references to be Serializable. If it
            // throws, serializedKey is null and nothing is stored, though the button has already
            // changed. Flag 0 is Base64.DEFAULT; onCreateView decodes the value through
            // RemoteSerializer.deserialize.
            String serializedKey;
            try {
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                new ObjectOutputStream(byteStream).writeObject(remoteKey);
                serializedKey = new String(Base64.encode(byteStream.toByteArray(), 0));
                byteStream.close();
            } catch (Exception exception) {
                serializedKey = null;
            }
            if (serializedKey != null) {
                // The key and the remote id are committed one after the other. onCreateView needs
                // both of them, and a remote that SceneManager still knows, to show the slot as
                // bound again.
                fragment.prefs.edit().putString(keyPrefKey, serializedKey).commit();
                fragment.prefs.edit().putString(remotePrefKey, remoteId).commit();
            }
        } catch (Exception exception) {
        }
    }

    // Switches the image and background of a key between its normal and pressed look.
    static void updatePressedState(WifiRemoteControlFragment fragment, int viewId, boolean pressed) {
        // Picks the view by id and loads the cached bitmap for the requested state. Ids without a
        // case fall to default and change nothing.
        switch (viewId) {
            // Home, back, power, mute and text swap both their image and their round background.
            // The pressed and normal drawables are the same shared instances set in onCreateView.
            case R.id.home:
                fragment.homeView.setImageBitmap(BitmapHelper.loadCachedBitmap(pressed ? R.drawable.home_wifi_pressed : R.drawable.home_wifi, fragment.getActivity()));
                // setBackground exists only from API 16. Older versions use setBackgroundDrawable
                // with the same drawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.homeView.setBackground(pressed ? fragment.pressedBackground : fragment.normalBackground);
                } else {
                    fragment.homeView.setBackgroundDrawable(pressed ? fragment.pressedBackground : fragment.normalBackground);
                }
                break;
            // The OK, arrow and volume keys change only their image; they have no round
            // background.
            case R.id.stb_ok:
                fragment.okButton.setImageBitmap(BitmapHelper.loadCachedBitmap(pressed ? R.drawable.menu_ok_wifi_pressed : R.drawable.menu_ok_wifi, fragment.getActivity()));
                break;
            case R.id.stb_zuo:
                fragment.leftButton.setImageBitmap(BitmapHelper.loadCachedBitmap(pressed ? R.drawable.menu_left_wifi_pressed : R.drawable.menu_left_wifi, fragment.getActivity()));
                break;
            case R.id.stb_you:
                fragment.rightButton.setImageBitmap(BitmapHelper.loadCachedBitmap(pressed ? R.drawable.menu_right_wifi_pressed : R.drawable.menu_right_wifi, fragment.getActivity()));
                break;
            case R.id.stb_shang:
                fragment.upButton.setImageBitmap(BitmapHelper.loadCachedBitmap(pressed ? R.drawable.menu_up_wifi_pressed : R.drawable.menu_up_wifi, fragment.getActivity()));
                break;
            case R.id.stb_xia:
                fragment.downButton.setImageBitmap(BitmapHelper.loadCachedBitmap(pressed ? R.drawable.menu_down_wifi_pressed : R.drawable.menu_down_wifi, fragment.getActivity()));
                break;
            case R.id.stb_yinliangjia:
                fragment.volUpButton.setImageBitmap(BitmapHelper.loadCachedBitmap(pressed ? R.drawable.up_wifi_pressed : R.drawable.up_wifi, fragment.getActivity()));
                break;
            case R.id.stb_yinliangjian:
                fragment.volDownButton.setImageBitmap(BitmapHelper.loadCachedBitmap(pressed ? R.drawable.down_wifi_pressed : R.drawable.down_wifi, fragment.getActivity()));
                break;
            case R.id.stb_fanhui:
                fragment.backView.setImageBitmap(BitmapHelper.loadCachedBitmap(pressed ? R.drawable.back_wifi_pressed : R.drawable.back_wifi, fragment.getActivity()));
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.backView.setBackground(pressed ? fragment.pressedBackground : fragment.normalBackground);
                } else {
                    fragment.backView.setBackgroundDrawable(pressed ? fragment.pressedBackground : fragment.normalBackground);
                }
                break;
            // The menu key's image is chosen by locale in onCreateView, so only its background
            // changes here.
            case R.id.menu_button:
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.menuView.setBackground(pressed ? fragment.pressedBackground : fragment.normalBackground);
                } else {
                    fragment.menuView.setBackgroundDrawable(pressed ? fragment.pressedBackground : fragment.normalBackground);
                }
                break;
            case R.id.stb_dianyuan:
                fragment.powerView.setImageBitmap(BitmapHelper.loadCachedBitmap(pressed ? R.drawable.power_wifi_pressed : R.drawable.power_wifi, fragment.getActivity()));
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.powerView.setBackground(pressed ? fragment.pressedBackground : fragment.normalBackground);
                } else {
                    fragment.powerView.setBackgroundDrawable(pressed ? fragment.pressedBackground : fragment.normalBackground);
                }
                break;
            case R.id.mute_wifi:
                fragment.muteView.setImageBitmap(BitmapHelper.loadCachedBitmap(pressed ? R.drawable.mute_wifi_pressed : R.drawable.mute_wifi, fragment.getActivity()));
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.muteView.setBackground(pressed ? fragment.pressedBackground : fragment.normalBackground);
                } else {
                    fragment.muteView.setBackgroundDrawable(pressed ? fragment.pressedBackground : fragment.normalBackground);
                }
                break;
            case R.id.input_text:
                fragment.textView.setImageBitmap(BitmapHelper.loadCachedBitmap(pressed ? R.drawable.text_wifi_pressed : R.drawable.text_wifi, fragment.getActivity()));
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.textView.setBackground(pressed ? fragment.pressedBackground : fragment.normalBackground);
                } else {
                    fragment.textView.setBackgroundDrawable(pressed ? fragment.pressedBackground : fragment.normalBackground);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gives haptic feedback when vibration is enabled, then shows a dialog with one EditText. The
     * confirm listener receives both the field and the dialog, so reading the text and closing the
     * dialog are left to it.
     */
    final void inputText() {
        UserManager.getInstance();
        if (UserManager.isVibrateEnabled()) {
            NetworkUtil.performKeyFeedback(this.activity);
        }
        // The dialog and its text field are built on the parent activity, so this fragment's
        // activity must be hosted inside one.
        final DialogBuilder dialogBuilder = new DialogBuilder(activity.getParent());
        final Dialog d = dialogBuilder.create();
        dialogBuilder.setTitleRes(R.string.input_text);
        EditText et = new EditText(activity.getParent());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the field takes the dialog's full width and
        // the height of one line of text.
        et.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));

        dialogBuilder.setCustomView(et);
        dialogBuilder.setPositiveButtonRes(R.string.public_ok, new InputTextConfirmListener2(this, et, d));
        d.show();
    }

    /**
     * The machine type picks the caption shown on a slot button. Types without their own case,
     * such as IPTV, OttBox and STB, which the selector allows, get the box caption. The remote
     * must have a machine.
     */
    private String getPowerLabel(Remote Remote) {
        switch (Remote.getMachine().getMachineType()) {
            case tv:
                return getString(R.string.tv_power);

            case amplifier:
                return getString(R.string.amplifier_power);

            case projector:
                return getString(R.string.projector_power);

            case DVx_VCx_CD_AV:
                return getString(R.string.dvd_power);

            default:
                return getString(R.string.box_power);

        }
    }

    /**
     * Rebuilds the sender when there is none or when the current one is the RemoteSenderImpl
     * fallback, so a capability the client has gained since is picked up. Any other sender, once
     * chosen, is kept on later calls.
     */
    public final void ensureController() {
        if (controller == null || (controller instanceof RemoteSenderImpl)) {
            controller = createController();
        }
    }

    /**
     * Gathers remotes from every scene, removes unusable ones, and shows the rest in a list
     * dialog. The OK button binds the chosen remote to remoteKeySlot.
     */
    final void showRemoteSelector(int remoteKeySlot) {
        DialogBuilder dialogBuilder = new DialogBuilder(this.activity.getParent());
        dialogBuilder.setTitleRes(R.string.selevt_remote);
        ArrayList<Remote> arrayList = new ArrayList<Remote>();
        for (RemoteInfo remotes : SceneManager.getInstance().getScenes()) {
            arrayList.addAll(remotes.getRemotes());
            // The loop runs backwards so remove(size) does not shift indexes still to be visited.
            // It re-checks the whole list after each scene, which only repeats checks on entries
            // already kept. Nothing removes duplicates, so a remote listed in two scenes appears
            // twice.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                Remote Remote = arrayList.get(size);
                // Null remotes, remotes without an id and remotes with isUei set are dropped
                // before their machine type is read.
                if (Remote == null || Remote.getId() == null || Remote.isUei()) {
                    arrayList.remove(size);
                } else if (!(Remote.getMachine().getMachineType() == RemoteType.tv || Remote.getMachine().getMachineType() == RemoteType.amplifier || Remote.getMachine().getMachineType() == RemoteType.IPTV || Remote.getMachine().getMachineType() == RemoteType.OttBox || Remote.getMachine().getMachineType() == RemoteType.DVx_VCx_CD_AV || Remote.getMachine().getMachineType() == RemoteType.projector || Remote.getMachine().getMachineType() == RemoteType.STB)) {
                    arrayList.remove(size);
                }
            }
        }
        // With nothing left, the dialog shows a message and a single OK button that only dismisses
        // it.
        if (arrayList.size() == 0) {
            dialogBuilder.setMessageRes(R.string.no_remote);
            dialogBuilder.setPositiveButtonRes(R.string.public_ok, new DismissDialogListener(this));
        } else {
            ListView listView = new ListView(this.activity);
            // A cache colour hint of 0 is transparent, so the list does not paint a solid colour
            // behind items while scrolling.
            listView.setCacheColorHint(0);
            // The selector drawable is applied only from API 11; older versions keep the list's
            // default selector.
            if (Build.VERSION.SDK_INT >= 11) {
                listView.setSelector(R.drawable.selector_list_item);
            }
            RemoteSelectorView adapter = new RemoteSelectorView(this.activity, arrayList);
            listView.setAdapter(adapter);
            // The item listener and the OK listener share one adapter, so the row picked in the
            // list is the one PowerKeyDialogListener reads for the slot.
            listView.setOnItemClickListener(new RemoteItemClickListener(this, adapter));
            listView.setSelection(0);
            listView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
            listView.setDividerHeight(1);
            dialogBuilder.setCustomView(listView);
            dialogBuilder.setPositiveButtonRes(R.string.public_ok, new PowerKeyDialogListener(this, adapter, remoteKeySlot));
            dialogBuilder.setNegativeButtonRes(R.string.public_cancel, new DismissDialogListener(this));

        }
        // Like inputText, this dialog is built on the parent activity.
        dialogBuilder.create().show();
    }

    /**
     * Pixel sizes that onCreateView sets as multiples of the layout-cell width: keySize 4 cells,
     * okSize 6, narrowSize 5, tallSize 14 and wideSize 12.
     */
    private int keySize;
    private int okSize;
    private int wideSize;
    private int narrowSize;
    private int tallSize;

    @Override
    public final void onAttach(Activity activity) {
        // Saved for onCreateView and the dialogs, which read this field rather than calling
        // getActivity().
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflated with a null root, so every key gets its layout params in code below rather than
        // from a parent.
        View view = inflater.inflate(R.layout.remote_control_for_wifi, null);
        RelativeLayout menuRelativeLayout = (RelativeLayout) view.findViewById(R.id.stb_menu);
        // The whole pad block gets PadTouchListener, in addition to the listeners on the
        // individual arrow and OK keys.
        menuRelativeLayout.setOnTouchListener(new PadTouchListener(this));

        // Activity-level preferences, shared by everything in that activity; the client-name
        // suffix on the keys keeps each client's slots separate.
        this.prefs = this.activity.getPreferences(32768);

        // A missing key gives null. Any exception from deserializing leaves the field as it was,
        // and a null field makes the slot setup below show the "+" placeholder.
        String valueString = this.prefs.getString(this.key1PrefKey, null);
        try {
            this.savedRemote1 = (RemoteKey) RemoteSerializer.deserialize(valueString);
        } catch (Exception exception) {
        }
        String valueString2 = this.prefs.getString(this.key2PrefKey, null);
        try {
            this.savedRemote2 = (RemoteKey) RemoteSerializer.deserialize(valueString2);
        } catch (Exception exception) {
        }
        String valueString3 = this.prefs.getString(this.key3PrefKey, null);
        try {
            this.savedRemote3 = (RemoteKey) RemoteSerializer.deserialize(valueString3);
        } catch (Exception exception) {
        }

        //加载按钮背景
        normalBackground = new BitmapDrawable(BitmapHelper.loadCachedBitmap(R.drawable.new_air_base_round, getActivity()));
        // These two drawables are shared by the home, menu, power, back, mute and text keys;
        // updatePressedState swaps between them.
        pressedBackground = new BitmapDrawable(BitmapHelper.loadCachedBitmap(R.drawable.new_air_base_round_pressed, getActivity()));

        int cellCount;
        int layoutCellWidth;
        // On a large tablet with a fixed orientation, the cell width is the longer screen side
        // divided by twice ScreenAdapter's cell count. A 2560-pixel side and a count of 40 give
        // 2560 / 80 = 32 pixels. Otherwise ScreenAdapter supplies the width directly. In both
        // cases cellCount, the grid width in cells, comes from resources.
        if (ScreenAdapter.isFixedOrientation() && ScreenAdapter.getInstance(IControlApplication.getAppContext()).isLargeTablet()) {
            int longSide = ScreenAdapter.localHeight < ScreenAdapter.localWidth ? ScreenAdapter.localWidth : ScreenAdapter.localHeight;
            cellCount = getResources().getInteger(R.integer.count_for_key_layout_cell);
            layoutCellWidth = longSide / (ScreenAdapter.getInstance(getActivity()).getCellCount() * 2);
        } else {
            layoutCellWidth = ScreenAdapter.getInstance(this.activity).getLayoutCellWidth();
            cellCount = getResources().getInteger(R.integer.count_for_key_layout_cell);
        }

        // With a cell width of 20: keySize 80, okSize 120, wideSize 240, narrowSize 100, tallSize
        // 280. The examples below use this width, cellCount 36 and topRow 9.
        keySize = 4 * layoutCellWidth;
        okSize = 6 * layoutCellWidth;

        wideSize = 12 * layoutCellWidth;
        narrowSize = 5 * layoutCellWidth;
        tallSize = 14 * layoutCellWidth;

        topRow = ScreenAdapter.getInstance(this.activity).isWideLayout() ? 12 : 9;

        volLayout = (RelativeLayout) view.findViewById(R.id.stb_vol);
        menuLayout = (RelativeLayout) view.findViewById(R.id.menu);

        // adjust the size and style of volume layout

        volUpButton = (ImageButton) view.findViewById(R.id.stb_yinliangjia);
        volDownButton = (ImageButton) view.findViewById(R.id.stb_yinliangjian);

        volBackground = (ImageView) view.findViewById(R.id.stb_vol_bg);
        // Locale equality is exact. zh_TW, zh_CN and plain zh get the Chinese image; any other
        // locale, zh_HK included, gets the _en image.
        if (Locale.getDefault().equals(Locale.TAIWAN) || Locale.getDefault().equals(Locale.CHINA) || Locale.getDefault().equals(Locale.CHINESE)) {
            volBackground.setImageBitmap(decodeBitmap(R.drawable.bg_vol_wifi));
        } else {
            volBackground.setImageBitmap(decodeBitmap(R.drawable.bg_vol_wifi_en));
        }

        // 4 by 12 cells. These params are replaced further down by volBgParams of the same size.
        RelativeLayout.LayoutParams volBackgroundPRrams = new RelativeLayout.LayoutParams(4 * layoutCellWidth, 3 * 4 * layoutCellWidth);
        volBackground.setLayoutParams(volBackgroundPRrams);

        RelativeLayout.LayoutParams volUpLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // 4 * w * 4 / 4 is four cells, the same as keySize. Rule 10 pins the button to the top of
        // the volume column and rule 14 centres it horizontally.
        volUpLayoutParams.width = 4 * layoutCellWidth * 4 / 4;
        volUpLayoutParams.height = 4 * layoutCellWidth * 4 / 4;
        volUpLayoutParams.addRule(10);
        volUpLayoutParams.addRule(14);
        volUpButton.setLayoutParams(volUpLayoutParams);
        volUpButton.setImageBitmap(BitmapHelper.loadCachedBitmap(R.drawable.up_wifi, getActivity()));


        RelativeLayout.LayoutParams volDownLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        volDownLayoutParams.width = 4 * layoutCellWidth * 4 / 4;
        volDownLayoutParams.height = 4 * layoutCellWidth * 4 / 4;
        // Rule 12 pins the down button to the bottom of the column, so four cells of background
        // show between the two 4-cell buttons in the 12-cell column.
        volDownLayoutParams.addRule(12);
        volDownLayoutParams.addRule(14);
        volDownButton.setLayoutParams(volDownLayoutParams);
        volDownButton.setImageBitmap(BitmapHelper.loadCachedBitmap(R.drawable.down_wifi, getActivity()));

        RelativeLayout.LayoutParams volLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        volLayoutParams.width = 4 * layoutCellWidth * 4 / 4;
        volLayoutParams.height = 4 * layoutCellWidth * 12 / 4;
        // Puts the volume column right of the 14-cell d-pad, separated by a gap of cellCount/36
        // cells. With the example: (36 - 14) / 2 * 20 = 220 for the pad's left edge, plus 280 and
        // 20 gives 520. Integer division means a cellCount below 36 leaves no gap and an odd
        // cellCount - 14 drops half a cell.
        volLayoutParams.leftMargin = (cellCount - 14) / 2 * layoutCellWidth + tallSize + cellCount / 36 * layoutCellWidth;
        volLayoutParams.topMargin = topRow * layoutCellWidth;

        RelativeLayout.LayoutParams volBgParams = new RelativeLayout.LayoutParams(-1, -1);
        volBgParams.width = 4 * layoutCellWidth * 4 / 4;
        volBgParams.height = 4 * layoutCellWidth * 12 / 4;

        volBackground.setLayoutParams(volBgParams);
        volLayout.setLayoutParams(volLayoutParams);


        // adjust the size and style of remote layout

        RelativeLayout.LayoutParams okLayoutParams = new RelativeLayout.LayoutParams(this.okSize, this.okSize);
        // Rule 13 centres the OK key inside the pad.
        okLayoutParams.addRule(13);
        okButton = (ImageButton) view.findViewById(R.id.stb_ok);
        okButton.setLayoutParams(okLayoutParams);
        okButton.setImageBitmap(BitmapHelper.loadCachedBitmap(R.drawable.menu_ok_wifi, getActivity()));

        RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(this.tallSize, this.narrowSize);
        // The up and down keys are tallSize wide and narrowSize high, pinned by rule 10 and rule
        // 12 to the pad's top and bottom edges. The left and right keys use the swapped size
        // against the left edge (rule 9) and right edge (rule 11).
        topLayoutParams.addRule(10);
        topLayoutParams.addRule(15);
        this.upButton = (ImageButton) view.findViewById(R.id.stb_shang);
        this.upButton.setLayoutParams(topLayoutParams);
        this.upButton.setImageBitmap(BitmapHelper.loadCachedBitmap(R.drawable.menu_up_wifi, getActivity()));

        RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(this.tallSize, this.narrowSize);
        bottomLayoutParams.addRule(12);
        bottomLayoutParams.addRule(15);
        this.downButton = (ImageButton) view.findViewById(R.id.stb_xia);
        this.downButton.setLayoutParams(bottomLayoutParams);
        this.downButton.setImageBitmap(BitmapHelper.loadCachedBitmap(R.drawable.menu_down_wifi, getActivity()));

        RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(this.narrowSize, this.tallSize);
        rightLayoutParams.addRule(11);
        rightLayoutParams.addRule(15);
        this.rightButton = (ImageButton) view.findViewById(R.id.stb_you);
        this.rightButton.setLayoutParams(rightLayoutParams);
        this.rightButton.setImageBitmap(BitmapHelper.loadCachedBitmap(R.drawable.menu_right_wifi, getActivity()));

        RelativeLayout.LayoutParams leftLayoutParams = new RelativeLayout.LayoutParams(this.narrowSize, this.tallSize);
        leftLayoutParams.addRule(9);
        leftLayoutParams.addRule(15);
        this.leftButton = (ImageButton) view.findViewById(R.id.stb_zuo);
        this.leftButton.setLayoutParams(leftLayoutParams);
        this.leftButton.setImageBitmap(BitmapHelper.loadCachedBitmap(R.drawable.menu_left_wifi, getActivity()));

        RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(this.tallSize, this.tallSize);
        // The pad is a tallSize square centred in the grid: a 36-cell grid leaves 11 cells each
        // side, which is 220 pixels. Its top is (9 - 1) * 20 = 160, one row above the home key and
        // the volume column.
        menuLayoutParams.leftMargin = (cellCount - 14) / 2 * layoutCellWidth;
        menuLayoutParams.topMargin = (topRow - 1) * layoutCellWidth;
        this.menuLayout.setLayoutParams(menuLayoutParams);
        if (Build.VERSION.SDK_INT >= 16) {
            // The pad background goes through decodeBitmap rather than the cached loader used for
            // the keys.
            this.menuLayout.setBackground(new BitmapDrawable(decodeBitmap(R.drawable.bg_menu)));
        } else {
            this.menuLayout.setBackgroundDrawable(new BitmapDrawable(decodeBitmap(R.drawable.bg_menu)));
        }


        // adjust the size and style of other buttons
        this.homeView = (ImageView) view.findViewById(R.id.home);
        this.powerView = (ImageView) view.findViewById(R.id.stb_dianyuan);
        this.menuView = (ImageView) view.findViewById(R.id.menu_button);
        this.backView = (ImageView) view.findViewById(R.id.stb_fanhui);
        this.muteView = (ImageView) view.findViewById(R.id.mute_wifi);
        this.textView = (ImageView) view.findViewById(R.id.input_text);

        RelativeLayout.LayoutParams homeViewParams = new RelativeLayout.LayoutParams(this.keySize, this.keySize);
        // The left column sits one keySize plus the gap left of the pad: 220 - 80 - 20 = 120 in
        // the example. The home key shares topRow with the volume column, so its top is 180.
        homeViewParams.leftMargin = (cellCount - 14) / 2 * layoutCellWidth - this.keySize - cellCount / 36 * layoutCellWidth;
        homeViewParams.topMargin = topRow * layoutCellWidth;
        homeView.setLayoutParams(homeViewParams);
        homeView.setImageBitmap(BitmapHelper.loadCachedBitmap(R.drawable.home_wifi, getActivity()));


        if (Build.VERSION.SDK_INT >= 16) {
            homeView.setBackground(normalBackground);
        } else {
            homeView.setBackgroundDrawable(normalBackground);
        }


        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(this.keySize, this.keySize);
        menuParams.leftMargin = (cellCount - 14) / 2 * layoutCellWidth - this.keySize - cellCount / 36 * layoutCellWidth;
        // Eight rows below topRow: (9 + 8) * 20 = 340 in the example.
        menuParams.topMargin = (topRow + 8) * layoutCellWidth;
        menuView.setLayoutParams(menuParams);

        // Taiwan is checked first, so zh_TW gets its own image before the zh_CN and plain zh
        // check.
        if (Locale.getDefault().equals(Locale.TAIWAN)) {
            menuView.setImageResource(R.drawable.wifi_menu_tw);
        } else if (Locale.getDefault().equals(Locale.CHINA) || Locale.getDefault().equals(Locale.CHINESE)) {
            menuView.setImageResource(R.drawable.wifi_menu);
        } else {
            menuView.setImageResource(R.drawable.wifi_menu_en);
        }

        if (Build.VERSION.SDK_INT >= 16) {
            menuView.setBackground(normalBackground);
        } else {
            menuView.setBackgroundDrawable(normalBackground);
        }

        RelativeLayout.LayoutParams powerViewParams = new RelativeLayout.LayoutParams(this.keySize, this.keySize);
        powerViewParams.leftMargin = (cellCount - 14) / 2 * layoutCellWidth - this.keySize - cellCount / 36 * layoutCellWidth;
        // The bottom row is topRow + 8 rows plus cellCount/3 cells, minus one cell: 340 + 240 - 20
        // = 560 in the example. The power, mute, text and back keys share this top margin.
        powerViewParams.topMargin = (topRow + 8) * layoutCellWidth + cellCount / 3 * layoutCellWidth - layoutCellWidth;
        powerView.setLayoutParams(powerViewParams);
        powerView.setImageBitmap(BitmapHelper.loadCachedBitmap(R.drawable.power_wifi, getActivity()));


        if (Build.VERSION.SDK_INT >= 16) {
            powerView.setBackground(normalBackground);
        } else {
            powerView.setBackgroundDrawable(normalBackground);
        }


        RelativeLayout.LayoutParams backViewParams = new RelativeLayout.LayoutParams(this.keySize, this.keySize);
        // The back key uses the volume column's left margin, 520 in the example, so it lines up
        // under the volume keys.
        backViewParams.leftMargin = (cellCount - 14) / 2 * layoutCellWidth + tallSize + cellCount / 36 * layoutCellWidth;
        backViewParams.topMargin = (topRow + 8) * layoutCellWidth + cellCount / 3 * layoutCellWidth - layoutCellWidth;
        backView.setLayoutParams(backViewParams);
        backView.setImageBitmap(BitmapHelper.loadCachedBitmap(R.drawable.back_wifi, getActivity()));

        if (Build.VERSION.SDK_INT >= 16) {
            backView.setBackground(normalBackground);

        } else {
            backView.setBackgroundDrawable(normalBackground);
        }

        RelativeLayout.LayoutParams muteViewParams = new RelativeLayout.LayoutParams(this.keySize, this.keySize);
        // Mute sits a third of the way from power to back: (120 * 2 + 520) / 3 = 253 in the
        // example. Text sits two thirds of the way, at (120 + 1040) / 3 = 386.
        muteViewParams.leftMargin = (powerViewParams.leftMargin * 2 + backViewParams.leftMargin) / 3;
        muteViewParams.topMargin = (topRow + 8) * layoutCellWidth + cellCount / 3 * layoutCellWidth - layoutCellWidth;
        muteView.setLayoutParams(muteViewParams);
        muteView.setImageBitmap(BitmapHelper.loadCachedBitmap(R.drawable.mute_wifi, getActivity()));

        if (Build.VERSION.SDK_INT >= 16) {
            muteView.setBackground(normalBackground);

        } else {
            muteView.setBackgroundDrawable(normalBackground);
        }

        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(this.keySize, this.keySize);
        textViewParams.leftMargin = (powerViewParams.leftMargin + backViewParams.leftMargin * 2) / 3;
        textViewParams.topMargin = (topRow + 8) * layoutCellWidth + cellCount / 3 * layoutCellWidth - layoutCellWidth;
        textView.setLayoutParams(textViewParams);
        textView.setImageBitmap(BitmapHelper.loadCachedBitmap(R.drawable.text_wifi, getActivity()));

        if (Build.VERSION.SDK_INT >= 16) {
            textView.setBackground(normalBackground);

        } else {
            textView.setBackgroundDrawable(normalBackground);
        }

        // The remote for slot 1 is looked up by its stored id. With nothing stored, null is passed
        // to getRemoteById.
        Remote Remote = SceneManager.getInstance().getRemoteById(this.prefs.getString(this.key1RemotePrefKey, null));

        this.remoteButton1 = (Button) view.findViewById(R.id.button1);
        RelativeLayout.LayoutParams button1LayoutParams = new RelativeLayout.LayoutParams(6 * layoutCellWidth, 3 * layoutCellWidth);
        // The slot buttons are 6 by 3 cells, vertically centred in the rows above the pad: (9 - 3)
        // / 2 = 3 cells, which is 60 pixels.
        button1LayoutParams.topMargin = (topRow - 3) / 2 * layoutCellWidth;
        button1LayoutParams.leftMargin = (cellCount - 14) / 2 * layoutCellWidth - this.keySize - cellCount / 36 * layoutCellWidth;
        this.remoteButton1.setLayoutParams(button1LayoutParams);

        this.remoteButton2 = (Button) view.findViewById(R.id.button2);
        RelativeLayout.LayoutParams button2LayoutParams = new RelativeLayout.LayoutParams(6 * layoutCellWidth, 3 * layoutCellWidth);
        button2LayoutParams.topMargin = (topRow - 3) / 2 * layoutCellWidth;
        // Each slot starts eight cells plus one gap further right than the one before it, giving
        // left margins of 120, 300 and 480 in the example.
        button2LayoutParams.leftMargin = (cellCount - 14) / 2 * layoutCellWidth - this.keySize - cellCount / 36 * layoutCellWidth + 8 * layoutCellWidth + cellCount / 36 * layoutCellWidth;
        this.remoteButton2.setLayoutParams(button2LayoutParams);

        this.remoteButton3 = (Button) view.findViewById(R.id.button3);
        RelativeLayout.LayoutParams button3LayoutParams = new RelativeLayout.LayoutParams(6 * layoutCellWidth, 3 * layoutCellWidth);
        button3LayoutParams.topMargin = (topRow - 3) / 2 * layoutCellWidth;
        button3LayoutParams.leftMargin = (cellCount - 14) / 2 * layoutCellWidth - this.keySize - cellCount / 36 * layoutCellWidth + 16 * layoutCellWidth + cellCount / 36 * 2 * layoutCellWidth;
        this.remoteButton3.setLayoutParams(button3LayoutParams);


        // Bound slots show the caption for the remote's machine type. Otherwise the slot shows a
        // full-width "+" with gravity 17 (centred), opens the empty-slot listener on tap, and has
        // long-click cleared.
        if (savedRemote1 != null && Remote != null) {
            remoteButton1.setText(getPowerLabel(Remote));
            remoteButton1.setBackgroundResource(android.R.drawable.btn_default);
            remoteButton1.setOnClickListener(createRemoteClickListener(savedRemote1, Remote));
            remoteButton1.setOnLongClickListener(createLongClickListener(1));
        } else {
            remoteButton1.setBackgroundResource(R.drawable.selector_add_key);
            remoteButton1.setText("＋");
            remoteButton1.setGravity(17);
            remoteButton1.setOnClickListener(createEmptySlotClickListener(1));
            remoteButton1.setOnLongClickListener(null);
        }
        Remote Remote2 = SceneManager.getInstance().getRemoteById(this.prefs.getString(this.key2RemotePrefKey, null));
        if (savedRemote2 != null && Remote2 != null) {
            remoteButton2.setText(getPowerLabel(Remote2));
            remoteButton2.setBackgroundResource(android.R.drawable.btn_default);
            remoteButton2.setOnClickListener(createRemoteClickListener(savedRemote2, Remote2));
            remoteButton2.setOnLongClickListener(createLongClickListener(2));
        } else {
            remoteButton2.setBackgroundResource(R.drawable.selector_add_key);
            remoteButton2.setText("＋");
            remoteButton2.setGravity(17);
            remoteButton2.setOnClickListener(createEmptySlotClickListener(2));
            remoteButton2.setOnLongClickListener(null);
        }
        Remote Remote3 = SceneManager.getInstance().getRemoteById(this.prefs.getString(this.key3RemotePrefKey, null));
        if (savedRemote3 != null && Remote3 != null) {
            remoteButton3.setText(getPowerLabel(Remote3));
            remoteButton3.setBackgroundResource(android.R.drawable.btn_default);
            remoteButton3.setOnClickListener(createRemoteClickListener(savedRemote3, Remote3));
            remoteButton3.setOnLongClickListener(createLongClickListener(3));
        } else {
            remoteButton3.setBackgroundResource(R.drawable.selector_add_key);
            remoteButton3.setText("＋");
            remoteButton3.setGravity(17);
            remoteButton3.setOnClickListener(createEmptySlotClickListener(3));
            remoteButton3.setOnLongClickListener(null);
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // On displays narrower than 500 pixels, the slot captions drop to 12 sp so that power
        // labels fit the 6-cell buttons.
        if (outMetrics.widthPixels < 500) {
            this.remoteButton1.setTextSize(12);
            this.remoteButton2.setTextSize(12);
            this.remoteButton3.setTextSize(12);
        }
        // Each key's click listener carries the command string it sends; the touch listener on the
        // same view drives the pressed look.
        menuView.setOnClickListener(createMenuClickListener("menu"));
        menuView.setOnTouchListener(createTouchListener());

        backView.setOnClickListener(createMenuClickListener("back"));
        backView.setOnTouchListener(createTouchListener());

        powerView.setOnClickListener(createMenuClickListener("power"));
        powerView.setOnTouchListener(createTouchListener());

        homeView.setOnClickListener(createMenuClickListener("home"));
        homeView.setOnTouchListener(createTouchListener());

        muteView.setOnClickListener(createMenuClickListener("mute"));
        muteView.setOnTouchListener(createTouchListener());

        // The volume keys get only a touch listener here and no click listener.
        volUpButton.setOnTouchListener(createTouchListener());
        volDownButton.setOnTouchListener(createTouchListener());

        okButton.setOnClickListener(createMenuClickListener("enter"));
        okButton.setOnTouchListener(createTouchListener());

        upButton.setOnClickListener(createMenuClickListener("up"));
        upButton.setOnTouchListener(createTouchListener());

        downButton.setOnClickListener(createMenuClickListener("down"));
        downButton.setOnTouchListener(createTouchListener());

        rightButton.setOnClickListener(createMenuClickListener("right"));
        rightButton.setOnTouchListener(createTouchListener());

        leftButton.setOnClickListener(createMenuClickListener("left"));
        leftButton.setOnTouchListener(createTouchListener());

        // The text key is disabled and dimmed to alpha 60 of 255 when a client exists but
        // isConnected is false. With no client at all it stays enabled.
        if (IControlApplication.getOttClient() != null && !IControlApplication.getOttClient().isConnected()) {
            this.textView.setEnabled(false);
            setImageAlphaCompat(this.textView, 60);
        } else {
            this.textView.setEnabled(true);
            setImageAlphaCompat(this.textView, 255);
        }

        textView.setOnClickListener(new StbInputTextClickListener(this));
        textView.setOnTouchListener(createTouchListener());
        return view;
    }

}
