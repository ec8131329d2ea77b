package com.elnotra.voice.model;

import com.ixtetro.IJsonable;

/**
 * One understanding result of the speech service: the recognised text, the service it belongs to
 * (control, app, video, room, machine), the operation (e.g. launch) and the semantic slots.
 */
public final class VoiceRequest implements IJsonable {

	private String text;
	private String service;
	private String operation;
	private VoiceSemantic semantic;

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final String getService() {
		return service;
	}

	public final void setService(String service) {
		this.service = service;
	}

	public final String getOperation() {
		return operation;
	}

	public final void setOperation(String operation) {
		this.operation = operation;
	}

	public final VoiceSemantic getSemantic() {
		return semantic;
	}

	public final void setSemantic(VoiceSemantic semantic) {
		this.semantic = semantic;
	}
}
