/*
 * Shows one fan-remote key as an image button and switches it between normal use and layout
 * editing. On construction it finds the matching key on the remote, decides whether it can be
 * pressed, places itself on the grid and picks icons by remote style and language. A click sends
 * the key through RemoteSender and, for some keys, posts to a callback handler or spins the board
 * view. setTouchBounds hands touches to a drag listener, and restoreLayout later puts back the
 * saved placement. The delete methods work through a second key view that can draw itself as a
 * trash can.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.elnotra.entity.GridPosition;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.RemoteSender;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

import java.util.ArrayList;
import java.util.List;

public final class FanKeyView extends ImageView implements View.OnClickListener, View.OnTouchListener, DeleteTarget{

	Rect deleteArea;
	
	public boolean checked = false;
	
	public boolean trashMode = false; 
	
	RemoteKey remoteKey;
    
    /**
     * The drop-target key view; showTrash, hideTrash and getDeleteRect all read it, so it must be
     * set through setDeleteKeyGroup before they are called.
     */
    FanKeyView deleteKeyGroup;
    
    /**
     * Index 0 holds the icon for an unavailable key and index 1 the icon for an available one;
     * FanKeyViewHandler also picks from this list by message code.
     */
    List<Integer> iconIds = new ArrayList<Integer>();
    
    private static Paint trashPaint = new Paint();
    private Bitmap trashBitmap;
    
    FanRemoteLayout parentLayout; 
    
	private Context context;
	
	private Remote remote;
	
	private final FanKeyType keyType;
	
	/**
	 * True for the custom key, or when a matching remote key has infrared data; it chooses the
	 * idle icon and whether onTouch lets clicks through.
	 */
	private boolean clickable = false;
	
	private FanBoardView boardView;
	
	private int normalBackground;
	private int pressedBackground;
	/**
	 * -1 means no pressed icon; onTouch swaps the image only when this is positive.
	 */
	private int pressedImageResId = -1;
	/**
	 * The icon shown while the key is not pressed; touch release and resetImage go back to it.
	 */
	private int imageResId;
	
	/**
	 * The positions and layout saved here are taken in setTouchBounds so that restoreLayout can
	 * undo a drag.
	 */
	private List<KeyPosition> savedPositions = new ArrayList<KeyPosition>();
	
	private RelativeLayout.LayoutParams savedParams;
	
	private Handler handler = new FanKeyViewHandler(this);
	
	private List<RemoteKeyItem> keyPositions; // Positions that override the default layout cells

	private Handler callbackHandler;
	
	/**
	 * When true, restoreLayout clears the key's positions instead of putting the saved ones back.
	 */
	private boolean deleteEnabled;
	
	public FanKeyView(Context context, FanKeyType keyType, Remote remote, final Handler callbackHandler, 
			List<RemoteKeyItem> keyPositions, FanRemoteLayout parentLayout, boolean deleteEnabled) {
		super(context);
		this.keyType = keyType;
		this.remote = remote;
		this.context = context;
		this.parentLayout = parentLayout;
		this.keyPositions = keyPositions;
		this.deleteEnabled = deleteEnabled;
		this.callbackHandler = callbackHandler;
		// Order matters: initKeyInfo sets clickable, which initIcons reads to choose the starting
		// icon.
		initKeyInfo();
		initIcons();
	}
	
	/**
	 * Records the id so touch release and resetImage can return to this icon.
	 */
	void setIconResource(int resid){
		setImageBitmap(BitmapHelper.loadCachedBitmap(resid, getContext()));
		imageResId = resid;
	}
	
	/**
	 * Custom keys return early without binding a remote key, so remoteKey stays null for them. For
	 * other keys the first key of the same type wins, and a remote with no keys leaves the view
	 * unclickable.
	 */
	private void initKeyInfo(){
		if(remote != null && remote.getKeys() != null){
			if(keyType.getKeyType() == KeyType.Custom){
				clickable = true;
				return;
			}
			for(RemoteKey key : remote.getKeys()){
				if(key.getKeyType() == keyType.getKeyType()){
					remoteKey = key;
					if(remoteKey.getInfrareds() != null){
						clickable = true;
					}
					break;
				}
			}
		}else{
			clickable = false;
		}
	}
	
	public final void initIcons(){
    	
    	final int cellWidth = ScreenAdapter.getInstance(getContext()).getLayoutCellWidth();
    	
    	// Starts from the default cell. A saved item of the same type replaces it, and if several
    	// items match, the last one wins.
    	GridPosition position = keyType.computePosition();
    	
    	for(RemoteKeyItem keyItem : keyPositions){
    		if(keyItem.getKeyType().value() == keyType.getKeyType().value()){
    			position = keyItem.getCell();
    		}
    	}
		
    	// The view is a square of size × cellWidth pixels; e.g. size 4 with 60-pixel cells gives
    	// 240 by 240, and row 3, column 2 gives margins of 180 top and 120 left.
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(position.getSize() * cellWidth, position.getSize() * cellWidth);
		
		params.leftMargin = position.getColumn() * cellWidth;;
		params.topMargin = position.getRow() * cellWidth;
		
		setLayoutParams(params);
		
		iconIds.clear();
		
		// Any style other than white uses the black artwork.
		RemoteStyle remoteStyle = RemoteStyle.fromValue(remote.getStyle());
		
		if(remoteStyle == RemoteStyle.white){
			normalBackground = R.drawable.new_air_base_round;
			pressedBackground = R.drawable.new_air_base_round_pressed;
		}else{
			normalBackground = R.drawable.base_round_black;
			pressedBackground = R.drawable.base_round_black_pressed;
		}
		
		switch (keyType) {
		case POWER:
			iconIds.add(R.drawable.new_air_power0);
			iconIds.add(R.drawable.new_air_power1);
			pressedImageResId = R.drawable.new_air_power_pressed;
			break;
		case HEAD_SHAKING:
			if(remoteStyle == RemoteStyle.white){
				
				if(Language.getCurrent() == Language.SIMPLIFIED_CHINESE){
					iconIds.add(R.drawable.fan_head_shaking0);
					iconIds.add(R.drawable.fan_head_shaking1);
					pressedImageResId = R.drawable.fan_head_shaking_pressed;
				}else if(Language.getCurrent() == Language.TRADITIONAL_CHINESE){
					iconIds.add(R.drawable.head_shaking_tw0);
					iconIds.add(R.drawable.head_shaking_tw1);
					pressedImageResId = R.drawable.head_shaking_tw_pressed;
				}else{
					iconIds.add(R.drawable.head_shaking0);
					iconIds.add(R.drawable.head_shaking1);
					pressedImageResId = R.drawable.head_shaking_pressed;
				}
				
				
			}else{
				
				if(Language.getCurrent() == Language.SIMPLIFIED_CHINESE){
					iconIds.add(R.drawable.fan_head_shaking0_black);
					iconIds.add(R.drawable.fan_head_shaking1_black);
					pressedImageResId = R.drawable.fan_head_shaking_pressed;
				}else if(Language.getCurrent() == Language.TRADITIONAL_CHINESE){
					iconIds.add(R.drawable.head_shaking_tw0_black);
					iconIds.add(R.drawable.head_shaking_tw1_black);
					pressedImageResId = R.drawable.head_shaking_tw_pressed;
				}else{
					iconIds.add(R.drawable.head_shaking0_black);
					iconIds.add(R.drawable.head_shaking1_black);
					pressedImageResId = R.drawable.head_shaking_pressed;
				}
			}
			break;
		case WIND_CLASS:
			if(remoteStyle == RemoteStyle.white){
				
				if(Language.getCurrent() == Language.SIMPLIFIED_CHINESE){
					iconIds.add(R.drawable.wind_class0);
					iconIds.add(R.drawable.wind_class1);
					pressedImageResId = R.drawable.wind_class0_pressed;
				}else if(Language.getCurrent() == Language.TRADITIONAL_CHINESE){
					iconIds.add(R.drawable.wind_class_tw0);
					iconIds.add(R.drawable.wind_class_tw1);
					pressedImageResId = R.drawable.wind_class_tw1_pressed;
				}else{
					iconIds.add(R.drawable.wind_class_en0);
					iconIds.add(R.drawable.wind_class_en1);
					pressedImageResId = R.drawable.wind_class0_pressed;
				}
				
				
			}else{
				
				if(Language.getCurrent() == Language.SIMPLIFIED_CHINESE){
					iconIds.add(R.drawable.wind_class0_black);
					iconIds.add(R.drawable.wind_class1_black);
					pressedImageResId = R.drawable.wind_class0_pressed;
				}else if(Language.getCurrent() == Language.TRADITIONAL_CHINESE){
					iconIds.add(R.drawable.wind_class_tw0_black);
					iconIds.add(R.drawable.wind_class_tw1_black);
					pressedImageResId = R.drawable.wind_class_tw1_pressed;
				}else{
					iconIds.add(R.drawable.wind_class_en0_black);
					iconIds.add(R.drawable.wind_class_en1_black);
					pressedImageResId = R.drawable.wind_class0_pressed;
				}
				
			}
			break;
		case TIME:
			pressedImageResId = R.drawable.new_air_clock_pressed;
			if(remoteStyle == RemoteStyle.white){
				iconIds.add(R.drawable.new_air_clock0);
				iconIds.add(R.drawable.new_air_clock1);
			}else{
				iconIds.add(R.drawable.new_air_clock0_black);
				iconIds.add(R.drawable.new_air_clock1_black);
			}
			break;
		case CUSTOM:
			pressedImageResId = R.drawable.new_air_more_pressed;
			if(remoteStyle == RemoteStyle.white){
				iconIds.add(R.drawable.new_air_more0);
				iconIds.add(R.drawable.new_air_more1);
			}else{
				iconIds.add(R.drawable.new_air_more0_black);
				iconIds.add(R.drawable.new_air_more1_black);
			}
			break;
		}
		
		// Each of the five key branches above adds exactly two icons, so both indexes exist here.
		if(!clickable){
			setIconResource(iconIds.get(0));
		}else{
			setIconResource(iconIds.get(1));
		}
		setBackgroundResource(normalBackground);
		
		setOnTouchListener(this);
		
		setOnClickListener(this);
    }
	
	/**
	 * Prepares the key for drag editing inside a width by height area with the given padding. The
	 * power key only loses its touch listener and saves nothing. The custom key saves its layout
	 * but keeps click handling.
	 */
	public final void setTouchBounds(int width, int height, int paddingWidth, int paddingHeight){
		if(keyType.getKeyType() == KeyType.power){
			setOnTouchListener(null);
		}else{
			
			RelativeLayout.LayoutParams originalParams = (RelativeLayout.LayoutParams)getLayoutParams();
			// Copies the size and margins into a new params object, so changes to the live params
			// leave this saved copy intact.
			savedParams = new RelativeLayout.LayoutParams(originalParams.width, originalParams.height);
			savedParams.leftMargin = originalParams.leftMargin;
			savedParams.topMargin = originalParams.topMargin;
			
			if(remoteKey != null){
				savedPositions.addAll(remoteKey.getPositions());
			}
			
			if(keyType.getKeyType() != KeyType.Custom){
				DragTouchListener2 touchListener = new DragTouchListener2(this, width, height, paddingWidth, paddingHeight);
				
				setOnTouchListener(touchListener);
				// Clearing the click listener stops a touch in editing mode from sending the key
				// through onClick.
				setOnClickListener(null);
				
			}
		}
	}
	
	public final void setBoardView(FanBoardView boardView){
		this.boardView = boardView;
	}
	
	public final void setDeleteKeyGroup(FanKeyView deleteKeyGroup) {
		if (deleteKeyGroup == null) {
			return;
		}
		
		this.deleteKeyGroup = deleteKeyGroup;
		
		Logger.info(FanKeyView.class.getSimpleName(), "setDeleteKeyGroup..##############....设置可删除区域........left = " 
	    + this.deleteKeyGroup.getLeft() 
	    + ",top = " + this.deleteKeyGroup.getTop()
	    + ",right = " + this.deleteKeyGroup.getRight()
	    + ",bottom = " + this.deleteKeyGroup.getBottom());
		
	    // The inset is 2.5 cells in integer arithmetic; e.g. 60-pixel cells give 150 pixels, and
	    // 45-pixel cells give 112 because 225 / 2 truncates.
	    int paddingHorizontal = ScreenAdapter.getInstance(getContext()).getLayoutCellWidth() * 5 / 2;
	    
		deleteArea = new Rect(this.deleteKeyGroup.getLeft() + paddingHorizontal, 
				this.deleteKeyGroup.getTop() + paddingHorizontal, 
				this.deleteKeyGroup.getRight() - paddingHorizontal,
				this.deleteKeyGroup.getBottom() - paddingHorizontal);
	}
	
	public final void setPositions(List<KeyPosition> positions){
		if(remoteKey != null){
			remoteKey.setPositions(positions);
		}
	}
	
	@Override
	public final void setTrashMode(boolean trashMode){
		this.trashMode = trashMode;
		if(trashMode){
			setBackgroundColor(0);
		}else{
			setBackgroundResource(normalBackground);
		}
		invalidate();
	}
	
	/**
	 * Takes effect only after setTouchBounds has saved a layout, so the power key, which never
	 * saves one, is left unchanged.
	 */
	public final void restoreLayout(){
		if(savedParams != null){
			setLayoutParams(savedParams);
			if(remoteKey != null){
				if(deleteEnabled){
					remoteKey.setPositions(null);
				}else{
					remoteKey.setPositions(savedPositions);
				}
			}
		}
	}
	
	public final KeyType getKeyType(){
		return keyType.getKeyType();
	}
	
	public final List<KeyPosition> getPositions(){
		return remoteKey != null ? remoteKey.getPositions() : null;
	}
	
	/**
	 * Converts the live pixel margins back to grid cells by rounding; e.g. a top margin of 170
	 * with 60-pixel cells gives row 3 (2.83 rounded). The size is reported as 4 whatever the
	 * layout size is.
	 */
	protected final GridPosition getPosition(){
		
		int cellWidth = ScreenAdapter.getInstance(context).getLayoutCellWidth();
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
		
		//计算行号
		int row = Math.round(params.topMargin * 1f / cellWidth);
		
		//计算列号
		int column = Math.round(params.leftMargin * 1f / cellWidth);
		
		GridPosition keyPosition = new GridPosition(row, column);
		
		keyPosition.setSize(4);
		
		return keyPosition;
	}
	
	@Override
	public final void resetImage() {
		setIconResource(imageResId);
		setBackgroundResource(normalBackground);
	}
	
	public final boolean isDeleteEnabled(){
		return deleteEnabled;
	}
	
	public final void showTrash(){
		deleteKeyGroup.setTrashMode(true);
    }
	
	public final void hideTrash(){
		deleteKeyGroup.setTrashMode(false);
    }
	
	public final String getKeyId(){
		return remoteKey != null ? remoteKey.getId() : null;
	}

	@Override
	public final void showDeleteNotice() {
		setImageResource(R.drawable.img_anim_relayout_delete_notice_white);
	}
	
	/**
	 * Recomputed from the trash view's current bounds on each call, unlike deleteArea, which keeps
	 * the bounds from when setDeleteKeyGroup ran.
	 */
	@Override
	public final Rect getDeleteRect() {
		final int paddingHorizontal = ScreenAdapter.getInstance(getContext()).getLayoutCellWidth() * 5 / 2;
		final Rect rect = new Rect(deleteKeyGroup.getLeft() + paddingHorizontal, 
				deleteKeyGroup.getTop() + paddingHorizontal, 
				deleteKeyGroup.getRight() - paddingHorizontal,
				deleteKeyGroup.getBottom() - paddingHorizontal);
		return rect;
	}

	@Override
	public final void onClick(View v) {
		
		UserManager.getInstance();
		if(UserManager.isVibrateEnabled()){
			NetworkUtil.performKeyFeedback(getContext());
		}
		
		// Custom and timer keys also post to the callback handler before every key, the custom key
		// included, goes to RemoteSender.
		if(keyType == FanKeyType.CUSTOM){
			callbackHandler.sendMessage(callbackHandler.obtainMessage(1111103));
		}
		
		if(keyType == FanKeyType.TIME){
			// The protocol travels in arg1 and the key itself in the bundle. onClick runs only
			// after onTouch let the touch through, which for a timer key means remoteKey was
			// found.
			Message msg = callbackHandler.obtainMessage(1111104, remoteKey.getProtocol(), 0);
			Bundle bundle = new Bundle();
			bundle.putSerializable("msg_params_key", remoteKey);
			msg.setData(bundle);
			Logger.error(FanKeyView.class.getSimpleName(), "onClick......msg = " + msg + "......msg.arg1 = " + msg.arg1);
			callbackHandler.sendMessage(msg);
		}
		
		if(keyType == FanKeyType.WIND_CLASS && boardView != null){
			boardView.startRotation();
		}
		
		RemoteSender.getInstance().sendKey(remote, remoteKey);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		if (trashMode) {
			if(trashBitmap == null){
				trashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_open_trash);
			}
			ViewGroup.LayoutParams params = getLayoutParams();
			Rect dst = new Rect(0, 0, params.width, params.height);
			if(trashBitmap != null){
				canvas.drawBitmap(trashBitmap, null, dst, trashPaint);
			}
		} else {
			super.onDraw(canvas);
		}
	}
	
	/**
	 * Shows the pressed background and icon on down and switches back on up or cancel, returning
	 * false so the click listener still fires.
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		if (clickable) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				invalidate();
				setBackgroundResource(pressedBackground);
				if (pressedImageResId > 0) {
					setImageBitmap(BitmapHelper.loadCachedBitmap(pressedImageResId, getContext()));
				}
				return false;
			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				setImageBitmap(BitmapHelper.loadCachedBitmap(imageResId, getContext()));
				setBackgroundResource(normalBackground);
				invalidate();
				return false;
			}
			return false;
		}
		// Keys without an infrared code consume the touch so no click is fired
		return true;
	}
}
