/*
 * Backs the list of remote devices. Each row shows a name, a connection icon, a voice button and
 * an on/off switch, and once connected, an inline list of that device's remotes. Rows are redrawn
 * from the shared items list and from the adapter-wide selectedPosition, editing and pendingName
 * fields, which the per-row listener classes also write. A background thread posts a message every
 * 500 ms, and VoiceTickHandler turns each one into an animateVoice call. That call animates the
 * voice icon and blinks the connecting icon of the selected row. stopVoiceThread must be called to
 * end that thread.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BlueDevice;
import com.elnotra.dev.IxtetroBlueStd;

import java.util.ArrayList;
import java.util.List;

/**
 * 标准遥控设备列表适配器
 */
public final class StandardRemoteAdapter2 extends BaseAdapter {

	/**
	 * Shared with the listener classes, which use it for toasts and to reach the device singleton.
	 */
	Context context;
	
	/**
	 * The constructor replaces this with the caller's list, and the adapter then adds, clears and
	 * updates entries in that same list object.
	 */
	List<RemoteTarget> items = new ArrayList<RemoteTarget>();

	private LayoutInflater inflater;

	// 设备列表视图
	private ListView listView;
	
	/**
	 * Index of the row that animateVoice animates, with -1 meaning none. It is set by
	 * VoiceButtonListener and by getView when it draws a connecting row.
	 */
	int selectedPosition = -1;
	
	/**
	 * Three animation frames, which animateVoice cycles through with tickCount % 3. Frame 0 is the
	 * resting icon.
	 */
	private int[] voiceIcons;
	
	RemoteListRefresher managerCallback;
	
	/**
	 * Receives messages 0 and 2, which EditConfirmListener sends around a rename.
	 */
	Handler messageHandler;
	
	/**
	 * Called with the row index when a row's action button is tapped. It may be null, in which
	 * case the tap is ignored.
	 */
	ProbeSelectListener itemClickCallback;
	

	/**
	 * 构造函数
	 * @param context
	 */
	public StandardRemoteAdapter2(Context context, ListView listView,
			RemoteListRefresher managerCallback,
			Handler messageHandler , List<RemoteTarget> _items ,
			ProbeSelectListener itemClickCallback_) {
		this.context = context;
		inflater = LayoutInflater.from(context);

		items = _items;

		// Started here, so each adapter instance runs its own polling thread until stopVoiceThread
		// is called.
		voiceThread = new PollingThread();
		voiceThread.start();

		this.listView = listView;

		voiceIcons = new int [3];
		voiceIcons[0] = R.drawable.bt_voice0;
		voiceIcons[1] = R.drawable.bt_voice1;
		voiceIcons[2] = R.drawable.bt_voice2;
		
		this.managerCallback = managerCallback;
		this.messageHandler = messageHandler;
		
		this.itemClickCallback = itemClickCallback_;
	}

	/**
	 * 根据索引获取设备状态
	 * @param position 索引
	 * @return 设备状态
	 */
	public final ConnectState getItemState(int position){
		// Throws if position is outside items, which is why animateVoice checks the count first.
		ConnectState state = items.get(position).getState();
		return state;
	}

	/* 
	 * 获取设备个数
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		return items.size();
	}

	/* 
	 * 获取设备显示名称
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		return items.get(position).getDisplayName();
	}

	/* 
	 * 获取条目ID（固定为0）
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * 声音线程
	 */
	private PollingThread voiceThread ;
	
	/**
	 * Bound to the main looper, so showError can be called from any thread and still runs the
	 * ToastRunnable on the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * 停止声音线程
	 */
	public final void stopVoiceThread(){
		if(voiceThread != null){
			// This only clears the flag, and the thread sees it after its current sleep. One more
			// tick message may therefore still arrive.
			voiceThread.running = false;
		}
	}

	/**
	 * Remaining animation ticks for the voice icon. VoiceButtonListener sets it to 12 and
	 * animateVoice counts it down to 0.
	 */
	int voiceCountdown = 0;
	
