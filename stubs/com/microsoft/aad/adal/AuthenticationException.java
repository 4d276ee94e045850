/*
 * Stand-in for the Microsoft sign-in library (ADAL): a failed sign-in, with its error code and,
 * for a failed service call, the HTTP status and headers (none in the stand-in).
 */
package com.microsoft.aad.adal;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AuthenticationException extends Exception {
    private final ADALError code;

    public AuthenticationException(ADALError code, String message) {
        super(message);
        this.code = code;
    }

    public ADALError getCode() {
        return code;
    }

    public int getServiceStatusCode() {
        return 0;
    }

    public Map<String, List<String>> getHttpResponseHeaders() {
        return Collections.emptyMap();
    }
}
