package com.elnotra.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Body of the device notice dialogs of learning and matching: the notice text and, when set, a
 * link to a help page that opens in the browser.
 */
public class DiyNoticeView extends LinearLayout {

    private final TextView linkView;

    public DiyNoticeView(Context context, int noticeRes) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView noticeView = new TextView(context);
        noticeView.setText(noticeRes);
        addView(noticeView);
        linkView = new TextView(context);
        linkView.setVisibility(GONE);
        addView(linkView);
    }

    public final void setUrl(String url) {
        linkView.setText(url);
        Linkify.addLinks(linkView, Linkify.WEB_URLS);
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
        linkView.setVisibility(VISIBLE);
    }
}
