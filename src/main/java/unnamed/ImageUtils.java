/*
 * Places bitmaps and drawables into a canvas rectangle by tiling, stretching, fitting centered or
 * cropping to fill, and builds new bitmaps by layering drawables, rounding corners,
 * center-cropping, rotating, scaling and PNG-encoding. It also decodes downsampled images from
 * files with their EXIF rotation applied, and resolves Uris to file-system paths. drawDrawable
 * picks tileBitmap, drawBitmapStretched or drawBitmapCentered by mode, and tileBitmap itself falls
 * back to stretching for oversized bitmaps. decodeRotatedBitmap chains getExifRotation,
 * decodeSampledBitmap and rotateBitmap, while getFilePath hands off to getDocumentPath, which uses
 * the authority checks and getDataColumn. Only constants are shared between calls, and every
 * public method measures its own wall-clock time.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stateless static helpers; callers own every Bitmap, Canvas, Paint and Matrix they pass in, and
 * the methods that return bitmaps allocate new ones except where noted.
 */
public class ImageUtils {
    /**
     * Mode values understood by drawDrawable; any other int makes drawDrawable draw nothing for a
     * bitmap drawable.
     */
    public static final int TILE_MODE = 0;
    public static final int STRETCH_MODE = 1;
    public static final int CENTER_MODE = 2;

