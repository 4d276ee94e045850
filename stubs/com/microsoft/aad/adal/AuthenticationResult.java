/*
 * Stand-in for the Microsoft sign-in library (ADAL): a sign-in's result. The stand-in's access
 * token is the signed-in user's e-mail address (the Graph stand-in in stubs/webservice answers
 * /me for it).
 */
package com.microsoft.aad.adal;

public class AuthenticationResult {
    public enum AuthenticationStatus { Succeeded, Cancelled, Failed }

    private final String accessToken;
    private final AuthenticationStatus status;

    public AuthenticationResult(String accessToken, AuthenticationStatus status) {
        this.accessToken = accessToken;
        this.status = status;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public AuthenticationStatus getStatus() {
        return status;
    }
}
