/*
 * Parses the URL into a Uri and lets ARouter open the matching page from the given context.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 按路由地址打开页面
 */
public class RouteHelper {

    public static void navigateToUrl(String url, Context context) {
        ARouter.getInstance().build(Uri.parse(url)).navigation(context);
    }
}
