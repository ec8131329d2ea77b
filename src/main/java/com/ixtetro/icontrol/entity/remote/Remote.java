package com.ixtetro.icontrol.entity.remote;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.entity.AccountEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * An infrared remote: the machine it controls, its keys with their IR codes, and where it came
 * from (library, user, DIY). Saved, sent to the cloud and passed between screens as JSON.
 * style is a RemoteStyle value; diyResolution is the screen a DIY remote was laid out on and langue
 * the Language value it was named in; visibility 0 is a cloud remote only its author sees.
 */
public class Remote extends BaseRemote {

	private String id;
	private String name;
	private String note;
	private String displayText;
	private int style;
	private RemoteMachine machine;
	private List<RemoteKey> keys = new ArrayList<RemoteKey>();
	private ModelEntity model;
	private String model_id;
	private AccountEntity author;
	private String author_id;
	private String mender_id;
	private int ctr_source_type;
	private int source;
	private int visibility;
	private int usedTimes;
	private boolean uei;
	private boolean uploaded;
	private int appVersion;
	private String diyResolution;
	private int langue;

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

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getDisplayText() {
		return displayText;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public RemoteMachine getMachine() {
		return machine;
	}

	public void setMachine(RemoteMachine machine) {
		this.machine = machine;
	}

	public List<RemoteKey> getKeys() {
		return keys;
	}

	public void setKeys(List<RemoteKey> keys) {
		this.keys = keys;
	}

	public ModelEntity getModel() {
		return model;
	}

	public void setModel(ModelEntity model) {
		this.model = model;
	}

	public String getModel_id() {
		return model_id;
	}

	public void setModel_id(String model_id) {
		this.model_id = model_id;
	}

	public AccountEntity getAuthor() {
		return author;
	}

	public void setAuthor(AccountEntity author) {
		this.author = author;
	}

	public String getAuthor_id() {
		return author_id;
	}

	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}

	public String getMender_id() {
		return mender_id;
	}

	public void setMender_id(String mender_id) {
		this.mender_id = mender_id;
	}

	public int getCtr_source_type() {
		return ctr_source_type;
	}

	public void setCtr_source_type(int ctr_source_type) {
		this.ctr_source_type = ctr_source_type;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public int getVisibility() {
		return visibility;
	}

	public void setVisibility(int visibility) {
		this.visibility = visibility;
	}

	public int getUsedTimes() {
		return usedTimes;
	}

	public void setUsedTimes(int usedTimes) {
		this.usedTimes = usedTimes;
	}

	public boolean isUei() {
		return uei;
	}

	public void setUei(boolean uei) {
		this.uei = uei;
	}

	public boolean isUploaded() {
		return uploaded;
	}

	public void setUploaded(boolean uploaded) {
		this.uploaded = uploaded;
	}

	public int getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(int appVersion) {
		this.appVersion = appVersion;
	}

	public String getDiyResolution() {
		return diyResolution;
	}

	public void setDiyResolution(String diyResolution) {
		this.diyResolution = diyResolution;
	}

	public int getLangue() {
		return langue;
	}

	public void setLangue(int langue) {
		this.langue = langue;
	}

	/**
	 * A deep copy, so that editing it (DIY edit, key changes) leaves this remote as it is.
	 */
	@Override
	public Remote clone() {
		return JSON.parseObject(JSON.toJSONString(this), Remote.class);
	}
}
