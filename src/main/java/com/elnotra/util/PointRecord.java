/*
 * Lazily created singleton that loads point counters from the icontrol_point_record preferences,
 * with allPoints defaulting to 50 and the others to 0, and decides how many points a key is worth.
 */
package com.elnotra.util;

import android.content.SharedPreferences;

public final class PointRecord
{
    private static PointRecord instance;
    private SharedPreferences pointPrefs;
    private boolean pointsEnabled;
    private int bannerPoints;
    private int adWallPoints;
    private int allPoints;
    private int sendTimes;
    private int backPointsNoticeTimes;
    private int pointLimit;

    private PointRecord()
    {
        pointsEnabled = true;
        pointLimit = 16;
        pointPrefs = AppPreferences.getInstance().getPreferences("icontrol_point_record");
        bannerPoints = pointPrefs.getInt("icontrol_banner_point", 0);
        adWallPoints = pointPrefs.getInt("icontrol_ad_wall_point", 0);
        allPoints = pointPrefs.getInt("icontrol_all_point", 50);
        sendTimes = pointPrefs.getInt("icontrol_send_times", 0);
        backPointsNoticeTimes = pointPrefs.getInt("icontro_show_back_points_notices_times", 0);
    }

    public static PointRecord getInstance()
    {
        if (instance == null)
            instance = new PointRecord();
        return instance;
    }

    public final int getPointsFor(String s)
    {
        // A key counts as unused when reading it with a -1 default returns -1; an absent key
        // yields 30 while points are enabled, and any other stored long yields 0.
        if (pointsEnabled && pointPrefs.getLong(s, -1L) == -1L)
            return 30;
        return 0;
    }

    public final void disable()
    {
        // Only the in-memory flag changes; it is not written back to the preferences.
        pointsEnabled = false;
    }
}
