/*
 * Acts on one scene ad request, given a context and its parameters.
 */
package com.syvetor.business.scenead;

import android.content.Context;

public interface SceneAdHandler {
    void handle(Context context, SceneAdParams params);
}
