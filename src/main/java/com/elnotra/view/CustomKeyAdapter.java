/*
 * Lists the remote's keys that have no position in the current layout orientation as a grid of
 * buttons, so keys left off the main layout can still be reached. The constructor picks the
 * orientation and builds the list. startEdit and endEdit switch the editing flag, rebuild the list
 * and refresh the grid. getView draws each key, or the "+" add-key item, with touch and click
 * listeners chosen by the remote style, the editing flag and the layout's edit mode. removeKey
 * drops a key from the list, from the remote and from storage.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.Orientation;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.remotelayout.EditMode;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义按键适配器
 */
public final class CustomKeyAdapter extends BaseAdapter
{
	Context context;
	LayoutInflater inflater;
	Remote remote;
	/**
	 * Keys shown by the grid, with the "+" placeholder last while editing. This stays null if
	 * initCustomKeys returned early, and getCount then reports 0.
	 */
	List<RemoteKey> customKeys;
	private RemoteStyle keyStyle;// 遥控器按钮风格，黑还是白色
	ButtonDialog owner;
	int itemHeight;// 按键矩形高
	RemoteLayout remoteLayout;
	Handler handler;
	/**
	 * Read by initCustomKeys and getView, so it must be set before the list is rebuilt, as
	 * startEdit and endEdit do.
	 */
	boolean isEditing;

	public CustomKeyAdapter(Context context, Remote remote, RemoteLayout remoteLayout, SoftReference<ButtonDialog> ownerDialog,
			Handler handler)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// layoutMode must be set before initCustomKeys runs, because that method counts only key
		// positions in this orientation. Only a large tablet with a fixed orientation uses the
		// horizontal layout.
		if (ScreenAdapter.getInstance(this.context).isLargeTablet()
				&& ScreenAdapter.isFixedOrientation())
		{
			layoutMode = Orientation.horizontal;
		}
		else
		{
			layoutMode = Orientation.vertical;
		}

		this.remoteLayout = remoteLayout;
		this.handler = handler;

		this.remote = remote;
		// A cleared soft reference yields null here, so owner may be null.
		owner = ownerDialog.get();
		initCustomKeys(remote);

