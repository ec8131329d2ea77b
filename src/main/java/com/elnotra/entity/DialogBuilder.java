/*
 * Assembles a ButtonDialog from dialog_layout with a title, an optional title image button, a
 * message or a custom view, and up to two buttons. Setters keep values in fields, and create()
 * applies them in one pass: it sizes the content area from ScreenAdapter, binds each button to a
 * listener class that receives this builder, and decides which bars show. updateButtons works out
 * which buttons, ripple layouts and the txtview_btn_flag view show, using only whether
 * positiveText and negativeText are null. dismiss and disablePositiveButton act on the dialog and
 * button that create() or a later setter bound, and do nothing before then.
 */
package com.elnotra.entity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.MaterialRippleLayout;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.util.Logger;

/**
 * Builds a ButtonDialog. Setters may run before or after create(). Before it they only store values.
 * After it most setters also update the inflated dialogView. setMessage and setMessageRes do not.
 */
public final class DialogBuilder {
    /**
     * Null until create(). Each create() call replaces it with a new ButtonDialog, and dismiss()
     * acts on the latest one.
     */
    ButtonDialog dialog;
    private Context context;
    /**
     * Inflated by the first create() and reused by later calls. Once it is non-null, setters write
     * into it as well as into the fields.
     */
    private View dialogView;
    /**
     * Set only when a positive button is bound, either by create() with non-null positive text or
     * by setPositiveButton after create(). setPositiveButtonText and disablePositiveButton reach
     * the button only through this field.
     */
    private Button positiveButton;

    private String negativeText;
    private View customView;
    /**
     * -1 means no title image was chosen. create() applies the background only when the value
     * differs from -1.
     */
    private int titleButtonBackground;
	/**
	 * When non-null, create() shows the title image button and binds a
	 * DialogTitleButtonClickListener to it.
	 */
	View.OnClickListener titleButtonListener;
	private int themeResId;
	private String title;
	private Drawable icon;
	private String message;
	/**
	 * Starts at -1 and changes only through setTitleBarColor.
	 */
	private int titleBarColor;

    /**
     * The type value is never read, so any byte picks R.style.Dialog_Transparent. The other
     * defaults match the plain constructor.
     */
    public DialogBuilder(Context context, byte type){
        this.context = context;
        titleButtonBackground = -1;
		titleBarColor = -1;
		themeResId = R.style.Dialog_Transparent;
    }

    public DialogBuilder(Context context) {
        this.context = context;
        titleButtonBackground = -1;
        titleBarColor = -1;
        themeResId = R.style.Dialog;
    }

    /**
     * A dialog in the skin of a remote: the white skin gets R.style.Dialog, every other skin
     * R.style.DialogBlack.
     */
    public DialogBuilder(Context context, RemoteStyle style) {
        this(context);
        if (style != RemoteStyle.white) {
            themeResId = R.style.DialogBlack;
        }
    }

