/*
 * Stand-in for Firebase Instance ID's result, which no registry here serves: the type that
 * HomeActivity's cloud_onCompleteListener takes.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
	
	/**
	 * The real interface also declares getId.
	 */
	String getToken();
}
