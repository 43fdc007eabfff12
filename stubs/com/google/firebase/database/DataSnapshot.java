/*
 * Replacement for the Firebase Realtime Database client's snapshot of one child: its key and its
 * value, an object as HashMap<String, Object>.
 */
package com.google.firebase.database;

public class DataSnapshot {
	
	private final String key;
	private final Object value;
	
	DataSnapshot(String _key, Object _value) {
		key = _key;
		value = _value;
	}
	
	public String getKey() {
		return key;
	}
	
	/**
	 * This only casts the value; the real client converts the value to the type the indicator
	 * names.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> _type) {
		return (T) value;
	}
}
