/*
 * Two outcomes of the activation: onSuccess when it worked, onFail otherwise.
 */
package com.syvetor.vipgift;

/**
 * Result of the device activation started by LaunchActivity.
 */
public interface ActivateCallback {
    void onSuccess();

    void onFail();
}
