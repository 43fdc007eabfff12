/*
 * Stand-in for the StartApp ad SDK's ad, handed to an AdDisplayListener.
 */
package com.startapp.sdk.adsbase;

public class Ad {
}
