package com.elnotra.view.fragment;

import com.ixtetro.icontrol.tv.entity.TvForenotice;

/**
 * The host of ForenoticeFragment: told which forenotice the user picked in the grid.
 */
public interface ForenoticeSelectListener {

    void onSelectedForenoticeChanged(TvForenotice forenotice);
}
