package com.ixtetro.icontrol;

import com.assistant.icontrol.R;

/**
 * The topics of the help page, with the title each is listed under.
 */
public enum HelpTopic {
    ADD_REMOTE(R.string.txt_app_help_add_remote),
    DIY_REMOTE(R.string.txt_app_help_diy_remote),
    DOWNLOAD_REMOTES(R.string.txt_app_help_download_remote),
    MANAGE_REMOTES(R.string.txt_app_help_manage_remote),
    FAVORITE_SETTING(R.string.txt_app_help_favorite_setting),
    CHANGE_ROOM(R.string.txt_app_help_change_room),
    TV(R.string.txt_app_help_tv);

    private final int titleRes;

    HelpTopic(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
