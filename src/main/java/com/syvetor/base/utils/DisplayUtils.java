/*
 * Holds process-wide display state in static fields and converts sizes between dp, px and
 * design-relative units. init or initDisplayMetrics must first run with a Context; it copies
 * DisplayMetrics into density, screen size and scale factors, then reads touch slop. It then calls
 * readRealScreenSize, which gets the full display size through reflection and sets orientation.
 * Callers set content and window sizes separately, and they stay -1 until then. The bitmap helpers
 * are stateless: masking an image by a mask's alpha, circular cropping, Base64 round trips, text
 * stroke and an easing curve.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 类描述：一些工具方法
 */
public class DisplayUtils {

	/** 手机上的像素密度 (例: 0.75, 1, 1.5, 2) */
	public static float density = 1.0f;
	/**
	 * Stays 0 until initDisplayMetrics copies metrics.densityDpi.
	 */
	public static int densityDpi;          // 160 dpi
	public static int screenWidth;
	public static int screenHeight;
	public static float scaledDensity;
	/**
	 * Default used until initDisplayMetrics replaces it with the system's scaled touch slop.
	 */
	public static int touchSlop = 15;       // 认为滑动的横竖像素差
	/** 设计图为的大小(宽) */
	public static int designWidth;
	/** 设计图为的大小(高) */
	public static int designHeight;
	/** 屏幕方向 */
	public static int orientation;
	/** 屏幕方向取值 */
	public static final int ORIENTATION_LANDSCAPE	= 1;
	public static final int ORIENTATION_PORTRAIT = 2;
	/**
	 * Caches the reflected class so Class.forName runs at most once across repeated
	 * readRealScreenSize calls.
	 */
	private static Class displayClass;
	/**
	 * 内容区域大小
	 */
	private static int contentWidth = -1;
	/**
	 * -1 marks "not set yet"; scaleToContentWidth/Height and isPortrait read these values without
	 * checking.
	 */
	private static int contentHeight = -1;
	/**
	 * Remain -1 until setWindowSize is called.
	 */
	private static int windowWidth = -1;
	private static int windowHeight = -1;
	/** 宽高缩放比例 */
	private static float scaleX = 1, scaleY = 1;


	/**
	 * Adding 0.5 before the int cast rounds non-negative values: 3 dp at density 1.5 gives 4.5 +
	 * 0.5, which is 5.
	 */
	public static int dpToPx(float paramFloat) {
		return (int) (0.5F + paramFloat * density);
	}

	public static float dpToPxFloat(float paramFloat) {
		return paramFloat * density;
	}

	/**
	 * Example: 100 px at density 3 is 33.33 + 0.5, cast to 33.
	 */
	public static int pxToDp(float px) {
		return (int) ((px / density) + 0.5f);
	}

	/**
	 * Drops the fraction instead of rounding: 3 dp at density 1.5 gives 4.
	 */
	public static int dpToPxTruncated(float paramFloat) {
		return (int) (paramFloat * density);
	}

	public static void setContentSize(int contentWidth, int contentHeight) {
		DisplayUtils.contentWidth = contentWidth;
		DisplayUtils.contentHeight = contentHeight;
	}

	/**
	 * 外层容器尺寸（显示屏）
	 */
	public static void setWindowSize(int windowWidth, int windowHeight) {
		DisplayUtils.windowHeight = windowHeight;
		DisplayUtils.windowWidth = windowWidth;
	}

	/**
	 * 获得窗口宽度，使用前保证调用过setWindowSize方法
	 */
	public static int getWindowWidth() {
		return windowWidth;
	}

	/**
	 * 获得窗口高度，使用前保证调用过setWindowSize方法
	 */
	public static int getWindowHeight() {
		return windowHeight;
	}

	public static int pxToDpTruncated(float paramFloat) {
		return (int) (paramFloat / density);
	}

	/**
	 *
	 * @param value value总是处于0~1之间
	 */
	public static int scaleToContentWidth(float value) {
		// With contentWidth still -1, any positive value gives 0 or a negative result.
		return (int) (value * contentWidth);
	}

	/**
	 *
	 * @param value value总是处于0~1之间
	 */
	public static int scaleToContentHeight(float value) {
		return (int) (value * contentHeight);
	}

	public static int scaleWidth(int width) {
		// A ratio of 0 or 1 means no scaling, so the width comes back unchanged before init and on
		// screens whose integer ratio is 1.
		if (scaleX == 0 || scaleX == 1) {
			return width;
		}
		return (int) (width * scaleX);
	}