		keyStyle = RemoteStyle.fromValue(remote.getStyle());
	}

	/**
	 * 从列表、遥控器及数据库中删除按键
	 */
	static void removeKey(CustomKeyAdapter adapter, RemoteKey key)
	{
		// The key is removed from both lists by equality and then deleted from storage, even if
		// either list is null. The grid is not refreshed here.
		if (key == null)
		{
			return;
		}
		if (adapter.customKeys != null)
		{
			adapter.customKeys.remove(key);
		}
		if (adapter.remote != null && adapter.remote.getKeys() != null)
		{
			adapter.remote.getKeys().remove(key);
		}
		DataManager.getInstance().deleteRemoteKey(key);
	}

	private void initCustomKeys(Remote remote)
	{
		// If any of these is missing, the previous list, or null, is kept as it is.
		if (remote == null || remote.getKeys() == null || remote.getMachine() == null)
		{
			return;
		}
		if (customKeys == null)
		{
			customKeys = new ArrayList<RemoteKey>();
		}
		else
		{
			customKeys.clear();
		}

		// The digits are the base set of keys that already sit on the standard panel. The
		// machine-type switches below add back and ten_plus for DVx_VCx_CD_AV, back for projector,
		// and look_back and digital for tv, STB and IPTV. An amplifier keeps only the digits.
		Logger.error("CustomKeyAdapter", "initCustomKeys...................................遥控所有按钮数量 -> " + remote.getKeys().size());
		// 遥控器原有非自定义按钮
		List<KeyType> remoteOriginalKeys = new ArrayList<KeyType>();
		remoteOriginalKeys.add(KeyType.one);
		remoteOriginalKeys.add(KeyType.two);
		remoteOriginalKeys.add(KeyType.three);
		remoteOriginalKeys.add(KeyType.four);
		remoteOriginalKeys.add(KeyType.five);
		remoteOriginalKeys.add(KeyType.six);
		remoteOriginalKeys.add(KeyType.seven);
		remoteOriginalKeys.add(KeyType.eight);
		remoteOriginalKeys.add(KeyType.nine);
		remoteOriginalKeys.add(KeyType.zero);

		switch (remote.getMachine().getMachineType())
		{
		case tv:
		case STB:
		case IPTV:
			break;
		case DVx_VCx_CD_AV:
			remoteOriginalKeys.add(KeyType.back);
			remoteOriginalKeys.add(KeyType.ten_plus);
			break;
		case projector:
			remoteOriginalKeys.add(KeyType.back);
			break;
		default:
			break;
		}

		switch (remote.getMachine().getMachineType())
		{
		case tv:
		case STB:
		case IPTV:
			remoteOriginalKeys.add(KeyType.look_back);
			remoteOriginalKeys.add(KeyType.digital);
			break;
		}

		for (RemoteKey key : remote.getKeys())
		{
			int showCount = 0;
			// A key is a candidate only when none of its positions match layoutMode. A key placed
			// only in the other orientation still counts as unlaid here.
			for (KeyPosition position : key.getPositions())
			{
				if (position.getVerOrHoz() == layoutMode.getValue())
					showCount++;
			}
			// 将未布局的按钮添加到自定义键的组合面板
			if (key != null && showCount == 0)
			{
				// 没有红外码也没有协议的按键不加入
				if ((key.getInfrareds() == null || key.getInfrareds().isEmpty()) && key.getProtocol() <= 0)
				{
					continue;
				}

				// 记忆键不加入
				if (key.getKeyType() == KeyType.memorykey || key.getKeyType() == KeyType.memorykey_one
						|| key.getKeyType() == KeyType.memorykey_two)
				{
					continue;
				}

				// 这些设备类型上，遥控器原有的按钮不加入自定义面板
				if (remoteOriginalKeys.contains(key.getKeyType())
						&& (remote.getMachine().getMachineType() == RemoteType.tv
								|| remote.getMachine().getMachineType() == RemoteType.STB
								|| remote.getMachine().getMachineType() == RemoteType.IPTV
								|| remote.getMachine().getMachineType() == RemoteType.DVx_VCx_CD_AV
								|| remote.getMachine().getMachineType() == RemoteType.amplifier
								|| remote.getMachine().getMachineType() == RemoteType.projector))
				{
					// 不加入自定义面板
				}
				else
				{
					customKeys.add(key);
				}
			}
		}
		Logger.warn("CustomKeyAdapter", "initCustomKeys.......###############...........mCustomKeys.size = " + customKeys.size());

		if (isEditing)
		{
			// 生成“+”号按钮对象，此按钮触发“添加按键”功能（初级组合模板的实现）
			if (remoteLayout != null && remoteLayout.getEditMode() == EditMode.NORMAL
					&& !remoteLayout.getRemote().isUei())
			{
				RemoteKey key = new RemoteKey();
				key.setId("KEY_ID_00000000000000");
				customKeys.add(key);
			}

			for (RemoteKey key : customKeys)
			{
				Logger.debug("CustomKeyAdapter", "......key.type = " + key.getKeyType());
			}
			Logger.warn("CustomKeyAdapter",
					"initCustomKeys.......###############...........生成“+”号按钮对象，此按钮触发“添加按键”功能（初级组合模板的实现）  ");
		}
	}

	// CHECKSTYLE:OFF
	/**
	 * 开始编辑模式，使得按钮对编辑相应事件有反应
	 */
	public final void startEdit()
	{
		isEditing = true;
		initCustomKeys(remote);
		Logger.error("CustomKeyAdapter", "edit....#####################........触发编辑......notifyDataSetChanged");
		notifyDataSetChanged();
	}

	/**
	 * 结束编辑模式，使得按钮对点击相应事件有反应
	 */
	public final void endEdit()
	{
		isEditing = false;
		initCustomKeys(remote);
		Logger.debug("CustomKeyAdapter", "editDone....#####################.........结束编辑.....notifyDataSetChanged");
		notifyDataSetChanged();
	}
	// CHECKSTYLE:ON

	public final boolean isEditing()
	{
		return isEditing;
	}

	@Override
	public final int getCount()
	{
		return customKeys != null ? customKeys.size() : 0;
	}

	@Override
	public final Object getItem(int position)
	{
		return customKeys.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// Every item reports id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		Logger.error("CustomKeyAdapter", "getView..#############....position=" + position);
		KeyViewHolder holder = null;
		if (convertView == null)
		{

			holder = new KeyViewHolder(this);
			convertView = inflater.inflate(R.layout.item_remote_custom_key, null);
			holder.button = (Button) convertView.findViewById(R.id.btn_key);
			holder.deleteTag = (ImageView) convertView.findViewById(R.id.imgview_delete_tag);
			// The height is set once per inflated view, to three layout cells. Recycled views keep
			// the height they were given then.
			itemHeight = (int) (ScreenAdapter.getInstance(context).getLayoutCellWidth() * 3.0f);
			ViewGroup.LayoutParams lp = holder.button.getLayoutParams();
			lp.height = itemHeight;
			holder.button.setLayoutParams(lp);
			convertView.setTag(holder);
		}
		else
		{
			holder = (KeyViewHolder) convertView.getTag();
		}

		final RemoteKey key = customKeys.get(position);
		// The placeholder reuses a recycled view, so its click listener and delete tag are reset
		// here.
		if (key.getId() != null && key.getId().equals("KEY_ID_00000000000000"))
		{
			// 进入“添加按钮”功能
			Logger.info("CustomKeyAdapter", "getView..#############....添加按键");
			holder.button.setBackgroundResource(R.drawable.selector_add_key);
			holder.button.setText("+");
			holder.button.setOnClickListener(new AddKeyClickListener(this));
			holder.deleteTag.setVisibility(View.INVISIBLE);
		}
		else
		{
			if (isEditing)
			{
				holder.deleteTag.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.deleteTag.setVisibility(View.INVISIBLE);
			}

			// A black style clears any touch listener left on a recycled view. A white style adds
			// a press-feedback listener bound to this button.
			if (keyStyle == RemoteStyle.black)
			{
				holder.button.setBackgroundResource(R.drawable.selector_key_rec_black);
				holder.button.setTextColor(Color.WHITE);
				holder.button.setOnTouchListener(null);
			}
			else
			{
				holder.button.setBackgroundResource(R.drawable.selector_key_rec_white);
				holder.button.setTextColor(Color.BLACK);

				Button button = holder.button;
				holder.button.setOnTouchListener(new KeyPressTouchListener(this, button));
			}

			switch (key.getKeyType())
			{
			case base_round:
			case base_oval:
			case base_square:
			case base_oval_red:
			case base_oval_orange:
			case base_oval_yellow:
			case base_oval_green:
			case base_oval_blue:
			case base_oval_purple:
			case base_oval_cyan:
				// Shape and colour keys show their user text only when it is non-blank after
				// trimming. Otherwise, and for every other type, the name comes from the key type.
				if (key.getDisplayText() != null && !"".equals(key.getDisplayText().trim()))
				{
					Logger.verbose("CustomKeyAdapter", "getView....#####################..........有文字的自定义键，显示其自定义文字");
					// 有文字的自定义键，显示其自定义文字
					holder.button.setText(key.getDisplayText());
				}
				else
				{
					Logger.error("CustomKeyAdapter", "getView....#####################..........无文字的自定义键，显示“红黄蓝或者椭方圆”");
					// 无文字的自定义键，显示“红黄蓝或者椭方圆”
					holder.button.setText(KeyNameUtil.getKeyName(key.getKeyType()));
				}
				break;
			default:
				Logger.warn("CustomKeyAdapter", "getView....#####################..........一般按键，显示按键类型名");
				// 这些均为一般按键，显示按键类型名
				holder.button.setText(KeyNameUtil.getKeyName(key.getKeyType()));
				break;
			}

			if (isEditing)
			{ // 编辑模式中的动作
				// The text is captured when the row is bound, so the edit listener sees the label
				// as it was displayed.
				final CharSequence buttonText = holder.button.getText();
				holder.button.setOnClickListener(new EditKeyClickListener(this, buttonText, key));
			}
			else
			{
				// In NORMAL mode, or without a layout to arrange (the numbers dialog), a click acts on
				// the key. Otherwise the drag listener replaces any touch listener set above.
				if (remoteLayout == null || remoteLayout.getEditMode() == EditMode.NORMAL)
				{
					holder.button.setOnClickListener(new NormalKeyClickListener(this, key));
				}
				else
				{ // 拖动模式中的动作
					holder.button.setOnTouchListener(new EditModeTouchListener(this));
					holder.button.setOnClickListener(new EditModeClickListener(this, key));
				}
			}

		}
		return convertView;
	}

	protected Orientation layoutMode;
	MotionEvent lastTouch = null;
}
