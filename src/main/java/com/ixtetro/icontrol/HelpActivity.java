/*
 * Help screen that starts on a DefaultHelpFragment and swaps in a HelpContentFragment when
 * showHelp receives a topic, setting a matching title. Back while the content fragment is visible
 * returns to the default fragment instead of leaving. onStart puts the default fragment back each
 * time the activity comes to the foreground. The title view is injected through @ViewById.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.elnotra.view.fragment.DefaultHelpFragment;
import com.elnotra.view.fragment.HelpContentFragment;
import com.elnotra.view.fragment.HelpPageListener;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(com.assistant.icontrol.R.layout.activity_help)
public class HelpActivity extends IControlBaseActivity
        implements HelpPageListener
{

    @ViewById(com.assistant.icontrol.R.id.txtview_title)
    TextView titleText;
    HelpContentFragment helpFragment;

    @Override
    public final void resetTitle()
    {
        titleText.setText(getString(com.assistant.icontrol.R.string.txt_app_help));
    }

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
    }

    @Override
    public final void showHelp(HelpTopic topic)
    {
        // A null topic leaves the current fragment and title unchanged.
        if (topic == null) {
            return;
        }

        // The content fragment is kept between topics and is recreated only after onBackPressed
        // clears it.
        if (helpFragment == null) {
            helpFragment = new HelpContentFragment();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.assistant.icontrol.R.id.fragment_help_content, helpFragment);
        transaction.commit();
        // The topic is handed over through a post on the title view, so the fragment receives it
        // on a later main-thread pass, not during this call.
        titleText.post(new ShowHelpTopicRunnable(this, topic));

        switch (topic)
        {
            case ADD_REMOTE:
                titleText.setText(getString(com.assistant.icontrol.R.string.txt_app_help_add_remote));
                break;
            case DIY_REMOTE:
                titleText.setText(getString(com.assistant.icontrol.R.string.txt_app_help_diy_remote));
                break;
            case DOWNLOAD_REMOTES:
                titleText.setText(getString(com.assistant.icontrol.R.string.txt_app_help_download_remote));
                break;
            case MANAGE_REMOTES:
                titleText.setText(getString(com.assistant.icontrol.R.string.txt_app_help_manage_remote));
                break;
            case FAVORITE_SETTING:
                titleText.setText(getString(com.assistant.icontrol.R.string.txt_app_help_favorite_setting));
                break;
            case CHANGE_ROOM:
                titleText.setText(getString(com.assistant.icontrol.R.string.txt_app_help_change_room));
                break;
            // Every topic not listed above gets the TV help title.
            default:
                titleText.setText(getString(com.assistant.icontrol.R.string.txt_app_help_tv));
                break;
        }
    }

    @Override
    protected final void initViews()
    {
        DefaultHelpFragment defaultFragment = new DefaultHelpFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.assistant.icontrol.R.id.fragment_help_content, defaultFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open topic: the default fragment is restored and helpFragment is
        // cleared, so the next showHelp builds a fresh one. Only otherwise does back leave the
        // activity.
        if ((helpFragment != null) && (helpFragment.isVisible()))
        {
            initViews();
            helpFragment = null;
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Each restart shows the default page and drops any topic shown before the activity
        // stopped. helpFragment is not cleared here.
        initViews();
    }
}
