/*
 * Builds a SheetDialog from dialog_sheet_layout with an optional content view and up to two text
 * buttons. Setters store values and, once create() has produced sheetView, also update it.
 * create() inflates or reuses sheetView, binds the buttons, lays out the content and sets the
 * button bar's visibility. A button with a listener dismisses the dialog if it is showing and then
 * calls that listener with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. show() does nothing
 * until create() has run.
 */
package com.elnotra.entity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.Logger;

public final class SheetDialogBuilder {
	/**
	 * Null until create(). Click handlers read this field at click time, so they act on the most
	 * recently created dialog.
	 */
	SheetDialog dialog;
	private Context context;
	/**
	 * Inflated by the first create() and reused afterwards. Once it is non-null, setters update it
	 * directly.
	 */
	private View sheetView;
	private TextView positiveButton;



	private String negativeText;
	private View contentView;


	public SheetDialogBuilder(Context context) {
		this.context = context;

	}


	/**
	 * 调整按钮界面效果
	 */
	private void updateButtons() {
		// Needs sheetView, so it runs only from create() and from setters after create().
		TextView tv_ok = (TextView) sheetView.findViewById(R.id.positiveButton);
		LinearLayout.LayoutParams paramOK = (LinearLayout.LayoutParams) tv_ok
				.getLayoutParams();

		TextView tv_cancel = (TextView) sheetView
				.findViewById(R.id.negativeButton);
		LinearLayout.LayoutParams paramCancel = (LinearLayout.LayoutParams) tv_cancel
				.getLayoutParams();

		// The null rules match DialogBuilder's, without ripple layouts. With neither text, both
		// buttons hide and txtview_btn_flag is left as it was. With one text, that button shows
		// and the flag hides. With both, everything shows.
		if (this.positiveText == null && negativeText == null) {
			// 两个按钮都没有
			tv_ok.setVisibility(View.GONE);
			tv_cancel.setVisibility(View.GONE);


		} else if (this.positiveText != null && this.negativeText == null) {
			// 只有ok按钮
			tv_ok.setVisibility(View.VISIBLE);
			tv_cancel.setVisibility(View.GONE);
			sheetView.findViewById(R.id.txtview_btn_flag).setVisibility(View.GONE);
		} else if (positiveText == null && this.negativeText != null) {
			// 只有cancel按钮
			tv_cancel.setVisibility(View.VISIBLE);
			tv_ok.setVisibility(View.GONE);
			sheetView.findViewById(R.id.txtview_btn_flag).setVisibility(View.GONE);

		} else {
			// 两个按钮都有
			tv_ok.setVisibility(View.VISIBLE);
			tv_cancel.setVisibility(View.VISIBLE);

			sheetView.findViewById(R.id.txtview_btn_flag).setVisibility(View.VISIBLE);
		}

		// The params are written back unchanged, which makes each button request a new layout.
		tv_ok.setLayoutParams(paramOK);
		tv_cancel.setLayoutParams(paramCancel);

	}

	public SheetDialogBuilder setPositiveButtonRes(int positiveButtonText,
			final DialogInterface.OnClickListener listener) {
		return setPositiveButton((String) context.getText(positiveButtonText),
				listener);
	}

	/**
	 * Named for the builder, not Dialog.setContentView. Before create() it only stores the view,
	 * and create() adds it centered. After create() it replaces the content area's children right
	 * away.
	 */
	public SheetDialogBuilder setContentView(View view){
		this.contentView = view;

		if(sheetView != null){
			RelativeLayout rl_content = (RelativeLayout) sheetView
					.findViewById(R.id.content);
			rl_content.removeAllViews();

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			contentView.setLayoutParams(params);
			rl_content.addView(contentView);

			rl_content.setVisibility(View.VISIBLE);
		}

		return this;
	}

	DialogInterface.OnClickListener positiveListener, negativeListener;
	private String positiveText;

