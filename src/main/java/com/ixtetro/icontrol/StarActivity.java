/*
 * Shows one star's page: onCreate sets the layout and binds the star fragment, title and back
 * button, and each onStart reads the star name from the intent, shows it in the formatted title
 * and asks the fragment to load that star.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.view.fragment.StarFragment;

public class StarActivity extends IControlBaseActivity {

    private StarFragment starFragment;
    
    private TextView titleText;
    
    // title bar
    private View leftButtonLayout;
    
    @Override
    protected final void initViews() {
        starFragment = (StarFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_star);
        
        titleText = (TextView) findViewById(R.id.txtview_title);
        titleText.setSelected(true);
        
        leftButtonLayout = findViewById(R.id.rlayout_left_btn);
        leftButtonLayout.setOnClickListener(new StarActivityCloseListener(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.layout_star);
        
        initViews();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
        String starName = getIntent().getStringExtra("intent_param_star_name");
        
        // Because this runs in onStart, the star is loaded again every time the activity becomes
        // visible; without a name the fragment is left unloaded.
        if (starName != null) {
            String title = String.format(getString(R.string.tvshow_star_title), starName);
            
            titleText.setText(title);
            starFragment.loadStar(starName);
        } else {
            titleText.setText("DATA ERROR");
        }
    }
}
