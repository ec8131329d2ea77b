/*
 * List adapter that shows search keywords as text rows, at most ten. It reuses recycled row views
 * through a SearchHistoryHolder kept in each view's tag, and setKeywords swaps the list and
 * triggers a redraw.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.assistant.icontrol.R;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * This default is replaced by the constructor argument, so callers must pass a non-null list.
     */
    private List<String> keywords = new ArrayList<String>();
    
    public SearchHistoryAdapter(Context context, List<String> list) {
        this.context = context;
        keywords = list;
    }

    public final void setKeywords(List<String> keywords) {
    	this.keywords = keywords;
    	notifyDataSetChanged();
    }

	@Override
	public final int getCount() {
		// Caps the row count at ten: 15 keywords give 10 rows, and 3 give 3, so the list never
		// asks for positions past 9.
		return keywords.size() <= 10 ? keywords.size() : 10;
	}

	@Override
	public final Object getItem(int position) {
		return keywords.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	} 

	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
		SearchHistoryHolder holder;
        if (convertView == null){ 
        	// A new row inflates the layout once and caches its TextView; recycled rows read the
        	// holder from the tag instead.
        	holder = new SearchHistoryHolder(this);  
        	convertView = LayoutInflater.from(context).inflate(  
                    R.layout.list_item_search_history, null);  
        	holder.textView = (TextView)convertView.findViewById(R.id.txt_search);
        	convertView.setTag(holder);   
              
        }else{
        	holder = (SearchHistoryHolder)convertView.getTag();    
        }  
        
        TextView textView = holder.textView;
        textView.setText(keywords.get(position));
		return convertView;
	} 
}
