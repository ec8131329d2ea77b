// Stand-in for Umeng auto-update (com.umeng.update), which no registry serves: an update found.
package com.umeng.update;

public class UpdateResponse {

	public String updateLog;
}
