/*
 * Replacement for the Firebase Realtime Database client's node reference. A listener gets the
 * node's children as one read of GET <database URL>/<path>.json, with the URL taken from the
 * default FirebaseApp's options. The request runs off the main thread; the listener is called on
 * the main thread, as the real client does.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DatabaseReference {
	
	private static final int NETWORK_ERROR = -24;
	private static final int UNKNOWN_ERROR = -999;
	
	private final String path;
	private final Set<ChildEventListener> listeners = new HashSet<>();
	
	DatabaseReference(String _path) {
		path = _path;
	}
	
	/**
	 * Calls onChildAdded once for each child of the node, with the key of the child before it, or
	 * onCancelled when the read fails. The read starts from the main thread's queue, so that a
	 * FirebaseApp that the caller initialises right after this call is there.
	 */
	public ChildEventListener addChildEventListener(final ChildEventListener _listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		listeners.add(_listener);
		// Reads only once. The real client keeps the listener attached and reports later changes
		// through onChildChanged, onChildRemoved and onChildMoved.
		main.post(() -> new Thread(() -> read(main, _listener)).start());
		return _listener;
	}
	
	/** A removed listener is called no more, even for a read that is under way. */
	public void removeEventListener(ChildEventListener _listener) {
		listeners.remove(_listener);
	}
	
	private void read(Handler _main, ChildEventListener _listener) {
		final List<DataSnapshot> children = new ArrayList<>();
		try {
			String url = FirebaseApp.getInstance().getOptions().getDatabaseUrl() + "/" + path + ".json";
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			String body = text(connection.getInputStream()).trim();
			if (!body.equals("null")) {
				JSONObject node = new JSONObject(body);
				// Children come in the order JSONObject.keys yields. The real client sorts them by
				// key by default, so previousChildName can differ.
				for (Iterator<String> keys = node.keys(); keys.hasNext();) {
					String key = keys.next();
					children.add(new DataSnapshot(key, value(node.get(key))));
				}
			}
		} catch (IOException | JSONException | RuntimeException e) {
			final DatabaseError error = new DatabaseError(e instanceof JSONException ? UNKNOWN_ERROR : NETWORK_ERROR, "Read of " + path + " failed: " + e);
			_main.post(() -> {
				if (listeners.contains(_listener)) {
					_listener.onCancelled(error);
				}
			});
			return;
		}
		_main.post(() -> {
			String previous = null;
			for (DataSnapshot child : children) {
				if (!listeners.contains(_listener)) {
					return;
				}
				_listener.onChildAdded(child, previous);
				previous = child.getKey();
			}
		});
	}
	
	private static String text(InputStream _in) throws IOException {
		try (InputStream in = _in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		}
	}
	
	/** An object becomes a HashMap and an array an ArrayList, as the real client gives them. */
	private static Object value(Object _json) throws JSONException {
		if (_json instanceof JSONObject) {
			JSONObject object = (JSONObject) _json;
			HashMap<String, Object> map = new HashMap<>();
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, value(object.get(key)));
			}
			return map;
		}
		if (_json instanceof JSONArray) {
			JSONArray array = (JSONArray) _json;
			ArrayList<Object> list = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				list.add(value(array.get(i)));
			}
			return list;
		}
		// Numbers stay as org.json parsed them, such as Integer for 2. The real client gives whole
		// numbers as Long and other numbers as Double.
		return _json == JSONObject.NULL ? null : _json;
	}
}
