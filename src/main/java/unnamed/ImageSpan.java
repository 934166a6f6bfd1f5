/*
 * Draws a bitmap inline in text as a replacement span. The bitmap is scaled to a fixed height, and
 * its width follows the bitmap's aspect ratio. A builder supplies the bitmap, computes the draw
 * width and sets the offsets. Layout then asks getSize for that width plus the end padding, and
 * draw paints the whole bitmap into a rectangle placed from the line top.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class ImageSpan extends ReplacementSpan {
    private Bitmap bitmap;
    /**
     * Derived from drawHeight and the bitmap's aspect ratio, truncated by integer division.
     */
    private int drawWidth;
    private int drawHeight;

    private int verticalOffset;
    /**
     * Horizontal space reserved after the image. It is counted in getSize but nothing is drawn
     * there.
     */
    private int endPadding;

    /**
     * Both rectangles are reused on every draw call, so draw allocates nothing.
     */
    private RectF bounds = new RectF();
    private Rect sourceRect = new Rect();

    private ImageSpan() {
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The font metrics are left untouched, so the line height comes from the surrounding text
        // and not from drawHeight.
        return drawWidth + endPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Placed relative to the line top rather than the baseline, and shifted down by
        // verticalOffset.
        bounds.set(x,
                top + verticalOffset,
                x + drawWidth,
                top + verticalOffset + drawHeight
        );

        // The source is the whole bitmap, so the full image is scaled into bounds.
        sourceRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(bitmap, sourceRect, bounds, paint);
    }

    public static class ImageSpanBuilder {
        private ImageSpan span;

        private ImageSpanBuilder(ImageSpan span) {
            this.span = span;
        }

        public ImageSpanBuilder(Context context, int resId, int drawHeight) {
            this(new ImageSpan());
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            span.bitmap = bitmap;

            span.drawHeight = drawHeight;
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // Example: drawHeight 48 with a 100x50 bitmap gives 48*100/50 = 96. The bitmap height
            // must be nonzero, and the resource must decode to a bitmap.
            span.drawWidth = drawHeight * bitmapWidth / bitmapHeight;
        }

        public ImageSpanBuilder(Bitmap bitmap, int drawHeight) {
            this(new ImageSpan());
            span.bitmap = bitmap;
            span.drawHeight = drawHeight;
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // Uses the same width rule as the resource constructor, applied to a bitmap the caller
            // already holds.
            span.drawWidth = drawHeight * bitmapWidth / bitmapHeight;
        }

        public ImageSpanBuilder setVerticalOffset(int verticalOffset) {
            span.verticalOffset = verticalOffset;
            return this;
        }

        public ImageSpanBuilder setEndPadding(int endPadding) {
            span.endPadding = endPadding;
            return this;
        }

        /**
         * Returns the same span each time, so setter calls made after build still change that
         * span.
         */
        public ImageSpan build() {
            return span;
        }
    }
}
