package com.ixtetro.icontrol;

/**
 * Hands the topic to the help content once its fragment transaction ran.
 */
final class ShowHelpTopicRunnable implements Runnable {
    final HelpActivity activity;
    final HelpTopic topic;

    ShowHelpTopicRunnable(HelpActivity activity, HelpTopic topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public final void run() {
        if (activity.helpFragment != null) {
            activity.helpFragment.showTopic(topic);
        }
    }
}
