package com.elnotra.app;

/**
 * A message posted on the EventBus: its id says what happened (0 remotes changed, 1 a remote chosen
 * by voice, 100 reload after a config sync, 30001/30002 TV guide) and the object carries the data.
 */
public class Event {

	private int id;
	private Object object;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
