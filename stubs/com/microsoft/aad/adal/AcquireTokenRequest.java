/*
 * Stand-in for the Microsoft sign-in library (ADAL): finishes a sign-in request from the sign-in
 * screen's result, which the calling activity hands on from its onActivityResult.
 */
package com.microsoft.aad.adal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AcquireTokenRequest {
    private final AuthenticationContext authContext;
    private final AuthenticationContext.AuthenticationRequest request;

    public AcquireTokenRequest(Context context, AuthenticationContext authContext,
                               AuthenticationContext.AuthenticationRequest request) {
        this.authContext = authContext;
        this.request = request;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AuthenticationContext.AuthenticationRequestState state;
        synchronized (AuthenticationContext.pendingRequests) {
            state = AuthenticationContext.pendingRequests.get(request.requestId);
            AuthenticationContext.pendingRequests.remove(request.requestId);
        }
        if (state == null || requestCode != AuthenticationContext.REQUEST_CODE) return;
        // Every outcome other than RESULT_OK with a non-empty account reaches the callback as
        // AUTH_FAILED_CANCELLED in this stub. That includes a null intent, which ADAL reports as
        // ON_ACTIVITY_RESULT_INTENT_NULL.
        String account = data == null ? null : data.getStringExtra(AuthenticationContext.ACCOUNT);
        if (resultCode == Activity.RESULT_OK && account != null && !account.isEmpty()) {
            AuthenticationResult result =
                    new AuthenticationResult(account, AuthenticationResult.AuthenticationStatus.Succeeded);
            authContext.getCache().items.put(request.clientId, result);
            state.callback.onSuccess(result);
        } else {
            state.callback.onError(new AuthenticationException(ADALError.AUTH_FAILED_CANCELLED,
                    "The user cancelled the sign-in."));
        }
    }
}
