/*
 * Stand-in for the Microsoft sign-in library (ADAL): the callback a sign-in request answers.
 */
package com.microsoft.aad.adal;

public interface AuthenticationCallback<T> {
    void onSuccess(T result);

    void onError(Exception exc);
}
