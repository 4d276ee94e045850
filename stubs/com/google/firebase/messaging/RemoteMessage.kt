/*
 * Stand-in for Firebase Cloud Messaging's message: the data payload the app reads (its "default"
 * entry holds the message JSON).
 */
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