	/**
	 * 更新设备信息
	 * @param device 设备
	 */
	public final void updateDevice(BlueDevice device){
		boolean hasExisted = false;
		for(int i = 0 ; i < items.size() ; i++){
			// Rows are matched here by display name, while setStateByDevice and findItem match by
			// address. A device whose name equals no display name is appended as a new row.
			if(items.get(i).getDisplayName().equals(device.name)){
				hasExisted = true;
				items.get(i).setDevice(device);
				break;
			}
		}
		if(!hasExisted) {
			RemoteTarget item = new RemoteTarget(device);
			items.add(item);
		}
		notifyDataSetChanged();
	}

	public final void resetStates() {
		for (int i = 0; i < items.size(); i++) {
			// getView draws NONE as disconnected, with the action button shown.
			items.get(i).setState(ConnectState.NONE);
		}
		notifyDataSetChanged();
	}
	
	public final List<ConnectState> getStates() {
		List<ConnectState> states = new ArrayList<ConnectState>();
		for (RemoteTarget item : items) {
			states.add(item.getState());
		}
		return states;
	}
	
	/**
	 * True while a rename is open. It is not tied to a position, so getView opens the editor on
	 * every connected row it draws while this is set. Both state setters below clear it.
	 */
	boolean editing = false;
	/**
	 * Last trimmed text typed into any name field. getView puts it back into a connected row being
	 * edited, so a redraw does not lose the input.
	 */
	String pendingName;
	
