/*
 * Reports the outcome of an authorization as either success or refusal.
 */
package com.braletro.stbkread.callback;

public interface AuthCallBack {
    void onAuthSuccess();

    void onAuthReject();
}