    /**
     * 调整按钮界面效果
     */
    private void updateButtons() {
        // Needs dialogView, so only create() and setters running after create() call it.
        Button btn_ok = (Button) dialogView.findViewById(R.id.positiveButton);
        Button btn_cancel = (Button) dialogView.findViewById(R.id.negativeButton);
        MaterialRippleLayout mrr_ok = (MaterialRippleLayout) dialogView.findViewById(R.id.positiveLayout);
        MaterialRippleLayout mrr_cancel = (MaterialRippleLayout) dialogView.findViewById(R.id.negativeLayout);

        // There are four cases. With neither text, both buttons and both ripple layouts hide and
        // txtview_btn_flag is left as it was. With one text, that button and its ripple layout
        // show, the other pair hides, and the flag hides. With both texts, all of them show. An
        // empty string counts as text here.
        if (this.positiveText == null && negativeText == null) {
            // 两个按钮都没有
            btn_ok.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            //隐藏按钮水波纹效果区域
            mrr_ok.setVisibility(View.GONE);
            mrr_cancel.setVisibility(View.GONE);

        } else if (this.positiveText != null && this.negativeText == null) {
            // 只有ok按钮
            btn_ok.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.GONE);
            //显示或隐藏按钮水波纹效果区域
            mrr_ok.setVisibility(View.VISIBLE);
            mrr_cancel.setVisibility(View.GONE);
            dialogView.findViewById(R.id.txtview_btn_flag).setVisibility(View.GONE);
        } else if (positiveText == null && this.negativeText != null) {
            // 只有cancel按钮
            btn_cancel.setVisibility(View.VISIBLE);
            btn_ok.setVisibility(View.GONE);
            //显示或隐藏按钮水波纹效果区域
            mrr_ok.setVisibility(View.GONE);
            mrr_cancel.setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.txtview_btn_flag).setVisibility(View.GONE);
        } else {
            // 两个按钮都有
            btn_ok.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            //显示按钮水波纹效果区域
            mrr_ok.setVisibility(View.VISIBLE);
            mrr_cancel.setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.txtview_btn_flag).setVisibility(View.VISIBLE);
        }
    }

    public DialogBuilder setPositiveButtonRes(int positiveButtonText, DialogInterface.OnClickListener listener) {
        // The resource must be plain text. getText returns a CharSequence, and the cast succeeds
        // only when that is a String rather than styled text.
        return setPositiveButton((String) context.getText(positiveButtonText), listener);
    }

    /**
     * Before create() the view is only stored, and create() adds it only when no message is set.
     */
    public DialogBuilder setCustomView(View view) {
        this.customView = view;
        if (dialogView != null) {

            // Clears the content area, so calling this again swaps the old custom view out. The
            // new view is centered at its own wrapped size.
            RelativeLayout rl_content = (RelativeLayout) dialogView.findViewById(R.id.content);
            rl_content.removeAllViews();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            customView.setLayoutParams(params);
            rl_content.addView(customView);
            rl_content.setVisibility(View.VISIBLE);
        }


        return this;
    }

    /**
     * Package-visible. Whether each is null decides which listener class a button gets.
     */
    DialogInterface.OnClickListener positiveListener, negativeListener;
    private String positiveText;

    public DialogBuilder setPositiveButton(String positiveButtonText, final DialogInterface.OnClickListener listener) {
        Logger.debug("IxtetroDialog.Builder", "setPositiveButton.........positiveButtonText=" + positiveButtonText + ",listener=" + listener);
        this.positiveText = positiveButtonText;
        this.positiveListener = listener;

        // After create() the button is rebound at once. dialog.confirmButton and positiveButton
        // are refreshed so that setPositiveButtonText and disablePositiveButton reach it later.
        if (dialogView != null) {
            final Button btn_ok = (Button) dialogView.findViewById(R.id.positiveButton);
            dialog.confirmButton = btn_ok;
            this.positiveButton = btn_ok;
            btn_ok.setText(positiveText);

            // Runs before the click listener is set. A null text therefore hides the button even
            // though a listener is still bound to it.
            updateButtons();
            if (positiveListener != null) {
                btn_ok.setOnClickListener(new DialogPositiveClickListener(this));
            } else {
                ((Button) dialogView.findViewById(R.id.positiveButton)).setOnClickListener(new DialogPositiveDismissListener(this));
            }
            // Shows the button bar unconditionally, unlike create(), which hides it when both
            // texts are empty and both listeners null. For example, setPositiveButton("", null)
            // after create() leaves the bar visible.
            dialogView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);

        }


        return this;
    }

    /**
     * Does nothing before create() or once the dialog is no longer showing.
     */
    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Every call builds a new ButtonDialog but inflates dialog_layout only the first time. Stored
     * fields are then applied in this order: width, title, title button, buttons, message or
     * custom view, title bar, button bar.
     */
    public ButtonDialog create() {
        dialog = new ButtonDialog(context, themeResId);

        // get the layout inflater
        if (dialogView == null)
            dialogView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_layout, null);

        //调整对话框大小
        RelativeLayout rlayout_content = (RelativeLayout) dialogView.findViewById(R.id.rlayout_dialog_content);
        RelativeLayout.LayoutParams params_content = (RelativeLayout.LayoutParams) rlayout_content.getLayoutParams();
        // The width comes from the shorter screen side, so it is the same in portrait and
        // landscape. For a 1080 by 1920 screen with buttonHeight 150, showWidth is 1080.
        // Subtracting 150 * 2 / 3 = 100 gives 980, because the multiplication runs before the
        // integer division.
        int showWidth = ScreenAdapter.screenWidth>ScreenAdapter.screenHeight?ScreenAdapter.screenHeight:ScreenAdapter.screenWidth;
        params_content.width = showWidth - ScreenAdapter.buttonHeight * 2 / 3 ;
        rlayout_content.setLayoutParams(params_content);


        // add a content view
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(dialogView, params);

        TextView title2 = (TextView) dialogView.findViewById(R.id.title);
        // A null title leaves the text empty. The bar itself is hidden further down only if the
        // icon is null too.
        title2.setText(title);
        if (titleButtonListener != null){
			ImageButton btn_close = (ImageButton) dialogView.findViewById(R.id.imgbtn_title);
			btn_close.setVisibility(View.VISIBLE);
			btn_close.setOnClickListener(new DialogTitleButtonClickListener(this, btn_close));
		}
		// Either a listener or a chosen background is enough to show the title image button, and
		// both can apply to the same button.
		if (titleButtonBackground != -1){
			ImageButton btn_close = (ImageButton) dialogView.findViewById(R.id.imgbtn_title);
			btn_close.setBackgroundResource(titleButtonBackground);
			btn_close.setVisibility(View.VISIBLE);
		}

        // Same rule as for the negative button: with a listener, the button calls it and the
        // listener dismisses the dialog when it is done. Without one, the button only dismisses.
        // Null text hides the button and its ripple layout.
        if (positiveText != null) {
            Button btn_ok = (Button) dialogView.findViewById(R.id.positiveButton);
            btn_ok.setText(positiveText);
            dialog.confirmButton = btn_ok;
            this.positiveButton = btn_ok;
            if (positiveListener != null) {
                btn_ok.setOnClickListener(new DialogPositiveClickListener(this));
            } else {
                ((Button) dialogView.findViewById(R.id.positiveButton)).setOnClickListener(new DialogPositiveDismissListener(this));
            }
        } else {
            // Hidden together with its ripple layout. updateButtons below applies the same rule
            // again and also sets txtview_btn_flag.
            dialogView.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            dialogView.findViewById(R.id.positiveLayout).setVisibility(View.GONE);
        }

        // With a listener the button gets DialogNegativeClickListener, otherwise
        // DialogNegativeDismissListener. Both receive this builder.
        if (negativeText != null) {
            Button tv = (Button) dialogView.findViewById(R.id.negativeButton);
            tv.setText(negativeText);
            if (negativeListener != null) {
                tv.setOnClickListener(new DialogNegativeClickListener(this));
            } else {
                ((Button) dialogView.findViewById(R.id.negativeButton)).setOnClickListener(new DialogNegativeDismissListener(this));
            }

        } else {
            dialogView.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            dialogView.findViewById(R.id.negativeLayout).setVisibility(View.GONE);
        }

        //调整显示样式：显示或隐藏按钮
        updateButtons();

        // The message wins: when both message and customView are set, only the message is shown
        // and the custom view is never added.
        if (message != null) {
            ((TextView) dialogView.findViewById(R.id.message)).setText(message);
        } else if (customView != null) {
            RelativeLayout rl_content = (RelativeLayout) dialogView.findViewById(R.id.content);
            rl_content.removeAllViews();

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            customView.setLayoutParams(params1);
            ((RelativeLayout) dialogView.findViewById(R.id.content)).addView(customView);

        }
        dialog.setContentView(dialogView);

        // Hidden only when both are null, so an empty-string title keeps the bar.
        if (icon == null && title == null) {
            dialogView.findViewById(R.id.linerlayout_title).setVisibility(View.GONE);
        }


        // The bar shows when either text is non-empty or either listener exists. For example,
        // positive "" with a listener shows it, while texts that are "" or null with no listeners
        // hide it. updateButtons still treats empty texts as present, so those buttons stay
        // visible inside the hidden bar.
        if ((positiveText!=null&&!positiveText.equals(""))
                ||(negativeText!=null&&!negativeText.equals(""))
                || positiveListener != null
                || negativeListener != null) {
            Logger.info("IxtetroDialog.Builder", "create..........按钮区域可见 ");
            dialogView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);
        } else {
            Logger.info("IxtetroDialog.Builder", "create..........两个按钮都为空");
            dialogView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.GONE);
        }

        return dialog;
    }

    public DialogBuilder setTitleRes(int title) {
        return setTitle((String) context.getText(title));
    }

    public DialogBuilder setNegativeButtonRes(int negativeButtonText, final DialogInterface.OnClickListener listener) {
        return setNegativeButton((String) context.getText(negativeButtonText), listener);
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        // After create() this also brings back a title bar that create() hid because title and
        // icon were both null.
        if (dialogView != null) {
            dialogView.findViewById(R.id.linerlayout_title).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.title).setVisibility(View.VISIBLE);
            ((TextView) dialogView.findViewById(R.id.title)).setText(title);
        }
        return this;
    }

    public DialogBuilder setNegativeButton(String negativeButtonText, final DialogInterface.OnClickListener listener) {
        Logger.debug("IxtetroDialog.Builder", "setPositiveButton.........setNegativeButton=" + negativeButtonText + ",listener=" + listener);
        this.negativeText = negativeButtonText;
        this.negativeListener = listener;

        // Same steps as setPositiveButton after create(), except that confirmButton and
        // positiveButton are left untouched.
        if (dialogView != null) {
            Button tv = (Button) dialogView.findViewById(R.id.negativeButton);
            tv.setText(negativeButtonText);

            updateButtons();

            if (negativeListener != null) {
                ((Button) dialogView.findViewById(R.id.negativeButton)).setOnClickListener(new DialogNegativeClickListener(this));
            } else {
                ((Button) dialogView.findViewById(R.id.negativeButton)).setOnClickListener(new DialogNegativeDismissListener(this));
            }
            // As with the positive button, the bar shows even when the new text is null.
            dialogView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * After create() the only change to the view here is the title bar's visibility.
     */
    public DialogBuilder setTitleBarColor(int iColor) {
		titleBarColor = iColor;
        if (dialogView != null) {
            dialogView.findViewById(R.id.linerlayout_title).setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * The image of the title button (an edit pen, say). After create() it replaces the shown
     * image at once.
     */
    public DialogBuilder setTitleIcon(int backgroundResId) {
        // Also makes create() show the title image button when no listener is set.
        titleButtonBackground = backgroundResId;
        if (dialogView != null) {
            ImageButton btn_title = (ImageButton) dialogView.findViewById(R.id.imgbtn_title);
            btn_title.setBackgroundResource(backgroundResId);
            btn_title.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Called when the title button is tapped. After create() it is bound at once.
     */
    public DialogBuilder setTitleIconListener(View.OnClickListener listener) {
        titleButtonListener = listener;
        if (dialogView != null) {
            ImageButton btn_title = (ImageButton) dialogView.findViewById(R.id.imgbtn_title);
            btn_title.setVisibility(View.VISIBLE);
            btn_title.setOnClickListener(new DialogTitleButtonClickListener(this, btn_title));
        }
        return this;
    }

    /**
     * Renames the positive button and keeps its listener, e.g. "edit" and "done" of a toggle.
     */
    public DialogBuilder setPositiveButtonText(int positiveButtonText) {
        // Changes the text only and does not rerun updateButtons. If create() ran without positive
        // text, positiveButton is null, so only the stored text changes and the button stays
        // hidden.
        positiveText = (String) context.getText(positiveButtonText);
        if (positiveButton != null) {
            positiveButton.setText(positiveText);
        }
        return this;
    }

    /**
     * The title bar icon. A dialog with an icon keeps its title bar even without a title.
     */
    public DialogBuilder setIcon(int iconResId) {
        // The drawable is loaded at once, so the resource id must exist when this is called.
        // create() only checks whether it is null.
        icon = context.getResources().getDrawable(iconResId);
        return this;
    }

    public DialogBuilder setMessageRes(int messageStringResId) {
		// Same plain-text cast precondition as setPositiveButtonRes.
		message = (String) context.getText(messageStringResId);
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

	/**
	 * No effect until a positive button is bound. Nothing here enables it again, and a later
	 * setPositiveButton finds the same Button in dialogView.
	 */
	public void disablePositiveButton() {
		if(positiveButton != null){
			positiveButton.setEnabled(false);
		}
	}
}
