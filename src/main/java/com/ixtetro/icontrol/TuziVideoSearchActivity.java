package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.assistant.icontrol.R;
import com.elnotra.tuzi.entity.TuziSearchCacherManager;

/**
 * 视频搜索: a search box above one page. With search extras (from the video page's source menu,
 * a chosen keyword or voice) the page shows the results (TuziVideoSearchFragment); while the box
 * has focus it shows the history and suggestions (TuziVideoSearchFragment2).
 */
public class TuziVideoSearchActivity extends IControlBaseActivity implements OnKeywordSelectedListener {

	EditText searchEditText;
	SearchTextCallback searchCallback;

	public final void setSearchCallback(SearchTextCallback callback) {
		searchCallback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuzivideo_search);
		initViews();
		String searchText = getIntent().getStringExtra("search_text");
		if (searchText != null) {
			searchEditText.setText(searchText);
		}
		if (searchText != null || getIntent().getStringExtra("search_videoservice") != null) {
			showResults();
		} else {
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_search, new TuziVideoSearchFragment2()).commit();
		}
	}

	@Override
	protected final void initViews() {
		searchEditText = (EditText) findViewById(R.id.edittext);
		ImageView backButton = (ImageView) findViewById(R.id.back);
		ImageView searchButton = (ImageView) findViewById(R.id.search);
		backButton.setOnClickListener(new SearchBackClickListener2(this));
		searchButton.setOnClickListener(new SearchButtonListener(this));
		searchEditText.setOnClickListener(new SearchClickListener(this));
		searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
	}

	private void showResults() {
		searchEditText.clearFocus();
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_search, new TuziVideoSearchFragment()).commit();
	}

	/**
	 * 搜索关键字: kept in the history and searched by name.
	 */
	@Override
	public final void onKeywordSelected(String s) {
		String keyword = s == null ? "" : s.trim();
		if (keyword.length() == 0) {
			return;
		}
		TuziSearchCacherManager.saveSearch(keyword);
		searchCallback = null;
		searchEditText.setText(keyword);
		searchEditText.setSelection(keyword.length());
		getIntent().putExtra("search_text", keyword);
		getIntent().removeExtra("search_videoservice");
		showResults();
	}
}
