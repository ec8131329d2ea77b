package com.elnotra.view.fragment;

import com.ixtetro.icontrol.HelpTopic;

/**
 * The help page that hosts the topic list and the topic content.
 */
public interface HelpPageListener {

    /**
     * Shows the page's own title again, while the topic list shows.
     */
    void resetTitle();

    void showHelp(HelpTopic topic);
}
