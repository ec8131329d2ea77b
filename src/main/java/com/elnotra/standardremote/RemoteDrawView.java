package com.elnotra.standardremote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the standard remote with the keys the remote is placed on: the body, and per key its
 * icon or name. Keys, two and a half layout cells wide, are drawn in rows of three (a fourth and
 * fifth number key go on an extra row). After the first layout it tells the handler where the hint button goes (message 0, its
 * layout params, on the first function key) and which keys are still empty (message 1, a list of
 * KeyPosition). While touching is set the key names are drawn over the icons.
 */
final class RemoteDrawView extends View {
	/**
	 * Key codes of the slot arrays of StandardCodeSet, in the same order.
	 */
	private static final int[][] CODES = {
			{4, 12, 20},
			{2, 11, 18, 9, 10},
			{5, 13, 21},
			{6, 14, 22},
			{7, 15, 23},
			{8, 16, 24},
			{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58}};

	boolean touching = false;

	private final Handler handler;
	private final int width;
	private final int keySize;
	private final CodeSlot[][] slots;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<KeyPosition> positions = new ArrayList<KeyPosition>();
	private boolean posted = false;

	RemoteDrawView(Context context, Handler handler, int screenWidth, int cellWidth, StandardCodeSet codeSet,
			Remote remote, boolean fakeType) {
		super(context);
		this.handler = handler;
		this.width = screenWidth;
		this.keySize = cellWidth * 5 / 2;
		slots = new CodeSlot[][] {codeSet.topSlots, codeSet.numberSlots, codeSet.volumeSlots,
				codeSet.channelSlots, codeSet.menuSlots, codeSet.functionSlots, codeSet.digitSlots};
		int column = width / 3;
		int row = 0;
		for (int group = 0; group < CODES.length; group++) {
			for (int i = 0; i < CODES[group].length; i++) {
				if (i > 0 && i % 3 == 0) {
					row++;
				}
				KeyPosition position = new KeyPosition();
				position.keyId = CODES[group][i];
				position.size = keySize;
				position.x = (i % 3) * column + (column - keySize) / 2;
				position.y = keySize / 2 + row * keySize * 3 / 2;
				positions.add(position);
			}
			row++;
		}
	}

	private CodeSlot slotAt(int index) {
		for (CodeSlot[] group : slots) {
			if (index < group.length) {
				return group[index];
			}
			index -= group.length;
		}
		return null;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (posted) {
			return;
		}
		posted = true;
		List<KeyPosition> empty = new ArrayList<KeyPosition>();
		KeyPosition hint = null;
		for (int i = 0; i < positions.size(); i++) {
			CodeSlot slot = slotAt(i);
			if (slot == null || slot.name.length() == 0) {
				empty.add(positions.get(i));
			}
			if (positions.get(i).keyId == 8) {
				hint = positions.get(i);
			}
		}
		if (hint != null) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(hint.size, hint.size);
			params.leftMargin = hint.x;
			params.topMargin = hint.y;
			handler.sendMessage(Message.obtain(handler, 0, params));
		}
		handler.sendMessage(Message.obtain(handler, 1, empty));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.rgb(0x30, 0x30, 0x38));
		canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), keySize / 2, keySize / 2, paint);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(keySize * 2 / 5f);
		for (int i = 0; i < positions.size(); i++) {
			KeyPosition position = positions.get(i);
			CodeSlot slot = slotAt(i);
			paint.setColor(Color.rgb(0x60, 0x60, 0x6C));
			canvas.drawCircle(position.x + keySize / 2f, position.y + keySize / 2f, keySize / 2f, paint);
			if (slot == null) {
				continue;
			}
			Bitmap bitmap = slot.getBitmap();
			if (bitmap != null && !touching) {
				canvas.drawBitmap(bitmap, null, new Rect(position.x, position.y, position.x + keySize, position.y + keySize), null);
			} else if (slot.name.length() > 0) {
				paint.setColor(touching ? Color.YELLOW : Color.WHITE);
				canvas.drawText(slot.name, position.x + keySize / 2f, position.y + keySize / 2f + paint.getTextSize() / 3, paint);
			}
		}
	}
}
