package com.ixtetro.icontrol.entity.remote;

import com.ixtetro.IJsonable;

/**
 * A remote model template (a key layout a DIY remote starts from), with its name in simplified
 * Chinese, traditional Chinese and English. A multi-model remote drives several machines.
 */
public class ModelEntity implements IJsonable {

	private String id;
	private String name;
	private String twName;
	private String enName;
	private CtrModelType ctrModelType;
	private boolean multiModel;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTwName() {
		return twName;
	}

	public void setTwName(String twName) {
		this.twName = twName;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public CtrModelType getCtrModelType() {
		return ctrModelType;
	}

	public void setCtrModelType(CtrModelType ctrModelType) {
		this.ctrModelType = ctrModelType;
	}

	public boolean isMultiModel() {
		return multiModel;
	}

	public void setMultiModel(boolean multiModel) {
		this.multiModel = multiModel;
	}

}