	/**
	 * Set the Dialog's button behavior.
	 *
	 * @param positiveButtonText
	 *            The text to display in the positive button
	 * @param listener
	 *            The {@link DialogInterface.OnClickListener} for the positive
	 *            button
	 * @return This Builder object to allow for chaining of calls to set methods
	 */
	public SheetDialogBuilder setPositiveButton(String positiveButtonText,
			final DialogInterface.OnClickListener listener) {
		Logger.debug("IxtetroSheetDialog.Builder","setPositiveButton.........positiveButtonText="+positiveButtonText+",listener="+listener);
		this.positiveText = positiveButtonText;
		this.positiveListener = listener;

		// After create() the button is rebound at once, after updateButtons refreshes its
		// visibility.
		if (sheetView != null) {
			final TextView tv = (TextView) sheetView
					.findViewById(R.id.positiveButton);
			this.positiveButton = tv;
			tv.setText(positiveText);

			updateButtons();
			if (positiveListener != null) {
				tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Dismisses first, then calls the listener, so the listener runs with the
						// dialog already closing.
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						positiveListener.onClick(dialog,
								DialogInterface.BUTTON_POSITIVE);
					}
				});
			} else {
				((TextView) sheetView.findViewById(R.id.positiveButton))
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (dialog != null && dialog.isShowing()) {
									dialog.dismiss();
								}
							}
						});
			}
			// Shown even when the new text is null, unlike create()'s emptiness check.
			sheetView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);

		}


		return this;
	}

	/**
	 * create() does not show the dialog. This call does, but only after create() and only when the
	 * dialog is not already showing.
	 */
	public void show() {
		if (dialog != null) {
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	public SheetDialog create() {
		// Every call makes a new SheetDialog, but dialog_sheet_layout is inflated only on the
		// first call.
		dialog = new SheetDialog(context);

		// get the layout inflater
		if (sheetView == null)
			sheetView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.dialog_sheet_layout, null);
		else if (sheetView.getParent() instanceof ViewGroup)
			((ViewGroup) sheetView.getParent()).removeView(sheetView);

		// add a content view
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// On later calls sheetView was first removed from its old parent, because a view can
		// belong to one parent only and adding it again would throw.
		dialog.addContentView(sheetView, params);

		if (positiveText != null) {
			TextView tv = (TextView) sheetView
					.findViewById(R.id.positiveButton);
			tv.setText(positiveText);
			this.positiveButton = tv;
			if (positiveListener != null) {
				tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						positiveListener.onClick(dialog,
								DialogInterface.BUTTON_POSITIVE);
					}
				});
			} else {
				((TextView) sheetView.findViewById(R.id.positiveButton))
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (dialog != null && dialog.isShowing()) {

									dialog.dismiss();
								}
							}
						});
			}
		} else {
			// Null text hides only this button. updateButtons below settles both buttons and the
			// flag.
			sheetView.findViewById(R.id.positiveButton).setVisibility(View.GONE);
		}

		if (negativeText != null) {
			TextView tv = (TextView) sheetView
					.findViewById(R.id.negativeButton);
			tv.setText(negativeText);
			if (negativeListener != null) {
				tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						negativeListener.onClick(dialog,
								DialogInterface.BUTTON_NEGATIVE);

					}
				});
			} else {
				((TextView) sheetView.findViewById(R.id.negativeButton))
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Without a listener the negative button dismisses without the
								// isShowing check that the other handlers make.
								dialog.dismiss();
							}
						});
			}

		} else {
			sheetView.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		}

		//调整显示样式：显示或隐藏按钮
		updateButtons();

		// The content view replaces any earlier children of the content area and is centered.
		if (contentView != null) {
			RelativeLayout rl_content = (RelativeLayout) sheetView
					.findViewById(R.id.content);
			rl_content.removeAllViews();

			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params1.addRule(RelativeLayout.CENTER_IN_PARENT);
			contentView.setLayoutParams(params1);
			((RelativeLayout) sheetView.findViewById(R.id.content)).addView(contentView);

		}
		dialog.setContentView(sheetView);
		// For example, negative "Cancel" with no positive shows the bar, and so does "" with a
		// listener. Null texts with no listeners hide it.
		if ((positiveText!=null&&!positiveText.equals(""))
				||(negativeText!=null&&!negativeText.equals(""))
				|| positiveListener != null
				|| negativeListener != null) {
			Logger.info("IxtetroSheetDialog.Builder", "create..........按钮区域可见 ");
			sheetView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);
		} else {
			Logger.info("IxtetroSheetDialog.Builder", "create..........两个按钮都为空");
			sheetView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.GONE);
		}

		return dialog;
	}

	public SheetDialogBuilder setNegativeButtonRes(int negativeButtonText,
			final DialogInterface.OnClickListener listener) {
		// The resource must be plain text, since the cast succeeds only when getText returns a
		// String.
		String setNegativeButton = (String) context.getText(negativeButtonText);
		return setNegativeButton(setNegativeButton, listener);
	}

	public SheetDialogBuilder setNegativeButton(String setNegativeButton,
			final DialogInterface.OnClickListener listener) {
		Logger.debug("IxtetroSheetDialog.Builder", "setPositiveButton.........setNegativeButton="+setNegativeButton+",listener="+listener);
		this.negativeText = setNegativeButton;
		this.negativeListener = listener;

		// Same as setPositiveButton after create(): set the text, run updateButtons, rebind, and
		// force the bar visible.
		if (sheetView != null) {
			TextView tv = (TextView) sheetView
					.findViewById(R.id.negativeButton);
			tv.setText(setNegativeButton);

			updateButtons();

			if (negativeListener != null) {
				((TextView) sheetView.findViewById(R.id.negativeButton))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						negativeListener.onClick(dialog,
								DialogInterface.BUTTON_NEGATIVE);

					}
				});
			} else {
				((TextView) sheetView.findViewById(R.id.negativeButton))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
					}
				});
			}
			
			sheetView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);
		}
		return this;
	}
}
