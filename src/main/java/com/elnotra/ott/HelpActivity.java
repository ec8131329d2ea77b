/*
 * Shows a help screen whose whole help text becomes one clickable web link.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Window;
import android.widget.TextView;

import com.assistant.icontrol.R;

public class HelpActivity extends Activity{
	private TextView helpLink;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ott_help_activity);
		helpLink=(TextView)findViewById(R.id.help_link);
		SpannableString span=new SpannableString(helpLink.getText());
		// The span covers the text from 0 to its length with exclusive ends, so text inserted at
		// either edge is not linked.
		span.setSpan(new URLSpan("http://forum.example/forum.php?mod=viewthread&tid=1533&extra="),0,span.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		helpLink.setText(span);
		// Without LinkMovementMethod the span is drawn, but taps do not open the link.
		helpLink.setMovementMethod(LinkMovementMethod.getInstance());
	}

}