	/**
	 * 设置状态，根据设备
	 * @param device 设备
	 * @param state 状态
	 */
	public final void setStateByDevice(BlueDevice device , ConnectState state){
		
		// 置为非编辑模式
		editing = false;
		// Any state change cancels an open rename and drops the typed text, because
		// notifyDataSetChanged below redraws the rows.
		pendingName = null;
		
		for(int i = 0 ; i < items.size() ; i++){
			// Rows without a device are skipped because matching is by address. Every row with
			// that address gets the state, not just the first.
			if(items.get(i).getDevice() != null)
				if(items.get(i).getDevice().address.equals(device.address)){
					items.get(i).setState(state);
				}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 设置状态，根据设备项
	 * @param item 设备项
	 * @param state 状态
	 */
	public final void setItemState(RemoteTarget item, ConnectState state){
		
		// 置为非编辑模式
		editing = false;
		pendingName = null;
		
		for(int i = 0 ; i < items.size() ; i++){
			// RemoteTarget's equals decides which rows match.
			if (items.get(i).equals(item)) {
				items.get(i).setState(state);
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the first row whose device address matches, or null if none does.
	 */
	public final RemoteTarget findItem(BlueDevice device){
		RemoteTarget result = null;
		for(int i = 0 ; i < items.size() ; i++){
			if(items.get(i).getDevice() != null)
				if(items.get(i).getDevice().address.equals(device.address)){
					result = items.get(i);
					break;
				}
		}
		return result;
	}
	
	public final void clearItems(){
		items.clear();
		notifyDataSetChanged();
	}
	
	public final void animateVoice(int tickCount) {
		// Guards against selectedPosition pointing past a list that has shrunk.
		if(getCount() > selectedPosition){
			if(selectedPosition >= 0 && voiceCountdown > 0 ){
				// getChildAt takes an index among visible children, so the adapter position is
				// offset by the first visible position. A row scrolled off screen yields null and
				// is not drawn, but the countdown still runs.
				View view = listView.getChildAt(selectedPosition - listView.getFirstVisiblePosition());
				voiceCountdown--;
				ImageView voiceView = null;
				if(view != null) {
					// 语音处理
					voiceView = (ImageView)view.findViewById(R.id.img_bt_voice);
					if(voiceView!=null)
						voiceView.setImageResource(voiceIcons[tickCount % 3]);
				}
				// At zero the voice is switched off on the device and the icon returns to frame 0.
				// For example, a countdown of 12 reaches 0 on the twelfth tick, about six seconds
				// later.
				if(voiceCountdown == 0){
					IxtetroBlueStd.getInstance(context).setVoice(false);
					if(voiceView!=null)
						voiceView.setImageResource(voiceIcons[0]);
				}
			}

			// Separately from the voice animation, a connecting row alternates between two icons
			// on each 500 ms tick, using even and odd tick counts.
			if(selectedPosition >= 0 && getItemState(selectedPosition) == ConnectState.CONTECTING ){
				View view = listView.getChildAt(selectedPosition - listView.getFirstVisiblePosition());
				if(view != null){
					ImageView contectView = (ImageView)view.findViewById(R.id.img_bt_status);
					// 设置状态正在连接的时候不断闪烁
					if(contectView!=null)
						if(tickCount % 2 == 0)
							contectView.setImageResource(R.drawable.bt_contecting);
						else
							contectView.setImageResource(R.drawable.bt_not_contect);
				}
			}
		}
	}
	
	private class PollingThread extends Thread{
		
		/**
		 * Declared volatile so that the change made by stopVoiceThread on another thread is seen
		 * by this loop.
		 */
		volatile boolean running = true;
		
		public void run(){
			while(running){
				try{
					// Sets the tick period, and each message below drives one animateVoice call.
					Thread.sleep(500);
				}
				catch(Exception e){
					e.printStackTrace();
				}
				// refreshHandler is assigned in a field initializer, which runs before the
				// constructor body starts this thread, so it is never null here.
				refreshHandler.sendEmptyMessage(0);
			}
		}

	}
	
	Handler refreshHandler = new VoiceTickHandler(this);

	/**
	 * 获取某索引设备
	 * @param position 索引
	 * @return 设备项
	 */
	public final RemoteTarget getItemAt(int position){
		return items.get(position);
	}
	
	/**
	 * 显示错误信息
	 * @param resId 错误描述信息资源ID
	 */
	public final void showError(final int resId) {
		mainHandler.post(new ToastRunnable(this, resId));
	}

	/* 
	 * 获取视图
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {

		final RemoteViewHolder holder;

		// References are looked up only for a freshly inflated row; recycled rows reuse the holder
		// stored in the tag. Because a recycled row may have shown another device, everything
		// below resets each view's state.
		if (convertView == null) {
			holder = new RemoteViewHolder(this);
			convertView = inflater.inflate(R.layout.standard_manager_item, parent, false);
			holder.iconView = (ImageView)convertView.findViewById(R.id.img_bt_status);
			holder.nameView = (TextView)convertView.findViewById(R.id.txt_bt_name);
			holder.actionButton = (Button)convertView.findViewById(R.id.bt_button);
			holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.layout_manager_info);
			holder.listView = (ListView)convertView.findViewById(R.id.list_remotes);
			// 语音、增加和编辑按钮
			holder.deleteIcon = (ImageView)convertView.findViewById(R.id.img_bt_voice);
			holder.moveIcon = (ImageView)convertView.findViewById(R.id.img_bt_add);
			holder.editView = (ImageView)convertView.findViewById(R.id.img_bt_edit);
			holder.nameEdit = (EditText)convertView.findViewById(R.id.edit_bt_name);
			holder.statusView = (TextView)convertView.findViewById(R.id.txt_bt_info);

			holder.toggleButton = (ToggleButton)convertView.findViewById(R.id.toggleStatus);

			// 此处为item本身添加标签
			convertView.setTag(holder);
		}
		else {
			holder = (RemoteViewHolder)convertView.getTag();
		}

		// Listeners are recreated on every bind because they capture the position, which changes
		// when a row view is recycled.
		holder.actionButton.setOnClickListener(new ItemClickListener2(this,position));
		holder.statusView.setVisibility(View.GONE);
		holder.nameView.setText(items.get(position).getDisplayName());
		// The previous watcher is removed before setText. Otherwise setting this row's name would
		// fire it and overwrite pendingName with the name of the device just bound.
		Object oldWatcher = holder.nameEdit.getTag();
		if (oldWatcher instanceof NameTextWatcher) {
			holder.nameEdit.removeTextChangedListener((NameTextWatcher) oldWatcher);
		}
		holder.nameEdit.setText(items.get(position).getDisplayName());

		holder.iconView.setImageResource(R.drawable.bt_not_contect);
		holder.itemLayout.setVisibility(View.GONE);

		holder.deleteIcon.setOnClickListener(new VoiceButtonListener(this, position));

		// The stored status is shown inverted, so a stored true draws the switch unchecked.
		boolean status = RemoteStandardStore.getInstance(IControlApplication.getAppContext()).getStatus(items.get(position).getDisplayName());
		// The listener is detached while setChecked runs. This keeps the restore from firing
		// ToggleCheckedListener and writing the value back to the device and the store.
		holder.toggleButton.setOnCheckedChangeListener(null);
		holder.toggleButton.setChecked(!status);
		holder.toggleButton.setOnCheckedChangeListener(new ToggleCheckedListener(this, position));

		TextView nameView = holder.nameView;
		EditText nameEdit = holder.nameEdit;
		ImageView checkIcon = holder.editView;
		Button actionButton = holder.actionButton;

		nameView.setVisibility(View.VISIBLE);
		nameEdit.setVisibility(View.GONE);
		checkIcon.setImageResource(R.drawable.standard_edit);

		// Attached after setText, so only later edits reach pendingName.
		NameTextWatcher nameWatcher = new NameTextWatcher(this, nameEdit);
		nameEdit.setTag(nameWatcher);
		nameEdit.addTextChangedListener(nameWatcher);
		holder.editView.setOnClickListener(new EditModeListener(this, nameView, nameEdit, actionButton, checkIcon, position));

		holder.moveIcon.setOnClickListener(new ConfirmClickListener(this, position));
		
		ConnectState state = getItemState(position);
		// 状态未连接，可以需要连接的
		if(state == ConnectState.NONE || state == ConnectState.CONTECTERROR){
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.iconView.setImageResource(R.drawable.bt_not_contect);
		}

		// 连接状态 闪烁
		if(state == ConnectState.CONTECTING){
			holder.actionButton.setVisibility(View.GONE);
			holder.iconView.setImageResource(R.drawable.bt_contecting);
			// Drawing a connecting row makes it the selected row, which animateVoice then blinks.
			selectedPosition = position;
			holder.statusView.setText(R.string.standard_contectng);
			holder.statusView.setVisibility(View.VISIBLE);
		}

		if(state == ConnectState.CONTECTED){
			holder.actionButton.setVisibility(View.GONE);
			holder.iconView.setImageResource(R.drawable.bt_contected);
			holder.itemLayout.setVisibility(View.VISIBLE);

			// A connected row must have a device, because its address keys the remote list.
			String sceneId = items.get(position).getDevice().address;
			items.get(position);
			RemoteDeleteAdapter adapter = new RemoteDeleteAdapter(context, sceneId);
			holder.listView.setAdapter(adapter);

			if(adapter.getCount() > 0){

				View listItem = adapter.getView(0, null, holder.listView);

				// Measuring the first row with unspecified specs and multiplying by the count
				// sizes the nested list to show every row without scrolling, which assumes equal
				// row heights. For example, rows of 60 px and 4 remotes give 240 px.
				listItem.measure(0, 0);
				//计算子项View 的宽高
				int totalHeight = listItem.getMeasuredHeight() * adapter.getCount();

				//    params.height最后得到整个ListView完整显示需要的高度
				ViewGroup.LayoutParams params = holder.listView.getLayoutParams();
				params.height = totalHeight;
				holder.listView.setLayoutParams(params);

			}

			if(editing){
				nameView.setVisibility(View.GONE);
				nameEdit.setVisibility(View.VISIBLE );
				// The typed text is restored only when it is non-empty; otherwise the device name
				// set earlier stays.
				if(pendingName != null && pendingName.length() > 0){
					nameEdit.setText(pendingName);
				}
				final String name = items.get(position).getDisplayName();
				actionButton.setText(R.string.public_ok);
				actionButton.setVisibility(View.VISIBLE);
				// In this path the OK button goes to RenameClickListener with the current name,
				// not to EditConfirmListener.
				actionButton.setOnClickListener(new RenameClickListener(this, actionButton, nameView, nameEdit, checkIcon, name));
			}
			else{
				nameView.setVisibility(View.VISIBLE);
				nameEdit.setVisibility(View.GONE );
				checkIcon.setImageResource(R.drawable.standard_edit);
			}
		}
		return convertView;
	}

}
