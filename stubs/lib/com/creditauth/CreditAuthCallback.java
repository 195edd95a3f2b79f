/*
 * Stand-in for com.creditauth.CreditAuthCallback, the callback of the credit (Zhima) identity
 * check service: how the user's run of the check ended.
 */
package com.creditauth;

public interface CreditAuthCallback {
    void onZhimaResult(boolean isCanceled, boolean isPassed, int errorCode);
}
