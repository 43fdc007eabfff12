/*
 * Replacement for the Firebase Realtime Database client's type token: the type that
 * DataSnapshot.getValue gives.
 */
package com.google.firebase.database;

/**
 * Captures no type argument, unlike the real class.
 */
public abstract class GenericTypeIndicator<T> {
}
