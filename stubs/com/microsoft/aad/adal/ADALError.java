/*
 * Stand-in for the Microsoft sign-in library (ADAL), which is a sign-in service and is not rebuilt:
 * the error codes the app's sign-in code compares against.
 */
package com.microsoft.aad.adal;

public enum ADALError {
    ON_ACTIVITY_RESULT_INTENT_NULL,
    AUTH_FAILED_CANCELLED,
    AUTH_FAILED_NO_TOKEN,
    NO_NETWORK_CONNECTION_POWER_OPTIMIZATION
}
