/*
 * Builds and edits the on-screen layout of an air-conditioner remote. Key views and info views sit
 * on a scrollable content area, placed from saved key items, next to a dashboard and a small state
 * display. showLayout creates the views from airKeyStates. In edit mode, setEditMode makes them
 * draggable, handleKeyEvent adds or restores keys, and removeKeyView and removeInfoView take them
 * out; applyRelayout saves the result, while revertRelayout undoes everything since the last save
 * using lists that track live, removed, hidden and newly added views. onLayoutChanged adds a jump
 * button and, on the first entry recorded in preferences, setupStateViews lays a masked overlay
 * over the screen that clearLayoutViews takes down again.
 */
package com.elnotra.view.remotelayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.FloatView;
import com.elnotra.data.DataManager;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.Orientation;
import com.elnotra.util.SceneManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.MyScrollView;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 空调
 */
public class AirRemoteLayoutNew extends RemoteLayout implements RemoteLayoutCallback {
	
	Remote remote;
	
	Context context;
	
	private Handler handler;

	private RelativeLayout contentLayout;
	
	private RelativeLayout rootLayout;
	
	private FloatView floatView;
	
	/**
	 * Key views currently shown and edited; built once by showLayout and re-added as the same
	 * instances on later calls, so edits and listener wiring survive.
	 */
	List<AirKeyView> keyViews = new ArrayList<AirKeyView>();
	
	/**
	 * Previously saved key views taken out in the current edit session, kept so revertRelayout can
	 * re-add them and handleKeyEvent can reuse one instead of creating a duplicate; emptied by
	 * applyRelayout.
	 */
	private List<AirKeyView> removedKeyViews = new ArrayList<AirKeyView>();
 
	/**
	 * Info views for saved key items whose key type matches no AirKeyType; rebuilt from
	 * airKeyStates on every showLayout.
	 */
	private List<AirInfoView> infoViews = new ArrayList<AirInfoView>();
	
	/**
	 * Info views added during the current edit session; applyRelayout moves them into infoViews,
	 * revertRelayout discards them.
	 */
	private List<AirInfoView> detachedInfoViews = new ArrayList<AirInfoView>();
	
	/**
	 * Saved info views removed in the current edit session, kept for revertRelayout and for reuse
	 * by handleKeyEvent.
	 */
	private List<AirInfoView> hiddenInfoViews = new ArrayList<AirInfoView>();
	
	/**
	 * Key items appended to airKeyStates by handleKeyEvent in this session, so revertRelayout can
	 * take exactly these back out.
	 */
	private List<RemoteKeyItem> addedKeyItems = new ArrayList<RemoteKeyItem>();
	
	/**
	 * Saved key items for this remote, loaded from DataManager; when empty, no type is filtered
	 * out by the saved-item check. applyRelayout rebuilds it from the views' grid cells.
	 */
	private List<RemoteKeyItem> airKeyStates;

	/**
	 * Current EditMode value; EDIT turns on dragging in the views and the edit overlay in onDraw.
	 */
	private int displayMode;
	
	/**
	 * Views added directly to this layout by setupStateViews, removed again by clearLayoutViews.
	 */
	private List<View> addedViews = new ArrayList<View>();
	
	/**
	 * Views added to rootLayout by setupStateViews, removed by clearLayoutViews.
	 */
	private List<View> rootViews = new ArrayList<View>();

	private MyScrollView scrollView;
	
	/**
	 * Set in the constructor when a non-UEI remote has a temp_up key whose infrared list holds
	 * fewer than 30 entries, e.g. 12 entries sets it, 30 does not.
	 */
	boolean hasTempUpKey = false;
	
	/**
	 * First key view of KeyType.Custom, found lazily in setEditMode and handed to views as their
	 * delete area; stays null if no such view exists.
	 */
	private AirKeyView customKeyView = null;
	
    private BroadcastReceiver stateReceiver = new RefreshScreenReceiver(this);

