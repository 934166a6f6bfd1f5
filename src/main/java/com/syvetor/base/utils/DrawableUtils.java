/*
 * Loads resource drawables with bounds already set to their intrinsic size so they can be drawn
 * directly. Also appends a suffix to an image name when it contains one marker substring and
 * neither of two others.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {

	public static Drawable getBoundedDrawable(Context context, int resourceID) {
		Drawable drawable = context.getResources().getDrawable(resourceID);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

		return drawable;
	}
	/**
	 * 名称满足条件时在末尾追加后缀
	 */
	public static String ensureSuffix( String originImgName ) {
		// A null name throws here; a name that fails any of the three checks is returned
		// unchanged.
		if (originImgName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
				&& !originImgName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
				&& !originImgName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			originImgName += StringDecoder.decode(new byte[]{}, new byte[]{});
		}

		return originImgName;
	}
}