    /**
     * Log tag used by the scaleBitmap failure messages.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Fills the rectangle with copies of the bitmap at its natural size, starting at the
     * rectangle's top-left corner. If the bitmap is wider or taller than the rectangle, it is
     * stretched to the rectangle instead, so at least one whole copy always shows. Example: a
     * 40x40 bitmap in a 100x60 area repeats 2.5 times across and 1.5 times down.
     */
    public static void tileBitmap(Canvas canvas, Bitmap bm, int left, int top, int right, int bottom, Paint paint) {
        long t0 = System.currentTimeMillis();
        int bmWidth = bm.getWidth();
        int maxWidth = right - left;
        if(bmWidth > maxWidth) {
            drawBitmapStretched(canvas, bm, left, top, right, bottom, paint);
        }else {
            int bmHeight = bm.getHeight();
            int maxHeight = bottom - top;
            if(bmHeight > maxHeight) {
                drawBitmapStretched(canvas, bm, left, top, right, bottom, paint);
            }else {
                // The rect starts at 0,0 because the canvas is translated to left/top below, which
                // also anchors the shader's repeat grid at the rectangle's corner rather than at
                // the canvas origin.
                final Rect rect = new Rect(0, 0, maxWidth, maxHeight);
                BitmapShader mShader = new BitmapShader(bm, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                // The caller's shader is saved and put back after drawing so the shared Paint is
                // left as it came in.
                Shader oldShader = paint.getShader();
                paint.setShader(mShader);
                canvas.save();
                canvas.translate(left, top);
                canvas.drawRect(rect, paint);
                paint.setShader(oldShader);
                canvas.restore();
            }
        }
        long t1 = System.currentTimeMillis();
        // Elapsed milliseconds are printed with a decoded suffix only when they exceed this fixed
        // threshold; the same check ends every method below.
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Draws the bitmap centered in the rectangle, keeping its aspect ratio. It shrinks the bitmap
     * to fit only when it is larger than the rectangle in either dimension and never enlarges a
     * smaller one, so small bitmaps leave empty margins.
     */
    public static void drawBitmapCentered(Canvas canvas, Bitmap bm, int left, int top, int right, int bottom, Paint paint) {
        long t0 = System.currentTimeMillis();
        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();
        int maxWidth = right - left;
        int maxHeight = bottom - top;
        canvas.save();
        if(bmWidth > maxWidth || bmHeight > maxHeight) {
            float scale;
            // Cross-multiplying compares the aspect ratios without division: when the rectangle is
            // relatively wider than the bitmap, height is the limiting side. Example: a 200x100
            // bitmap in 100x100 gives 10000 > 20000 false, so the width scale 0.5 makes it 100x50,
            // offset down by 25.
            if (maxWidth * bmHeight > maxHeight * bmWidth) {
                scale = (float) maxHeight / (float) bmHeight;
                bmWidth = (int) (bmWidth * scale);
                bmHeight = (int) (bmHeight * scale);
                // The offset is computed from the already-scaled size and applied before
                // canvas.scale, so it is in screen pixels while the later draw at 0,0 happens in
                // scaled bitmap coordinates.
                canvas.translate(left + (maxWidth - bmWidth) / 2, top + (maxHeight - bmHeight) / 2);
                canvas.scale(scale, scale);
            } else {
                scale = (float) maxWidth / (float) bmWidth;
                bmWidth = (int) (bmWidth * scale);
                bmHeight = (int) (bmHeight * scale);
                canvas.translate(left + (maxWidth - bmWidth) / 2, top + (maxHeight - bmHeight) / 2);
                canvas.scale(scale, scale);
            }
        }else {
            // The bitmap already fits, so it is only offset; integer halving puts an odd leftover
            // pixel on the right or bottom side.
            canvas.translate(left + (maxWidth - bmWidth) / 2, top + (maxHeight - bmHeight) / 2);
        }
        canvas.drawBitmap(bm, 0, 0, paint);
        canvas.restore();
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Scales x and y independently so the bitmap exactly covers the rectangle, distorting its
     * aspect ratio when the two shapes differ. Example: a 50x100 bitmap into 200x200 uses xScale 4
     * and yScale 2.
     */
    public static void drawBitmapStretched(Canvas canvas, Bitmap bm, int left, int top, int right, int bottom, Paint paint) {
        long t0 = System.currentTimeMillis();
        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();
        int maxWidth = right - left;
        int maxHeight = bottom - top;
        float xScale = (float) maxWidth / (float) bmWidth;
        float yScale = (float) maxHeight / (float) bmHeight;
        // save/restore keeps the translate and scale from leaking into later drawing on the
        // caller's canvas.
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(xScale, yScale);
        canvas.drawBitmap(bm, 0, 0, paint);
        canvas.restore();
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overwrites the matrix so it maps bitmap pixels onto the rectangle. preScale makes the scale
     * apply before the translation, so the scaling happens in bitmap space and the result starts
     * exactly at left/top. The 1.01 factor makes the mapped bitmap 1% larger than the rectangle: a
     * 100px-wide bitmap into a 200px width gives xScale 2.02 and ends 2px past the right edge.
     */
    public static void setScaleMatrix(Matrix mMatrix, int bmWidth, int bmHeight, int left, int top, int right, int bottom) {
        long t0 = System.currentTimeMillis();
        mMatrix.setTranslate(left, top);
        int maxWidth = right - left;
        int maxHeight = bottom - top;
        float xScale = (float) (maxWidth * 1.01 / bmWidth);
        float yScale = (float) (maxHeight * 1.01 / bmHeight);
        mMatrix.preScale(xScale, yScale);
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Dispatches by drawable type. A BitmapDrawable is drawn by mode, but only when its bitmap is
     * present and not recycled, because drawing a recycled bitmap throws. A NinePatchDrawable
     * ignores mode and stretches itself to the bounds. Any other drawable type draws nothing.
     */
    public static void drawDrawable(Canvas canvas, Drawable d, int mode, int left, int top, int right, int bottom, Paint paint) {
        long t0 = System.currentTimeMillis();
        if(d instanceof BitmapDrawable) {
            Bitmap bm = ((BitmapDrawable)d).getBitmap();
            if(bm != null && !bm.isRecycled()) {
                switch (mode) {
                    case TILE_MODE:
                        tileBitmap(canvas, bm, left, top, right, bottom, paint);
                        break;
                    case STRETCH_MODE:
                        drawBitmapStretched(canvas, bm, left, top, right, bottom, paint);
                        break;
                    case CENTER_MODE:
                        drawBitmapCentered(canvas, bm, left, top, right, bottom, paint);
                        break;
                }
            }
        }else if(d instanceof NinePatchDrawable) {
            // setBounds changes the drawable's own bounds, so a caller that shares this drawable
            // elsewhere sees the new bounds afterwards.
            d.setBounds(left, top, right, bottom);
            d.draw(canvas);
        }
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Scales the bitmap, keeping its aspect ratio, until it covers the whole rectangle, centers
     * it, and clips away the overflow; unlike drawBitmapCentered it can enlarge the bitmap. A null
     * bitmap draws nothing.
     */
    public static void drawBitmapCropped(Canvas canvas, Bitmap bm, int left, int top, int right, int bottom, Paint paint) {
        long t0 = System.currentTimeMillis();
        if(bm == null) {
            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1675909186070L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();
        int maxWidth = right - left;
        int maxHeight = bottom - top;
        float scale;
        canvas.save();
        // Clipping is set inside the save so the restore below removes it again.
        canvas.clipRect(left, top, right, bottom);
        // The rectangle being relatively wider, or of equal shape, means width decides the scale
        // and height overflows. Example: a 100x200 bitmap into 100x100 gives 20000 >= 10000, scale
        // 1, offset top-50, and the clip removes 50px at the top and at the bottom.
        if (maxWidth * bmHeight >= maxHeight * bmWidth) {
            scale = (float) maxWidth / (float) bmWidth;
            bmWidth = (int) (bmWidth * scale);
            bmHeight = (int) (bmHeight * scale);
            canvas.translate(left + (maxWidth - bmWidth) / 2, top + (maxHeight - bmHeight) / 2);
            canvas.scale(scale, scale);
        } else {
            scale = (float) maxHeight / (float) bmHeight;
            bmWidth = (int) (bmWidth * scale);
            bmHeight = (int) (bmHeight * scale);
            canvas.translate(left + (maxWidth - bmWidth) / 2, top + (maxHeight - bmHeight) / 2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bm, 0, 0, paint);
        canvas.restore();
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Renders the bottom drawable at its intrinsic size into a new ARGB bitmap, then draws the
     * overlay at its intrinsic size near the top-right corner, inset 5dp from the top and right
     * edges. Both drawables must report positive intrinsic sizes, because createBitmap rejects a
     * width or height of zero or less, and the overlay's -1 would shift and clip it. Both
     * drawables have their bounds changed as a side effect.
     */
    public static Drawable overlayTopRight(Context context, Drawable bottom, Drawable overlay) {
        long t0 = System.currentTimeMillis();
        int h = bottom.getIntrinsicHeight();
        int w = bottom.getIntrinsicWidth();

        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);

        int h_drawable = overlay.getIntrinsicHeight();
        int w_drawable = overlay.getIntrinsicWidth();
        bottom.setBounds(0, 0, w, h);
        bottom.draw(canvas);
        canvas.save();
        // The overlay's left edge is placed so its right edge sits 5dp inside the output; an
        // overlay wider than the bottom drawable gets a negative x and is clipped on the left.
        canvas.translate(w - w_drawable - DensityUtils.dpToPx(5.0F),
                DensityUtils.dpToPx(5.0F));
        overlay.setBounds(0, 0, w_drawable, h_drawable);
        overlay.draw(canvas);
        canvas.restore();
        BitmapDrawable output = new BitmapDrawable(out);
        // Setting the target density makes the returned drawable report its intrinsic size for the
        // display's density instead of the default density.
        output.setTargetDensity(context.getResources().getDisplayMetrics());
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    /**
     * Same composition as overlayTopRight, but the overlay is drawn at the top-left corner with no
     * inset, at its own intrinsic size, so an overlay larger than the bottom drawable is clipped
     * to the output bitmap.
     */
    public static Drawable overlayDrawables(Context context, Drawable bottom, Drawable overlay) {
        long t0 = System.currentTimeMillis();
        int h = bottom.getIntrinsicHeight();
        int w = bottom.getIntrinsicWidth();

        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);

        int h_drawable = overlay.getIntrinsicHeight();
        int w_drawable = overlay.getIntrinsicWidth();
        bottom.setBounds(0, 0, w, h);
        bottom.draw(canvas);
        overlay.setBounds(0, 0, w_drawable, h_drawable);
        overlay.draw(canvas);
        BitmapDrawable output = new BitmapDrawable(out);
        output.setTargetDensity(context.getResources().getDisplayMetrics());
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    /**
     * Returns a new bitmap of the same size with corners rounded by radius, leaving the input
     * untouched; null in gives null out. A rounded rectangle is drawn first as a mask, then the
     * bitmap is drawn with SRC_IN, which keeps bitmap pixels only where the mask has coverage, so
     * the corners become transparent.
     */
    public static Bitmap roundCorners(Bitmap bitmap, float radius) {
        long t0 = System.currentTimeMillis();
        if(bitmap == null) {
            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1675909186070L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Bitmap roundBmp = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas roundCanvas = new Canvas(roundBmp);
        Paint mPaint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        /** 去锯齿 */
        mPaint.setAntiAlias(true);
        roundCanvas.drawARGB(0, 0, 0, 0); //清除所有原有的效果
        // Only the mask's full alpha matters: with SRC_IN the visible colors come from the bitmap
        // and the mask supplies coverage, so any opaque color would give the same result.
        mPaint.setColor(0xff424242);
        roundCanvas.drawRoundRect(rectF, radius, radius, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Source and destination rects are the same full-size rect, so the bitmap is copied 1:1
        // through the mask.
        roundCanvas.drawBitmap(bitmap, rect, rect, mPaint);
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return roundBmp;
    }

    /**
     * Produces an outWidth x outHeight bitmap with rounded corners, filled from a centered crop of
     * the source that matches the output's aspect ratio. The source itself is never resized; the
     * crop rect is instead stretched onto the output by drawBitmap. A null bitmap is returned as
     * is.
     */
    public static Bitmap roundCornersCropped(Bitmap bitmap, float radius, int outWidth, int outHeight) {
        long t0 = System.currentTimeMillis();
        if(bitmap == null) {
            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1675909186070L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Rect mrect = new Rect(0, 0, bitmapWidth, bitmapHeight);

        // When the sizes already match, mrect stays the full bitmap and the draw below is a plain
        // 1:1 copy.
        if (bitmapWidth != outWidth || bitmapHeight != outHeight) {
            // Despite their names, sx is the height ratio and sy the width ratio. Starting from sx
            // and switching to sy only when sx leaves the width short picks the ratio that makes
            // the scaled source cover the output in both directions.
            float sx = (float) outHeight / bitmapHeight;
            float sy = (float) outWidth / bitmapWidth;
            float scale = sx;
            if (sx * bitmapWidth < outWidth) {
                scale = sy;
            }
            // Overflow on either side means the source's shape differs from the output's, so the
            // excess is trimmed from the source rect.
            if (scale * bitmapWidth - outWidth > 0
                    || scale * bitmapHeight - outHeight > 0) {
                // Dividing by scale turns the output size back into source pixels. Example: a
                // 200x100 source into 100x100 gives scale 1, width offset 200-100=100 and height
                // offset 0, so mrect becomes (50,0,150,100).
                float offset = bitmapWidth - outWidth / scale;
                int offsetWidth = 0;
                if (offset > 0) {
                    // The cast happens before the division, so the halving is integer division and
                    // rounds down.
                    offsetWidth = (int) offset / 2;
                }
                int offsetHeight = 0;
                offset = bitmapHeight - outHeight / scale;
                if (offset > 0) {
                    offsetHeight = (int) offset / 2;
                }
                mrect.set(offsetWidth, offsetHeight, bitmapWidth - offsetWidth,
                        bitmapHeight - offsetHeight);
            }
        }
        Bitmap roundBmp = Bitmap.createBitmap(outWidth,
                outHeight, Bitmap.Config.ARGB_8888);
        Canvas roundCanvas = new Canvas(roundBmp);
        Paint mPaint = new Paint();
        Rect rect = new Rect(0, 0, roundBmp.getWidth(), roundBmp.getHeight());
        RectF rectF = new RectF(rect);
        /** 去锯齿 */
        mPaint.setAntiAlias(true);
        roundCanvas.drawARGB(0, 0, 0, 0); //清除所有原有的效果
        mPaint.setColor(0xff424242);
        roundCanvas.drawRoundRect(rectF, radius, radius, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Drawing mrect into the full output rect both crops and scales in one step through the
        // rounded mask.
        roundCanvas.drawBitmap(bitmap, mrect, rect, mPaint);
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return roundBmp;
    }

    /**
     * Scales the source, keeping its aspect ratio, until it covers outWidth x outHeight, then cuts
     * the centered window of that size. When the sizes already match, the same bitmap instance is
     * returned unchanged, and null is returned as null.
     */
    public static Bitmap centerCrop(Bitmap bitmap, int outWidth, int outHeight) {
        long t0 = System.currentTimeMillis();
        if(bitmap == null) {
            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1675909186070L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        if (bitmapWidth != outWidth || bitmapHeight != outHeight) {
            Matrix mMatrix = new Matrix();
            // As in roundCornersCropped, sx holds the height ratio and sy the width ratio, and the
            // choice yields the covering scale.
            float sx = (float) outHeight / (float) bitmapHeight;
            float sy = (float) outWidth / (float) bitmapWidth;
            float scale = sx;
            if (sx * bitmapWidth < outWidth) {
                scale = sy;
            }
            mMatrix.postScale(scale, scale);
            // Overflow means a crop is needed after scaling. Example: 400x200 into 100x100 gives
            // scale 0.5, a scaled size of 200x100, a width offset of 50 and a crop at (50,0) of
            // 100x100.
            if (scale * bitmapWidth - outWidth > 0
                    || scale * bitmapHeight - outHeight > 0) {
                // createBitmap with a matrix and filter true returns a new, smoothly resampled
                // bitmap, and the crop below is taken from it rather than from the original.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, mMatrix, true);
                float offset = scale * bitmapWidth - outWidth;
                int offsetWidth = 0;
                if (offset > 0) {
                    offsetWidth = (int) offset / 2;
                }
                int offsetHeight = 0;
                offset = scale * bitmapHeight - outHeight;
                if (offset > 0) {
                    offsetHeight = (int) offset / 2;
                }
                bitmap = Bitmap.createBitmap(bitmap, offsetWidth, offsetHeight, outWidth, outHeight);
                long t1 = System.currentTimeMillis();
                if((t1 - t0) > 1675909186070L) {
                    System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return bitmap;
            } else {
                // No overflow means the scaled source already has the output's shape, so it is
                // returned without cropping.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, mMatrix, true);
                long t1 = System.currentTimeMillis();
                if((t1 - t0) > 1675909186070L) {
                    System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return bitmap;
            }
        }
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }


    /**
     * 加载图片
     *
     * @param  pathName  The complete path name for the file to be decoded.
     * @param reqWidth The width of UI to be set.
     * @param reqHeight The height of UI to be set.
     * @return A new Bitmap object with the desired options.
     */
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        // Decodes in two passes: the first reads only the image's dimensions, and the second
        // decodes pixels with a power-of-two sample size. The loop keeps doubling while one more
        // halving would still leave both sides at or above the request. Example: 4000x3000 with a
        // 1000x700 request steps 1→2→4, then stops because 500 < 1000, giving about 1000x750. A
        // missing file returns null.
        long t0 = System.currentTimeMillis();
        BitmapFactory.Options options;
        Bitmap bitmap = null;
        try {
            File file = new File(pathName);
            options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, BitmapFactory fills outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, options);// 此处的bitmap为null啊，只获取图片的宽高
            CloseUtils.closeIO(inputStream);
            // For data BitmapFactory cannot read, these sizes come back as -1, the loop does not
            // run, and the second decode returns null as well.
            int width = options.outWidth;
            int height = options.outHeight;
            int inSampleSize = 1;
            //宽高压缩一半，面积缩小为原来的四分之一,则循环一次，面积为原来的 1/(2^2k)
            while (width / inSampleSize / 2 >= reqWidth
                    && height / inSampleSize / 2 >= reqHeight) {
                inSampleSize *= 2;
            }
            //最终缩放的inSampleSize才是真实的缩放比例
            options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize; // 设置缩放比例
            // A new stream is opened because the first one was consumed by the bounds pass.
            FileInputStream inputStream2 = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(inputStream2, null, options);
            CloseUtils.closeIO(inputStream2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1675909186070L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }

    /**
     * Combines the two steps: it reads the EXIF rotation, decodes a sampled bitmap, and rotates it
     * only when the rotation is nonzero. The size request is checked against the unrotated image,
     * so for 90 or 270 degrees width and height are compared against the opposite sides of the
     * final bitmap. Any exception, including rotating a null decode result, is printed and gives
     * null.
     */
    public static Bitmap decodeRotatedBitmap(String pathName, int reqWidth, int reqHeight) {
        long t0 = System.currentTimeMillis();
        try {
            int rotatedDegrees = ImageUtils.getExifRotation(pathName);
            Bitmap roateBitmap;
            Bitmap originalBitmap = decodeSampledBitmap(pathName, reqWidth, reqHeight);
            if (rotatedDegrees != 0) {
                roateBitmap = ImageUtils.rotateBitmap(rotatedDegrees, originalBitmap);
            } else {
                roateBitmap = originalBitmap;
            }
            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1675909186070L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return roateBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1675909186070L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

    }

    /**
     * 获取文件信息数据
     *
     * @param  fileName 文件路径
     * @return 旋转角度
     */
    public static int getExifRotation(String fileName) {
        // Maps the EXIF orientation attribute to clockwise degrees of 90, 180 or 270. Normal,
        // missing and mirrored orientations all give 0, and so does a file that cannot be read,
        // since the IOException is only printed. The result is also logged at error level before
        // returning.
        long t0 = System.currentTimeMillis();
        int rotatedDegrees = 0;
        try {
            ExifInterface exifInterface= new ExifInterface(fileName);
            // The tag name and the log strings below are decoded at call time, and
            // ORIENTATION_NORMAL is the default when the tag is absent.
            int orientation = exifInterface.getAttributeInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedDegrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedDegrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedDegrees = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rotatedDegrees);
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rotatedDegrees;
    }

    /**
     * 根据角度 旋转图片
     * @param  rotatedDegrees 旋转角度
     * @param  originalBitmap 原图
     * @return Bitmap
     */
    public static Bitmap rotateBitmap(int rotatedDegrees, Bitmap originalBitmap) {
        // Returns a bitmap rotated by the given degrees about the origin. createBitmap shifts the
        // result so it starts at 0,0, which means 90 or 270 degrees swaps width and height, and
        // filter true smooths non-right angles. originalBitmap must not be null.
        long t0 = System.currentTimeMillis();
        Matrix m = new Matrix();
        m.postRotate(rotatedDegrees);
        Bitmap rotateBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), m, true);
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rotateBitmap;
    }


    public static String getFilePath(final Context context,
                                     final Uri uri){
        // On KitKat and later every Uri goes through getDocumentPath; the older-platform branch
        // below handles only a direct resolver query.
        long t0 = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String documentPath = getDocumentPath(context,uri);
            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1675909186070L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return documentPath;
        }else {
            if (null!=uri){
                // This skips the first ten characters of the Uri string before comparing with a
                // decoded prefix, and a match returns null without querying.
                if (uri.toString().substring(10, uri.toString().length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    long t1 = System.currentTimeMillis();
                    if((t1 - t0) > 1675909186070L) {
                        System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
            }

            String[] projection = {};
            String dataPath=null;
            // The first row's value for projection[0] becomes the path, and the cursor is closed
            // once it has been read.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor!=null){
                cursor.moveToFirst();
                String column = projection[0];
                dataPath = cursor.getString(cursor.getColumnIndex(column));
                cursor.close();
            }

            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1675909186070L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return dataPath;
        }
    }

    /**
     * 解析Uri对应的文件路径（含文档Uri）
     */
    public static String getDocumentPath(final Context context,
                                          final Uri uri){
        // Resolves a path by Uri kind. Document Uris are handled by authority: external storage
        // documents build a path under the external storage directory, numeric-id documents and
        // media documents are looked up through getDataColumn. Other Uris are matched by scheme
        // against two decoded constants. Anything unmatched returns null.
        long t0 = System.currentTimeMillis();
        String dataPath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, uri)){
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator: the first piece is a volume
                // type, and the second is appended to the external storage directory. Any other
                // type leaves dataPath null.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                if ( StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    dataPath= Environment.getExternalStorageDirectory()+StringDecoder.decode(new byte[]{}, new byte[]{})+split[1];
                }
            }
            else if (isNumericIdDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                try {
                    // withAppendedId appends the parsed id as the last path segment of a decoded
                    // base Uri, and that Uri is then queried for its first row.
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

                    dataPath = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // an id that is not a number has no row to read the path from
                }
            }
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                Uri contentUri = null;
                // The type prefix picks the external MediaStore collection for images, video or
                // audio. An unrecognised type leaves contentUri null, and the method returns null
                // without querying.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                // The second id piece is bound as the single selection argument, so the decoded
                // selection is expected to contain one placeholder.
                final String[] selectionArgs = new String[] {split[1]};
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (contentUri != null) {
                    dataPath = getDataColumn(context, contentUri, selection, selectionArgs);
                }
            }
        }
        else if ( StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For this authority the last path segment is returned as the path itself, without
            // querying the provider.
            if (isLastSegmentPathUri(uri)) {
                String lastPathSegment = uri.getLastPathSegment();
                long t1 = System.currentTimeMillis();
                if((t1 - t0) > 1675909186070L) {
                    System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return lastPathSegment;
            }else {
                // Other Uris with a matching scheme are queried directly for their first row.
                String columnPath = getDataColumn(context, uri, null, null);
                long t1 = System.currentTimeMillis();
                if((t1 - t0) > 1675909186070L) {
                    System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return columnPath;
            }
        }
        else if ( StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // The second scheme match returns the Uri's path component unchanged.
            String path = uri.getPath();
            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1675909186070L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }

        // Reached for document Uris with none of the checked authorities, for unmatched schemes,
        // and after the document branches, carrying whatever dataPath they set.
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dataPath;
    }

    /**
     * 查询Uri，返回第一行中指定列的字符串
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        // Queries the Uri and returns one string column from the first row, or null when the query
        // yields no cursor or no rows. getColumnIndexOrThrow throws IllegalArgumentException when
        // the decoded column is missing from the result. The finally block closes the cursor on
        // every path, including the early return and exceptions.
        long t0 = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1675909186070L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one of external storage documents.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        // True only when the authority equals a decoded constant; a Uri without an authority gives
        // null here, and equals(null) is false.
        long t0 = System.currentTimeMillis();
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one of documents addressed by a numeric id.
     */
    public static boolean isNumericIdDocument(Uri uri) {
        // Authority test used by getDocumentPath before treating the document id as a number;
        // false for a null authority.
        long t0 = System.currentTimeMillis();
        boolean matches = StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(uri.getAuthority());
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one of media documents.
     */
    public static boolean isMediaDocument(Uri uri) {
        // Authority test that sends getDocumentPath into the type-prefix lookup in MediaStore;
        // false for a null authority.
        long t0 = System.currentTimeMillis();
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is one whose last path segment is the path.
     */
    public static boolean isLastSegmentPathUri(Uri uri) {
        // Authority test that lets getDocumentPath return the last path segment directly; false
        // for a null authority.
        long t0 = System.currentTimeMillis();
        boolean matches = StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(uri.getAuthority());
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * 将Bitmap压缩为PNG字节数组
     */
    public static byte[] toPngBytes(Bitmap bitmap) {
        // Encodes the bitmap as PNG and returns the bytes. PNG is lossless, so the quality value
        // 100 has no effect. If compression throws, for example on a null bitmap, the exception is
        // printed and null is returned.
        long t0 = System.currentTimeMillis();
        byte[] resultBytes = null;
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            resultBytes = outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1675909186070L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return resultBytes;
    }

    /**
     * 缩放Bitmap到指定宽高，失败时返回null
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int dstWidth,
                                     int dstHeight) {
        // Resizes to exactly dstWidth x dstHeight with filtering and without keeping the aspect
        // ratio. A null input is logged and gives null. A bitmap that already has the target size
        // is returned as the same instance. An OutOfMemoryError or any other exception while
        // scaling is logged and also gives null.
        long t0 = System.currentTimeMillis();
        if (bitmap == null) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1675909186070L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (dstWidth == bitmap.getWidth() && dstHeight == bitmap.getHeight()) {
            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1675909186070L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }

        Bitmap resultBitmap = null;
        try {
            resultBitmap = Bitmap.createScaledBitmap(bitmap, dstWidth,
                    dstHeight, true);
        } catch (OutOfMemoryError err) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultBitmap;
    }

    /**
     * 按比例缩放Bitmap
     */
    public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float scale) {
        // Multiplies both sides by scale and truncates toward zero, then delegates to scaleBitmap.
        // Example: 101x50 at 0.5 gives 50x25. A result that truncates to 0 makes
        // createScaledBitmap throw, which scaleBitmap catches and turns into null. The bitmap must
        // be non-null, since its size is read before scaleBitmap's null check.
        long t0 = System.currentTimeMillis();
        int dstWidth = (int) (bitmap.getWidth() * scale);
        int dstHeight = (int) (bitmap.getHeight() * scale);
        Bitmap result = scaleBitmap(bitmap, dstWidth, dstHeight);
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1675909186070L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
