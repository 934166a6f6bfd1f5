package com.telmeno.core.adcore.ad.view.style;

/**
 * The style a native ad is rendered in (BaseAdPresenter keeps the one it is given).
 */
public interface AdStyle {
}