    /**
     * Created once, by whichever of showLayout or setupStateViews runs first; its state items feed
     * the overlay's small state info view.
     */
    NewAirLittleStateLayout littleStateLayout;
    private NewAirLittleStateLayoutInfo littleStateLayoutInfo;
    
    DashBoard dashBoard;
    /**
     * Voice-setting preference as read before setupStateViews forced it to false; clearLayoutViews
     * writes it back.
     */
    private boolean voiceSettingEnabled;
	/**
	 * Keeps the references, registers for the screen-refresh broadcast and loads the saved key
	 * items, then inflates the scroll view whose rlLayout child becomes contentLayout, the parent
	 * of all key and info views.
	 */
	public AirRemoteLayoutNew(Context context, Remote remote, Handler handler, RelativeLayout rootLayout, FloatView floatView) {
		super(context, remote, handler);
		this.remote = remote;
		this.handler = handler;
		this.context = context;
		this.rootLayout = rootLayout;
		this.floatView = floatView;
		displayMode = EditMode.NORMAL;
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_air_remote_state_refrash_screen");
        // Registered here and unregistered only in release(), so every instance must be destroyed
        // or the receiver stays registered.
        LocalBroadcastManager.getInstance(this.layoutContext).registerReceiver(stateReceiver ,filter);
		airKeyStates = DataManager.getInstance().getKeyItems(remote.getId());
		if(!remote.isUei()) {
			for(RemoteKey key  : remote.getKeys()) {
				if(key.getKeyType() == KeyType.temp_up && key.getInfrareds() != null && key.getInfrareds().size() < 30) {
					hasTempUpKey = true;
				}
			}
		}
		this.scrollView = (MyScrollView) LayoutInflater.from(context).inflate(R.layout.new_air_content, null);
		this.contentLayout = (RelativeLayout) this.scrollView.findViewById(R.id.rlLayout);
		this.addView(scrollView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * Fills contentLayout with another copy of new_air_content, the dashboard, the key views, the
	 * small state layout and the info views. Key views are built only while keyViews is empty;
	 * later calls re-add the existing instances.
	 */
	@Override
	public final void showLayout() {
		Logger.error("RemoteLayout",
				"AirRemoteLayout...............display");
		super.showLayout();
		LayoutInflater inflate = LayoutInflater.from(context);
		View v = inflate.inflate(R.layout.new_air_content, null);
		contentLayout.addView(v);
		
		// The dashboard is created once, but a fresh listener is set on every call.
		if(dashBoard == null) {
			dashBoard = new DashBoard(getContext(), remote);
			dashBoard.setScrollView(scrollView);
		}
		dashBoard.setListener(new DashBoardListener(this));
		contentLayout.addView(dashBoard);
		
		if (keyViews.size() == 0) {
			boolean has_wind_direct = false;
			for (RemoteKey rk : remote.getKeys()) {
				if (rk.getKeyType() == KeyType.air_wind_direct) {
					has_wind_direct = true;
				}
			}
			// A type is kept when there are no saved items or a saved item has its key type;
			// CUSTOM is kept regardless. Example: saved items for two key types give views for
			// those two types plus CUSTOM.
			for (final AirKeyType t : AirKeyType.values()) {

				boolean has = true;
				if (airKeyStates.size() > 0) {
					has = false;
					for (RemoteKeyItem air_key_item : airKeyStates) {
						if (air_key_item.getKeyType() == t.getKeyType()) {
							has = true;
							break;
						}
					}
				}
				if (!has && t != AirKeyType.CUSTOM) {
					continue;
				}

				// With a wind-direction key only one direction control is shown:
				// DIRECTION_VERTICAL is dropped and DIRECTION_HORIZON added; without one,
				// WIND_DERECTION is dropped instead.
				if (has_wind_direct) {
					if (t == AirKeyType.DIRECTION_VERTICAL) {
						continue;
					}
					if (t == AirKeyType.DIRECTION_HORIZON) {
						AirKeyView airKeyView = new AirKeyView(
								layoutContext, t, remote, handler,
								this.airKeyStates, this, false);

						keyViews.add(airKeyView);
						contentLayout.addView(airKeyView);
						continue;
					}

				} else if (t == AirKeyType.WIND_DERECTION) {
					continue;
				}

				AirKeyView airKeyView = new AirKeyView(
						layoutContext, t, remote, handler,
						this.airKeyStates, this, false);

				if (t == AirKeyType.CUSTOM) {
					// The CUSTOM view gets the fixed view id 123; addKeyViews gives its overlay
					// copy the same id.
					airKeyView.setId(123);
				}
				
				keyViews.add(airKeyView);
				contentLayout.addView(airKeyView);
			}

			// Wires every key view to every key view, itself included, and to the dashboard;
			// handleKeyEvent repeats this wiring for views added later.
			for (AirKeyView a : keyViews) {
				for(AirKeyView b : keyViews) {
					a.addListener(b);
				}
				a.addListener(dashBoard);
			}

		} else {
			for (AirKeyView a : keyViews) {
				contentLayout.addView(a);
			}
		}
		
		if(littleStateLayout == null){
			littleStateLayout = new NewAirLittleStateLayout(getContext(), remote);
			contentLayout.addView(littleStateLayout);
		}
		// Info views are recreated on each call, so the old ones are taken out of contentLayout
		// first.
		for (AirInfoView a : infoViews) {
			contentLayout.removeView(a);
		}
		infoViews.clear();
		// A saved item becomes an info view only when its key type matches no AirKeyType; matching
		// items are served by key views.
		for (RemoteKeyItem air_key_item : this.airKeyStates) {
			boolean has_air_key_type = false;
			for (final AirKeyType t : AirKeyType.values()) {
				if (air_key_item.getKeyType() == t.getKeyType()) {
					has_air_key_type = true;
					break;
				}
			}
			if (!has_air_key_type) {
				AirInfoView infoView = new AirInfoView(context, air_key_item.getLabel(), remote, airKeyStates, this, false);
				infoViews.add(infoView);
				contentLayout.addView(infoView);
			}
		}
		Logger.info("RemoteLayout",
				"AirRemoteLayout...............display.....完成 ");
	}

	/**
	 * Lays a masked overlay over the screen: a mask and title image on rootLayout when it is set,
	 * a second mask over this layout, read-only copies of the key views, and, when the AC is not
	 * powered off, the small state info and dashboard info. The voice setting is saved into
	 * voiceSettingEnabled and forced to false while the overlay shows.
	 */
	private void setupStateViews() {
		AppPreferences appPreferences = AppPreferences.getInstance();
		this.voiceSettingEnabled = appPreferences.getPreferences().getBoolean(
				"vaiable_voice_setting", true);
		appPreferences.getPreferences().edit()
				.putBoolean("vaiable_voice_setting", false)
				.commit();
		
		if (this.floatView != null) {
			this.floatView.hide();
		}
		if (this.rootLayout != null) {
			// translucent black mask
			int color = -838860800;

			View v = new View(context);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			if(Build.VERSION.SDK_INT>=16){
				v.setBackground(new ColorDrawable(color));
			} else {
				v.setBackgroundDrawable(new ColorDrawable(color));
			}
			v.setLayoutParams(lp);
			this.addToRoot(v);
			
			v.setOnTouchListener(new OverlayTouchListener(this));

			// The title image is a square two layout cells wide, indented half a cell; e.g. a 40
			// px cell gives an 80 px square with a 20 px left margin.
			int cellWidth = ScreenAdapter.getInstance(getContext()).getLayoutCellWidth();
			
			ImageView airTitle = new ImageView(context);
			RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(cellWidth * 2, cellWidth * 2);
			lp1.leftMargin = (int) (cellWidth * 0.5);
			lp1.addRule(RelativeLayout.CENTER_VERTICAL);
			airTitle.setLayoutParams(lp1);
			Drawable airTitleDrawable = context.getResources().getDrawable(R.drawable.air_title_back);
			airTitle.setImageDrawable(airTitleDrawable);

			this.addToRoot(airTitle);
		}
		View v = new View(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		int color = -838860800;
		// setBackground exists from API 16; older versions need setBackgroundDrawable.
		if(Build.VERSION.SDK_INT>=16){
			v.setBackground(new ColorDrawable(color));
		}else{
			v.setBackgroundDrawable(new ColorDrawable(color));
		}
		v.setLayoutParams(lp);
		// Added before the key info views, so those draw above this mask.
		this.addToContent(v);

		v.setOnTouchListener(new OverlayTouchListener(this));
		
		addKeyViews();

		// State displays appear only when the SceneManager state is not POWER_OFF;
		// littleStateLayout is created here if showLayout has not done so, since its state items
		// are needed below.
		if(SceneManager.getInstance().getAcRemoteState(remote).getPower() != PowerState.POWER_OFF){
			if(littleStateLayout == null){
				littleStateLayout = new NewAirLittleStateLayout(getContext(), remote);
				contentLayout.addView(littleStateLayout);
			}

			// 小屏状态
			littleStateLayoutInfo = new NewAirLittleStateLayoutInfo(getContext(), remote, littleStateLayout.getStateItems());
			this.addToContent(littleStateLayoutInfo);
			// dashBoard中心显示区
			DashBoardInfo dashBoardInfo = new DashBoardInfo(context, remote);
			this.addToContent(dashBoardInfo);
		}
	}

	/**
	 * Every overlay view added to this layout goes through here so clearLayoutViews can remove it.
	 */
	private void addToContent(View v) {
		addedViews.add(v);
		this.addView(v);
	}

	/**
	 * Same tracking for rootLayout; only called when rootLayout is set.
	 */
	private void addToRoot(View v) {
		this.rootViews.add(v);
		this.rootLayout.addView(v);
	}
	

	/**
	 * Adds read-only AirKeyInfoView copies of the key views to the overlay with the same type
	 * filter as showLayout, except that CUSTOM is not forced in: with saved items present it
	 * appears only if saved.
	 */
	private void addKeyViews() {
		
		boolean has_wind_direct = false;
		for (RemoteKey rk : remote.getKeys()) {
			if (rk.getKeyType() == KeyType.air_wind_direct) {
				has_wind_direct = true;
			}
		}

		for (final AirKeyType t : AirKeyType.values()) {

			boolean has = true;
			if (airKeyStates.size() > 0) {
				has = false;
				for (RemoteKeyItem air_key_item : airKeyStates) {
					if (air_key_item.getKeyType() == t.getKeyType()) {
						has = true;
						break;
					}
				}
			}
			if (!has) {
				continue;
			}

			if (has_wind_direct) {
				if (t == AirKeyType.DIRECTION_VERTICAL) {
					continue;
				}
				if (t == AirKeyType.DIRECTION_HORIZON) {

					AirKeyInfoView airKeyView = new AirKeyInfoView(
							layoutContext, t, remote,
							this.airKeyStates);

					addToContent(airKeyView);
					continue;
				}

			} else if (t == AirKeyType.WIND_DERECTION) {
				continue;
			}

			AirKeyInfoView airKeyView = new AirKeyInfoView(layoutContext,
					t, remote,
					this.airKeyStates);

			if (t == AirKeyType.CUSTOM) {
				airKeyView.setId(123);
			}
			addToContent(airKeyView);
			
		}
	}

	/**
	 * Switches between editing and normal display. drawConfig and dragBounds are computed once and
	 * reused; dragBounds holds the four limits passed to enableDragging. In EDIT, rootLayout is
	 * hidden and each view in keyViews and infoViews gets the custom key view as delete area and
	 * becomes draggable; otherwise views are rebound, including those still in detachedInfoViews.
	 * postInvalidate lets onDraw show or drop the edit overlay.
	 */
	@Override
	public final void setEditMode(int mode) {
		this.displayMode = mode;
		if (customKeyView == null) {
			for (AirKeyView a : keyViews) {
				if (a.getKeyType() == KeyType.Custom) {
					customKeyView = a;
					break;
				}
			}
		}
		if (drawConfig == null) {
			drawConfig = new DrawConfig();
		}

		if (dragBounds == null) {
			dragBounds = computeDragBounds();
		}

		if (mode == EditMode.EDIT) {
			rootLayout.setVisibility(View.GONE);
			for (AirKeyView a : keyViews) {
				a.setDeleteArea(customKeyView);
				a.enableDragging(dragBounds[0], dragBounds[1], dragBounds[2], dragBounds[3]);
			}
			
			for (AirInfoView a : infoViews) {
				a.setDeleteArea(customKeyView);
				a.enableDragging(dragBounds[0], dragBounds[1], dragBounds[2], dragBounds[3]);
			}

		} else {
			
			rootLayout.setVisibility(View.VISIBLE);
			for (AirKeyView a : keyViews) {
				a.rebind();
			}
			
			for (AirInfoView a : infoViews) {
				a.rebind();
			}
			
			for (AirInfoView a : detachedInfoViews) {
				a.rebind();
			}
		}
		this.postInvalidate();
	}

	@Override
	public final void removeInfoView(AirInfoView infoView) {
		// Views created in this edit session are read-only and are dropped outright. Others are
		// kept in hiddenInfoViews so revertRelayout can bring them back.
		infoView.setPositions(null);
		if(!infoView.isReadOnly()) {
			hiddenInfoViews.add(infoView);
		}
		// The view may sit in infoViews or, if added this session, in detachedInfoViews, so it is
		// removed from both.
		infoViews.remove(infoView);
		detachedInfoViews.remove(infoView);
		contentLayout.removeView(infoView);
	}
	
	public final void removeKeyView(AirKeyView keyView) {
		keyView.getPositions();
		// Same rule as removeInfoView: only views that were already saved are kept for
		// revertRelayout.
		if(!keyView.isReadOnly()) {
			removedKeyViews.add(keyView);
		}
		// A read-only view is simply gone; its key item stays in addedKeyItems, so revertRelayout
		// removes it from airKeyStates and applyRelayout rebuilds the list without it.
		keyViews.remove(keyView);
		contentLayout.removeView(keyView);
	}

	/**
	 * Adds the picked remote key to the layout. Key types matching an AirKeyType become
	 * AirKeyViews: a view removed earlier in this session is restored, otherwise a new read-only
	 * view with a new key item is created. Other key types go the same way as AirInfoViews. In
	 * EDIT mode the added view is made draggable at once.
	 */
	@Override
	public final void handleKeyEvent(RemoteKey key,
			final MotionEvent event) {
		boolean innerKeyOp = false;
		for (AirKeyType t : AirKeyType.values()) {
			if (key.getKeyType() == t.getKeyType()) {
				AirKeyView existingKey = null;
				boolean isReadOnly = false;
				// Reusing a removed view of the same key type brings back its old view and
				// restored layout rather than a second copy.
				for (AirKeyView ra : removedKeyViews) {
					if (ra.getKeyType() == key.getKeyType()) {
						existingKey = ra;
						isReadOnly = true;
						break;
					}
				}
				if(isReadOnly) {
					removedKeyViews.remove(existingKey);
					keyViews.add(existingKey);
					existingKey.restoreLayout();
					// An index equal to the child count puts the view last, drawn above the
					// others.
					int index = contentLayout.getChildCount(); 
			    	contentLayout.addView(existingKey, index);
				} else {
					// A new key starts at row 1, column 10, span 4, the same argument order
					// applyRelayout uses. The final true marks it read-only until applyRelayout.
					RemoteKeyItem k = new RemoteKeyItem(key.getKeyType(), 1, 10, 4, key.getId());
					airKeyStates.add(k);
					addedKeyItems.add(k);
					KeyPosition p = new KeyPosition();
					List<KeyPosition> ps = new ArrayList<KeyPosition>();
					// The single position is horizontal when the screen orientation is fixed,
					// vertical otherwise.
					if(ScreenAdapter.isFixedOrientation()) {
						p.setVerOrHoz(Orientation.horizontal.getValue());
					} else {
						p.setVerOrHoz(Orientation.vertical.getValue());
					}
					ps.add(p);
					AirKeyView airKeyView = new AirKeyView(layoutContext, t, remote, handler, airKeyStates, this, true);
					airKeyView.setPositions(ps);
					keyViews.add(airKeyView);
					// The new view listens to every key view, itself once, and every other view
					// listens to it, matching the wiring from showLayout.
					for(AirKeyView b : keyViews) {
						airKeyView.addListener(b);
						if (b != airKeyView) {
							b.addListener(airKeyView);
						}
					}
					airKeyView.addListener(dashBoard);
					int index = contentLayout.getChildCount(); 
			    	contentLayout.addView(airKeyView, index);
			    	existingKey = airKeyView;
				}
				
				// Same lazy setup as setEditMode, since a key can be added before any bounds were
				// computed.
				if (this.displayMode == EditMode.EDIT) {
					if (drawConfig == null) {
						drawConfig = new DrawConfig();
					}

					if (dragBounds == null) {
						dragBounds = computeDragBounds();
					}

					existingKey.setDeleteArea(customKeyView);
					existingKey.enableDragging(dragBounds[0], dragBounds[1], dragBounds[2], dragBounds[3]);
				}
				innerKeyOp = true;
			}
		}
		
		// Key types that match no AirKeyType become info views. New ones wait in detachedInfoViews
		// until applyRelayout or revertRelayout.
		if(!innerKeyOp) {
			AirInfoView existingKey = null;
			boolean isReadOnly = false;
			for (AirInfoView ra : hiddenInfoViews) {
				if (ra.getKeyType() == key.getKeyType()) {
					existingKey = ra;
					isReadOnly = true;
					break;
				}
			}
			if(isReadOnly) {
				hiddenInfoViews.remove(existingKey);
				infoViews.add(existingKey);
				existingKey.restoreLayout();
				int index = contentLayout.getChildCount(); 
		    	contentLayout.addView(existingKey, index);
			} else {
				// Same starting cell and orientation rule as for key views; the info view is built
				// from the key id.
				RemoteKeyItem k = new RemoteKeyItem(key.getKeyType(), 1, 10, 4, key.getId());
				airKeyStates.add(k);
				addedKeyItems.add(k);
				KeyPosition p = new KeyPosition();
				if(ScreenAdapter.isFixedOrientation()) {
					p.setVerOrHoz(Orientation.horizontal.getValue());
				} else {
					p.setVerOrHoz(Orientation.vertical.getValue());
				}
				List<KeyPosition> ps = new ArrayList<KeyPosition>();
				ps.add(p);
				AirInfoView airInfoView = new AirInfoView(context, key.getId(), remote, airKeyStates, this, true);
				airInfoView.setPositions(ps);
				detachedInfoViews.add(airInfoView);
		    	int index = contentLayout.getChildCount(); 
		    	contentLayout.addView(airInfoView, index);
		    	existingKey = airInfoView;
			}
			if (this.displayMode == EditMode.EDIT) {
				if (drawConfig == null) {
					drawConfig = new DrawConfig();
				}

				if (dragBounds == null) {
					dragBounds = computeDragBounds();
				}

				existingKey.setDeleteArea(customKeyView);
				existingKey.enableDragging(dragBounds[0], dragBounds[1], dragBounds[2], dragBounds[3]);
			}
		}
	}

	/**
	 * Acts only when the new style differs from the one stored on the remote: sets the background,
	 * stores the style value, refreshes key and info views and reinitialises the dashboard. Relies
	 * on showLayout having created dashBoard.
	 */
	@Override
	public final void applyStyle(RemoteStyle style) {
		RemoteStyle remoteStyle = RemoteStyle.fromValue(remote.getStyle());
		if (remoteStyle != style) {
			if(style == RemoteStyle.black) {
				this.setBackgroundColor(layoutContext.getResources().getColor(R.color.remote_bg_black));
			} else {
				
				this.setBackgroundColor(layoutContext.getResources().getColor(R.color.remote_bg_white));
			}
			remote.setStyle(style.getValue());
			for (AirKeyView view : keyViews) {
				view.refresh();
			}
			if(infoViews != null && infoViews.size() > 0){
				for (AirInfoView infoView : infoViews) {
					infoView.refresh();
				}
			}
			dashBoard.init();
		}
	}

	@Override
	public final void release() {
		// Unregisters the receiver registered in the constructor before the base class releases.
		LocalBroadcastManager.getInstance(layoutContext).unregisterReceiver(stateReceiver);
		for (AirKeyView a : keyViews) {
			AirKeyView.noOp();
		}
		
		System.gc();
		super.release();
	}

	/**
	 * Adds a jump button anchored bottom-right with a 5 dp right margin, styled for the remote's
	 * style, then counts entries in preferences. The value read before incrementing decides the
	 * overlay: the first call reads 0, writes 1 and runs setupStateViews; later calls read 1 or
	 * more and skip it.
	 */
	@Override
	protected final synchronized void onLayoutChanged(int position) {

		LayoutInflater inflate = LayoutInflater.from(this.layoutContext);
		final View supperBtn = inflate.inflate(
				R.layout.layout_supper_btn, null);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		lp.rightMargin = ScreenAdapter.dp2px(this.layoutContext, 5.0F);
		supperBtn.setLayoutParams(lp);
		supperBtn.setOnClickListener(new JumpClickListener(this));

		TextView txtview_supper_btn_notice = (TextView) supperBtn.findViewById(R.id.txtview_supper_btn_notice);
		txtview_supper_btn_notice.setText(R.string.jump_txt_air);

		RemoteStyle remoteStyle = RemoteStyle.fromValue(remote.getStyle());
		applyJumpButtonStyle(supperBtn, txtview_supper_btn_notice, remoteStyle);
		this.addView(supperBtn);
		AppPreferences appPreferences = AppPreferences.getInstance();
		int count = appPreferences.getPreferences().getInt(
				"vaiable_first_enter_air", 0);
		appPreferences.getPreferences().edit()
				.putInt("vaiable_first_enter_air", count + 1)
				.commit();
		if (count == 0) {
			setupStateViews();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// In EDIT mode the edit overlay is drawn through EditOverlayRenderer with drawConfig and
		// the draw offsets before the layout's own drawing.
		if (this.displayMode == EditMode.EDIT) {
			if (drawConfig == null) {
				drawConfig = new DrawConfig();
			}

			EditOverlayRenderer.getInstance().draw(canvas, this.remote, drawConfig,
					this.drawOffsetX, this.drawOffsetY);
		}
		super.onDraw(canvas);
	}
	
	/**
	 * Commits the edit session. Added views lose their read-only flag, removed views are dropped
	 * for good and unhooked as listeners, detached info views join infoViews, and airKeyStates is
	 * rebuilt from each view's current grid cell (row, column, size) before being saved and
	 * cached. Views with no remote key id are left out of the saved list.
	 */
	@Override
	public final void applyRelayout() {
		for(AirKeyView key : keyViews) {
			key.clearReadOnly();
			for(AirKeyView rkey : removedKeyViews) {
				key.removeListener(rkey);
			}
		}
		
		// Cleared so the rebuilt list holds only views still on screen, key views first, then info
		// views.
		airKeyStates.clear();
		addedKeyItems.clear();
		removedKeyViews.clear();
		hiddenInfoViews.clear();
		for(AirKeyView key : keyViews) {
			if(key.getRemoteKeyId() != null) {
				RemoteKeyItem k = new RemoteKeyItem(key.getKeyType(), key.getGridCell().getRow(), key.getGridCell().getColumn(), key.getGridCell().getSize(), key.getRemoteKeyId());
				airKeyStates.add(k);
			}
		}
		
		for(AirInfoView key : detachedInfoViews) {
			key.clearReadOnly();
			infoViews.add(key);
		}
		
		detachedInfoViews.clear();
		for(AirInfoView key : infoViews) {
			if(key.getRemoteKeyId() != null) {
				RemoteKeyItem k = new RemoteKeyItem(key.getKeyType(), key.getGridCell().getRow(), key.getGridCell().getColumn(), key.getGridCell().getSize(), key.getRemoteKeyId());
				airKeyStates.add(k);
			}
		}
		DataManager.getInstance().saveKeyItems(remote, airKeyStates);
		DataManager.getInstance().cacheKeyItems(remote.getId(), airKeyStates);
	}

	/**
	 * Undoes the edit session: views and key items added since the last applyRelayout are removed,
	 * removed and hidden views return at index 0, beneath the others, and every remaining view
	 * restores its layout.
	 */
	@Override
	public final void revertRelayout() {
		List<AirKeyView> readOnlyKeys = new ArrayList<AirKeyView>();
		// Read-only key views are those added this session; they are collected and removed after
		// the loop, because removing from keyViews while iterating it would throw.
		for(AirKeyView key : keyViews) {
			key.restoreLayout();
			if(key.isReadOnly()) {
				readOnlyKeys.add(key);
				contentLayout.removeView(key);
			}
		}
		keyViews.removeAll(readOnlyKeys);
		airKeyStates.removeAll(addedKeyItems);
		addedKeyItems.clear();
		for(AirKeyView rk : removedKeyViews) {
			contentLayout.addView(rk, 0);
			rk.restoreLayout();
			keyViews.add(rk);
		}
		removedKeyViews.clear();
		
		for(AirInfoView a : infoViews){
			a.restoreLayout();
		}
		for(AirInfoView a : hiddenInfoViews){
			contentLayout.addView(a, 0);
			a.restoreLayout();
			infoViews.add(a);
		}
		// Detached info views were never in infoViews, so taking them off contentLayout is enough.
		for(AirInfoView a : detachedInfoViews) {
			a.restoreLayout();
			contentLayout.removeView(a);
		}
		detachedInfoViews.clear();
		hiddenInfoViews.clear();
 	}

	/**
	 * Shows the overlay again on demand, as the first entry in onLayoutChanged does.
	 */
	public final void refreshLayout() {
		if(floatView != null) {
			floatView.hide();
		}
		setupStateViews();
	}

	@Override
	public final int getEditMode() {
		return displayMode;
	}
	
	/**
	 * Takes down the overlay from setupStateViews: removes its views from rootLayout and this
	 * layout, writes back the saved voice setting and shows floatView if it was on. For simplified
	 * Chinese, floatView is first shown or hidden to match the preference as it stands before that
	 * restore.
	 */
	public final void clearLayoutViews() {
		if (floatView != null) {
			Language lang = Language.getCurrent();
			switch(lang) {
				case SIMPLIFIED_CHINESE: 
					if(AppPreferences.getInstance().getPreferences().getBoolean("vaiable_voice_setting", true)) {
						this.floatView.show();
					} else {
						this.floatView.hide();
					}
					break;
			}
		}
		for (final View v : this.rootViews) {
			this.rootLayout.removeView(v);
		}
		this.rootViews.clear();

		for (View v : addedViews) {
			this.removeView(v);
		}
		addedViews.clear();
		AppPreferences.getInstance().getPreferences().edit().putBoolean("vaiable_voice_setting", this.voiceSettingEnabled).commit();
		if (this.floatView != null && voiceSettingEnabled) {
			this.floatView.show();
		}
	}

}
