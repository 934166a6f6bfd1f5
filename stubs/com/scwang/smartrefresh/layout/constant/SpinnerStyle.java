/*
 * Stand-in for SmartRefreshLayout 1.x's header styles (not served): Translate moves the header with the pull,
 * Scale stretches it.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * The library also has FixedBehind, FixedFront and MatchLayout styles.
     */
    Translate, Scale
}
