/*
 * Stand-in for Firebase's Kotlin entry point (firebase-*-ktx is not served, and Firebase is not
 * run under Robolectric here): only the object the app's code reaches its services through
 * (Firebase.analytics, Firebase.crashlytics).
 */
package com.google.firebase.ktx

object Firebase
