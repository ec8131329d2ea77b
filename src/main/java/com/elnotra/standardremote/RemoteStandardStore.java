/*
 * Keeps the known standard names and a boolean status per name in AppPreferences as JSON text. One
 * shared instance loads the name list on its first getInstance call and keeps it in memory.
 * addName and removeName rewrite the stored list and broadcast intent_action_update_bt. saveStatus
 * and getStatus read the statuses back from preferences on every call, so the statuses field only
 * mirrors the last read.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class RemoteStandardStore {
	
	private static RemoteStandardStore instance=null;
	private List<String> names=new ArrayList<String>();
	private Context context;
	private List<NameStatusItem> statuses=new ArrayList<NameStatusItem>();
	
	private RemoteStandardStore(Context context){
		this.context=context;
	}
	
	/**
	 * The first call keeps the given context, which the broadcasts in addName and removeName use,
	 * and loads the saved name list; later calls ignore their argument and return that same
	 * instance.
	 */
	public static RemoteStandardStore getInstance(Context context){
		if(instance==null){
			synchronized(RemoteStandardStore.class){
				instance=new RemoteStandardStore(context);
				String json=AppPreferences.getInstance().getPreferences().getString("vaiable_standard_list", "");
				if(json!=null&&json.length()>0){
					instance.names=JSON.parseObject(json, List.class);
				}
			}
		}
		return instance;
	}
	
	public static String getLastStandard(){
		return AppPreferences.getInstance().getPreferences().getString("vaiable_last_standard", "");
	}
	
	public final List<String> getNames(){
		return this.names;
	}
	
	public final void saveStatus(String name,boolean status){
		AppPreferences preferences=AppPreferences.getInstance();
		String statusJson=preferences.getPreferences().getString("vaiable_standard_status", "");
		boolean exist=false;
		if(statusJson!=null&&statusJson.length()>0){
			statuses=JSON.parseArray(statusJson, NameStatusItem.class);
			// Every entry with this name is updated; when there is none, a new entry is appended.
			// For example, stored [a:true] followed by saveStatus(b,false) saves [a:true,
			// b:false].
			for(NameStatusItem item:statuses){
				if(item.getName().equals(name)){
					exist=true;
					item.setStatus(status);
				}
			}
		}
		if(!exist){
			NameStatusItem item=new NameStatusItem();
			item.setStatus(status);
			item.setName(name);
			if(statuses==null)statuses=new ArrayList<NameStatusItem>();
			statuses.add(item);
		}
		String statuesText=JSON.toJSONString(statuses);
		preferences.getPreferences().edit().putString("vaiable_standard_status", statuesText).commit();
	}

	/**
	 * A name already present is not added twice, but the list is still saved, the name still
	 * becomes the last standard and the broadcast still goes out; the result is always true.
	 */
	public final boolean addName(String name){
		if(!names.contains(name)){
			names.add(name);
		}
		String json=JSON.toJSONString(names);
		AppPreferences preferences=AppPreferences.getInstance();
		preferences.getPreferences().edit().putString("vaiable_standard_list", json).commit();
		preferences.getPreferences().edit().putString("vaiable_last_standard", name).commit();
		Intent intent=new Intent("intent_action_update_bt");
		context.sendBroadcast(intent);
		return true;
	}
	
	public final boolean getStatus(String name){
		AppPreferences preferences=AppPreferences.getInstance();
		String statusJson=preferences.getPreferences().getString("vaiable_standard_status", "");
		if(statusJson!=null&&statusJson.length()>0){
			statuses=JSON.parseArray(statusJson, NameStatusItem.class);
			for(NameStatusItem item:statuses){
				if(item.getName().equals(name)){
					return item.getStatus();
				}
			}
		}
		// Default when the name has no stored entry or nothing has been stored yet.
		return true;
	}

	public final boolean removeName(String name) {
		names.remove(name);
		String json=JSON.toJSONString(names);
		AppPreferences.getInstance().getPreferences().edit().putString("vaiable_standard_list", json).commit();
		Intent intent=new Intent("intent_action_update_bt");
		context.sendBroadcast(intent);
		return true;
	}
}
