/*
 * Replacement for the Firebase Realtime Database client, which no registry here serves. It reads
 * the database in its REST form (see DatabaseReference), from the server replacement in
 * stubs/server or any server that answers the same way.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
	
	private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
	
	/** Needs no FirebaseApp yet: the database URL is read when a read runs. */
	public static FirebaseDatabase getInstance() {
		// The real getInstance throws when no default FirebaseApp is initialised.
		return INSTANCE;
	}
	
	public DatabaseReference getReference(String _path) {
		return new DatabaseReference(_path);
	}
}
