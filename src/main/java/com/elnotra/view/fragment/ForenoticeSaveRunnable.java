/*
 * Copies the fragment's forenotice list and appends the given forenotice unless one with the same
 * id is already there. The copy replaces the fragment's list while holding the fragment's lock,
 * and message 1 is then sent to the fragment's handler.
 */
package com.elnotra.view.fragment;

import com.ixtetro.icontrol.tv.entity.TvForenotice;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a forenotice to the fragment's list, once, and has the grid shown again.
 */
final class ForenoticeSaveRunnable implements Runnable {
    final ForenoticeFragment fragment;
    final TvForenotice forenotice;

    ForenoticeSaveRunnable(ForenoticeFragment fragment, TvForenotice forenotice) {
        this.fragment = fragment;
        this.forenotice = forenotice;
    }

    @Override
    public final void run() {
        synchronized (fragment) {
            List<TvForenotice> list = fragment.forenotices == null ? new ArrayList<TvForenotice>()
                    : new ArrayList<TvForenotice>(fragment.forenotices);
            for (TvForenotice kept : list) {
                // Ids are compared with ==, and a duplicate returns early, so no message is sent
                // for it.
                if (kept.getId() == forenotice.getId()) {
                    return;
                }
            }
            list.add(forenotice);
            // The list is replaced rather than changed in place, so this code never alters a list
            // that a reader already holds.
            fragment.forenotices = list;
        }
        fragment.handler.sendEmptyMessage(1);
    }
}
