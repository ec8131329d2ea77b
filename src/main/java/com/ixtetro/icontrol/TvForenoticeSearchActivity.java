/*
 * Shows a search box with a back area and a search button, both handled by listener objects that
 * receive this activity. When started with a non-empty "SearchTxt" extra, it puts the text in the
 * box and at once opens TvForenoticeMoreActivity in Search mode with that text as the keyword,
 * using the same extra keys that activity reads.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.elnotra.tv.model.ForenoticeType;

/** 节目搜索. */
public class TvForenoticeSearchActivity extends IControlBaseActivity {
	private RelativeLayout backLayout;

	EditText searchInput;
	private Button searchButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_tv);

		backLayout = (RelativeLayout) findViewById(R.id.back);
		searchInput = (EditText) findViewById(R.id.edittext_remotes_lib_input);
		searchInput.setHint("搜索节目");
		searchButton = (Button) findViewById(R.id.btn_remotes_lib_search);

		backLayout.setOnClickListener(new SearchBackClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener2(this));

		// Starts empty so that a missing intent or extras skips the immediate search; getString
		// can still return null, which the next check covers.
		String searchText = "";
		if (getIntent() != null && getIntent().getExtras() != null) {
			searchText = getIntent().getExtras().getString("SearchTxt");
		}
		if (searchText != null && searchText.length() > 0) {
			searchInput.setText(searchText);
			// The keys "tvforenotice_type" and "tvforenotice_search" must match what
			// TvForenoticeMoreActivity reads, or it treats the request as another type or searches
			// with a null keyword.
			Intent intent = new Intent(this, TvForenoticeMoreActivity.class);
			intent.putExtra("tvforenotice_type", ForenoticeType.Search.getValue());
			// The keyword is read back from the input field, which holds searchText as set just
			// above.
			intent.putExtra("tvforenotice_search", searchInput.getText().toString());
			startActivity(intent);
		}
	}

	@Override
	protected final void initViews() {
	}
}
