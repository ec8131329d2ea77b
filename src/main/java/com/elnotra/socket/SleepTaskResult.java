/*
 * Holds a JSON result: an error code, a list of InfraredWave entries under the key sleepBeans, and
 * an enable flag, each bound by its JSONField name.
 */
package com.elnotra.socket;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;
import com.ixtetro.plug.data.InfraredWave;

import java.util.ArrayList;
import java.util.List;

public class SleepTaskResult implements IJsonable{
	@JSONField(name = "errCode")
	public int errCode;
	@JSONField(name = "sleepBeans")
	public List<InfraredWave> sleepBeans = new ArrayList<InfraredWave>();
	@JSONField(name="enable")
	public boolean enable;
}
