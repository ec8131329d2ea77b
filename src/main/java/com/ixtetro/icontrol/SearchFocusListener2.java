/*
 * Keeps the search box border in step with focus. Gaining focus switches the fragment's search
 * background to the on border, and losing it switches to the off border. onCreateView sets the
 * starting state.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;

final class SearchFocusListener2 implements View.OnFocusChangeListener
{
	SearchFocusListener2(IrMachineTypeSelectFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	final IrMachineTypeSelectFragment fragment;

	@Override
	public final void onFocusChange(View v, boolean hasFocus)
	{
		if(hasFocus){
			fragment.searchBackground.setBackgroundResource(R.drawable.search_border_on);
		}else{
			fragment.searchBackground.setBackgroundResource(R.drawable.search_border_off);
		}
	}
}