	public static int scaleHeight(int height) {
		if (scaleY == 0 || scaleY == 1) {
			return height;
		}
		return (int) (height * scaleY);
	}

	private static boolean initialized = false;

	/**
	 * initialized is set only inside initDisplayMetrics after its null checks pass, so a call with
	 * a null Context leaves it false and a later call will try again.
	 */
	public static void init(Context context) {
		if (initialized) {
			return;
		}
		initDisplayMetrics(context);
	}

	/**
	 * 设置 density , densityDpi , scaledDensity
	 */
	public static void initDisplayMetrics(Context context) {
		// Returning here leaves every field at its default or previous value.
		if (context == null || context.getResources() == null) {
			return;
		}
		initialized = true;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		density = metrics.density;
		scaledDensity = metrics.scaledDensity;
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		densityDpi = metrics.densityDpi;

		//判断是否是横屏
		boolean isLandscape = screenWidth > screenHeight;

		// 计算横屏、竖屏下的长宽比例（整数除法）
		int hTargetHeight  = isLandscape ? 480 : 800;
		int hTargetWidth   = isLandscape ? 800 : 480;
		// Both operands are ints, so the division truncates before widening to float. For example,
		// 1080x1920 portrait gives 1080/480 = 2 and 1920/800 = 2, while 720x1280 gives 1 and 1.
		scaleX = screenWidth / hTargetWidth;
		scaleY = screenHeight / hTargetHeight;

		//初始化获取滑动的横竖像素差
		try {
			// Only Error is caught here; on failure touchSlop keeps its previous value.
			ViewConfiguration conf = ViewConfiguration.get(context);
			if (conf != null) touchSlop = conf.getScaledTouchSlop();
		} catch (Error err) {}

		// Must run after screenWidth and screenHeight are set, because the real-size offsets are
		// computed from them.
		readRealScreenSize(context);
	}
	private static void readRealScreenSize(Context context) {
		if (context != null) {
			WindowManager localWindowManager = context.getSystemService(WindowManager.class);
			Display localDisplay = localWindowManager.getDefaultDisplay();
			try {
				if (displayClass == null) {
					displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				Point point3 = new Point();

				// 通过反射读取屏幕真实尺寸
				Method sizeMethod = displayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class);
				// The reflected method fills point3 in place with the display size.
				sizeMethod.invoke(localDisplay, point3);
				int displayWidth = 0;
				int displayHeight = 0;
				displayWidth = point3.x;
				displayHeight = point3.y;

				realWidth = displayWidth;
				realHeight = displayHeight;

				// The offset is the part of the display that the metrics exclude. Example: real
				// 1080x2340 against metrics 1080x2210 gives a height offset of 130 and a width
				// offset of 0.
				realWidthOffset = displayWidth - DisplayUtils.getScreenWidth();
				realHeightOffset = displayHeight - DisplayUtils.getScreenHeight();
			} catch (Exception ex) {
				// On any reflection failure the real size falls back to the metrics size;
				// realWidthOffset is not reset and keeps its earlier value.
				realWidth = getScreenWidth();
				realHeight = getScreenHeight();
				realHeightOffset = 0;
			}

		}
		// Runs even when context is null, using whatever real sizes are already stored.
		orientation = computeOrientation();

	}
	public static int computeOrientation(){
		int orientation = 0;
		// A square display, and the initial 0x0 state, both count as portrait.
		if ( realWidth > realHeight){
			orientation = DisplayUtils.ORIENTATION_LANDSCAPE;
		} else {
			orientation = DisplayUtils.ORIENTATION_PORTRAIT;
		}
		return orientation;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static int getContentWidth() {
		return contentWidth;
	}

	public static int getContentHeight() {
		return contentHeight;
	}

	public static boolean isPortrait() {
		// Uses the content size, not the real size; equal sides or an unset -1 x -1 content size
		// both give false.
		return contentWidth < contentHeight;
	}

	private static int realWidth = 0;
	private static int realHeight = 0;
	private static int realWidthOffset = 0;     //有导航栏的硬件，真实宽度减去屏幕宽度
	private static int realHeightOffset = 0;    //有导航栏的硬件，真实高度减去屏幕高度

	public static int getRealWidth() {
		return realWidth;
	}

	public static int getRealHeight() {
		return realHeight;
	}

	public static int getRealWidthOffset() {
		return realWidthOffset;
	}

	public static int getRealHeightOffset() {
		return realHeightOffset;
	}

	/**
	 * <p>
	 * 描述：通过两个drawable生成一个新的drawable
	 * <p>
	 */
	public static BitmapDrawable applyMaskDrawables(Context context, Drawable srcDrawable, Drawable maskDrawable) {
		// Drawables that are not BitmapDrawable are rasterized at their intrinsic size. Any
		// exception along the way turns into a null result.
		try {
			Bitmap srcBm = null;
			Bitmap maskBm = null;
			if (srcDrawable != null) {
				if (srcDrawable instanceof BitmapDrawable) {
					srcBm = ((BitmapDrawable) srcDrawable).getBitmap();
				} else {
					srcBm = DisplayUtils.drawableToBitmap(srcDrawable);
				}
			}
			if (maskDrawable != null) {
				if (maskDrawable instanceof BitmapDrawable) {
					maskBm = ((BitmapDrawable) maskDrawable).getBitmap();
				} else {
					maskBm = DisplayUtils.drawableToBitmap(maskDrawable);
				}
			}

			// A null maskDrawable leaves maskBm null, and applyMaskBitmap then returns null.
			BitmapDrawable bmpDrawable = applyMaskBitmap(context, srcBm, maskBm);
			return bmpDrawable;
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * <p>
	 * 描述：通过一个bitmap和一个drawable生成一个新的drawable
	 * <p>
	 */
	public static BitmapDrawable applyMaskDrawable(Context context, Bitmap srcBm, Drawable maskDrawable) {
		try {
			Bitmap maskBm = null;
			if (maskDrawable != null) {
				if (maskDrawable instanceof BitmapDrawable) {
					maskBm = ((BitmapDrawable) maskDrawable).getBitmap();
				} else {
					maskBm = DisplayUtils.drawableToBitmap(maskDrawable);
				}
			}

			BitmapDrawable bmpDrawable = applyMaskBitmap(context, srcBm, maskBm);
			return bmpDrawable;
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * <p>
	 * 描述：通过两个bitmap生成一个新的drawable
	 * <p>
	 */
	public static BitmapDrawable applyMaskBitmap(Context context, Bitmap srcBitmap, Bitmap maskBitmap) {
		// The mask is required because its width and height define the output bitmap size.
		if (maskBitmap == null) {
			return null;
		}
		try {
			Bitmap maskedImage = null;
			int width = maskBitmap.getWidth();
			int height = maskBitmap.getHeight();
			maskedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas mCanvas = new Canvas(maskedImage);

			// With no source image, the canvas stays transparent, so the DST_IN pass yields a
			// fully transparent result.
			if (srcBitmap != null) {
				int bmpWidth = srcBitmap.getWidth();
				int bmpHeight = srcBitmap.getHeight();
				if (bmpWidth == 0 || bmpHeight == 0) {
					return null;
				}
				Matrix matrix = new Matrix();
				float scale = 1.0f;
				int SY = 0;
				int SX = 0;
				// Center-crops the source to a square by trimming half the excess from each side
				// of the longer dimension. The square is then scaled to the mask's height (wide
				// source) or width (tall source). Example: a 400x300 source with a 150x100 mask
				// gives SX = 50, a 300x300 crop and a scale of 1/3, so the square is 100x100.
				if (bmpWidth > bmpHeight) {
					SX = (bmpWidth - bmpHeight) / 2;
					scale = height / (float) bmpHeight;
				} else {
					SY = (bmpHeight - bmpWidth) / 2;
					scale = width / (float) bmpWidth;
				}

				matrix.postScale(scale, scale);

				Bitmap scaledBitmap = Bitmap.createBitmap(srcBitmap, SX, SY, bmpWidth - 2 * SX, bmpHeight - 2 * SY, matrix, true);
				// The vertical offset takes the whole gap, so the image sits at the bottom, while
				// the horizontal offset is halved to center it. In the 150x100 example, offsetY is
				// 0 and offsetX is 25.
				int offsetY = Math.max(0, height - scaledBitmap.getHeight());
				int offsetX = Math.max(0, (width - scaledBitmap.getWidth()) / 2);
				if ( scaledBitmap != null && !scaledBitmap.isRecycled()) {
					mCanvas.drawBitmap(scaledBitmap, offsetX, offsetY, null);
				}
			}

			Paint paint = new Paint();
			// DST_IN keeps the pixels already drawn only where the mask has alpha, scaled by that
			// alpha, so the mask's shape cuts out the image.
			PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
			paint.setXfermode(porterDuffXfermode);
			if ( ! maskBitmap.isRecycled() ) {
				mCanvas.drawBitmap(maskBitmap, 0, 0, paint);
			}

			// Uses the Context's resources for density, so context must be non-null; otherwise the
			// catch returns null.
			return new BitmapDrawable(context.getResources(), maskedImage);
		} catch (Exception ex) {
			return null;
		}
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (null == drawable) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		int intrinsicWidth = drawable.getIntrinsicWidth();
		int intrinsicHeight = drawable.getIntrinsicHeight();

		Bitmap bitmap = null;
		try{
			// -1 is PixelFormat.OPAQUE, so fully opaque drawables get the smaller RGB_565 config
			// and all others keep alpha with ARGB_8888.
			bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		}catch (OutOfMemoryError memoryError){
			//出现内存溢出时同一返回null,使用此工具方法时避免程序crash.上线后上层使用者需要注意返回bitmap是否为null.
			return null;
		}

		Canvas canvas = new Canvas(bitmap);
		// Drawable.draw paints into its bounds, so the bounds are set to the bitmap size before
		// drawing.
		drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap toCircleBitmap(Bitmap bitmap){
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int mWidth;
		float radius;
		float leftPadding;
		float right;
		float mHeight;
		// Crops to a centered square whose side is the shorter dimension. Example: 300x200 gives
		// radius 100, leftPadding 50, source rect 50..250 by 0..200, and a 200x200 output.
		if (width <= height) {
			radius = (float) (width / 2);
			mWidth = width;
			leftPadding = 0;
			right = width;
			mHeight = width;
		} else {
			radius = (float) (height / 2);
			mWidth = height;
			leftPadding = (width - height) / 2;
			right = width - leftPadding;
			mHeight = height;
		}
		Bitmap output = Bitmap.createBitmap(mWidth, mWidth, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();


		final Rect src = new Rect((int) leftPadding, 0, (int) right, (int) mHeight);
		final Rect dst = new Rect(0, 0, (int) mHeight, (int) mHeight);
		final RectF rectF = new RectF(dst);
		paint.setAntiAlias(true);

		// Clears the output to fully transparent so the area outside the circle stays see-through.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);

		canvas.drawCircle(radius, radius, radius, paint);
		// SRC_IN keeps the bitmap only where the circle was drawn; the fill color matters only for
		// its full alpha.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);

		return output;
	}
	/**bitmap转Base64
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				// JPEG at quality 100 discards any alpha channel; a null bitmap yields a null
				// result.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				baos.flush();
				baos.close();

				// ByteArrayOutputStream keeps its bytes after close, so reading them here and
				// closing again in finally are both harmless.
				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	/**base64转为bitmap
	 */
	public static Bitmap base64ToBitmap(String base64String) {
		byte[] bitmapArray;
		// Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
		// returns null when the bytes are not a decodable image.
		bitmapArray = Base64.decode(base64String, Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
		return bitmap;
	}

	/**
	 * Levels 1 to 4 map directly to stroke widths of 1 to 4 px.
	 */
	public static void setTextStrokeLevel1( TextView tv ) {
		setTextStrokeWidth( tv , 1 );
	}
	public static void setTextStrokeLevel2( TextView tv ) {
		setTextStrokeWidth( tv , 2 );
	}
	public static void setTextStrokeLevel3( TextView tv ) {
		setTextStrokeWidth( tv , 3 );
	}
	public static void setTextStrokeLevel4( TextView tv ) {
		setTextStrokeWidth( tv , 4 );
	}
	public static void setTextStrokeWidth( TextView tv , int width ) {
		// Negative widths are clamped to 0. The style change stays on the TextView's own Paint for
		// all later drawing.
		if ( width < 0 ) width = 0;
		tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		tv.getPaint().setStrokeWidth( width );
	}


	/**
	 *
	 * @param sValue		原始值
	 * @param sWidth		设计图宽度
	 * @param tWidth		真实屏幕宽度
	 */
	public static int proportionalValue( float sValue, float sWidth, float tWidth){

		// Scales a design value by the screen-to-design width ratio: 100 at design width 750 on a
		// 1080 px screen gives 144.
		return (int) (sValue*(tWidth/sWidth));
	}

	public static float easeOutCubic(float b, float c, float t) {
		// t is a normalized 0..1 progress that moves the value from b to c. Example: b = 0, c =
		// 100, t = 0.5 gives 100 × (1 − 0.125), which is 87.5.
		return ( c - b ) * (1f - (1f - t) * (1f - t) * (1f - t)) + b;
	}
}
