package com.ixtetro.icontrol.entity.remote;

import com.ixtetro.IJsonable;

import java.util.ArrayList;
import java.util.List;

/**
 * One key of a remote: its function, the IR codes it sends and where it sits on the layout.
 * controller_id is the remote the key belongs to; controller_src_id the remote its codes were
 * taken from (a bound TV key, a favourite channel, a macro). protocol > 0 marks an air conditioner
 * key whose code is computed from the AC state instead of stored.
 */
public class RemoteKey implements IJsonable {

	private String id;
	private KeyType keyType;
	private String displayText;
	private int protocol;
	private List<InfraredCode> infrareds;
	/** Never null: the layouts and the custom key panel read it as a list. */
	private List<KeyPosition> positions = new ArrayList<KeyPosition>();
	private String remarks;
	private String controller_id;
	private String controller_src_id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public KeyType getKeyType() {
		return keyType;
	}

	public void setKeyType(KeyType keyType) {
		this.keyType = keyType;
	}

	public String getDisplayText() {
		return displayText;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public int getProtocol() {
		return protocol;
	}

	public void setProtocol(int protocol) {
		this.protocol = protocol;
	}

	public List<InfraredCode> getInfrareds() {
		return infrareds;
	}

	public void setInfrareds(List<InfraredCode> infrareds) {
		this.infrareds = infrareds;
	}

	public List<KeyPosition> getPositions() {
		return positions;
	}

	public void setPositions(List<KeyPosition> positions) {
		this.positions = positions;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getController_id() {
		return controller_id;
	}

	public void setController_id(String controller_id) {
		this.controller_id = controller_id;
	}

	public String getController_src_id() {
		return controller_src_id;
	}

	public void setController_src_id(String controller_src_id) {
		this.controller_src_id = controller_src_id;
	}

}
