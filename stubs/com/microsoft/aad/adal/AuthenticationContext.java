/*
 * Stand-in for the Microsoft sign-in library (ADAL), which is a sign-in service and is not rebuilt.
 * acquireToken opens the stand-in's sign-in screen (AuthenticationActivity) for a result, as the
 * library opens its own; the calling activity hands the result back through AcquireTokenRequest,
 * which answers the callback. The token handed out is the e-mail address the user signs in with.
 */
package com.microsoft.aad.adal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationContext {
    static final int REQUEST_CODE = 1001;
    static final String REQUEST_ID = "com.microsoft.aad.adal:RequestId";
    static final String ACCOUNT = "com.microsoft.aad.adal:Account";

    /** Sign-in requests waiting for the sign-in screen's result, by request id. */
    public static final SparseArray<AuthenticationRequestState> pendingRequests = new SparseArray<>();
    private static int lastRequestId;

    private final Context context;
    private final TokenCache cache = new TokenCache();

    public AuthenticationContext(Context context, String authority, boolean validateAuthority) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public TokenCache getCache() {
        return cache;
    }

    public void acquireToken(Activity activity, String resource, String clientId, String redirectUri,
                             PromptBehavior prompt, AuthenticationCallback<AuthenticationResult> callback) {
        AuthenticationResult cached = cache.items.get(clientId);
        if (prompt == PromptBehavior.Auto && cached != null) {
            callback.onSuccess(cached);
            return;
        }
        AuthenticationRequest request;
        synchronized (pendingRequests) {
            request = new AuthenticationRequest(++lastRequestId, clientId);
            pendingRequests.put(request.requestId, new AuthenticationRequestState(request, callback));
        }
        Intent intent = new Intent(activity, AuthenticationActivity.class);
        intent.putExtra(REQUEST_ID, request.requestId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static class AuthenticationRequest {
        final int requestId;
        final String clientId;

        AuthenticationRequest(int requestId, String clientId) {
            this.requestId = requestId;
            this.clientId = clientId;
        }
    }

    public static class AuthenticationRequestState {
        public final AuthenticationRequest request;
        final AuthenticationCallback<AuthenticationResult> callback;

        AuthenticationRequestState(AuthenticationRequest request, AuthenticationCallback<AuthenticationResult> callback) {
            this.request = request;
            this.callback = callback;
        }
    }

    /** The results of earlier sign-ins, by client id. */
    public static class TokenCache {
        final Map<String, AuthenticationResult> items = new HashMap<>();

        public void removeAll() {
            items.clear();
        }
    }
}
