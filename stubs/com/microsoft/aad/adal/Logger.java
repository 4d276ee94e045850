/*
 * Stand-in for the Microsoft sign-in library (ADAL): its logger, which hands each entry to the
 * app's external logger when one is set, else to logcat.
 */
package com.microsoft.aad.adal;

import android.util.Log;

/**
 * Each static log call goes to the external logger set on the shared instance, or to logcat when
 * none is set.
 */
public class Logger {
    public enum LogLevel { Error, Warn, Info, Verbose }

    public interface ILogger {
        void Log(String tag, String message, String additionalMessage, LogLevel level, ADALError errorCode);
    }

    private static final Logger INSTANCE = new Logger();
    private ILogger externalLogger;

    public static Logger getInstance() {
        return INSTANCE;
    }

    public synchronized void setExternalLogger(ILogger externalLogger) {
        this.externalLogger = externalLogger;
    }

    public static void e(String tag, String message, String additionalMessage, ADALError errorCode) {
        ILogger external = INSTANCE.externalLogger;
        if (external != null) {
            external.Log(tag, message, additionalMessage, LogLevel.Error, errorCode);
        } else {
            Log.e(tag, message + " " + additionalMessage + " " + errorCode);
        }
    }

    public static void v(String tag, String message) {
        ILogger external = INSTANCE.externalLogger;
        if (external != null) {
            external.Log(tag, message, null, LogLevel.Verbose, null);
        } else {
            Log.v(tag, message);
        }
    }
}
