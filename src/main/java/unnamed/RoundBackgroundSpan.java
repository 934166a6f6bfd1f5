/*
 * Draws a text run inside a rounded rectangle with its own text size, padding and colours, like a
 * badge inside spanned text. The builder sets the geometry and one of three background styles
 * (fill, stroke or gradient), and the last style setter called wins. getSize measures the text at
 * the span's size and adds padding and extra width. draw reconfigures the shared Paint, paints the
 * box and then the vertically centred text, and finally restores only the paint's colour.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class RoundBackgroundSpan extends ReplacementSpan {

    /**
     * Fixed box height in pixels, independent of the text's own height.
     */
    private int height;
    /**
     * Defaults to 0 unless set. Both measuring and drawing use this size instead of the paint's.
     */
    private int textSize;
    private int padding;
    private int textColor = Color.WHITE;
    private int topOffset;
    private int radius;
    /**
     * Added only to the reported size, so it becomes trailing space outside the drawn box.
     */
    private int extraWidth;

    /**
     * Style codes switched on in draw. Any other value is drawn as fill.
     */
    private final int styleFill = 0x01;
    private final int styleStroke = 0x02;
    private final int styleGradient = 0x03;

    private int style = styleFill;
    private int solidColor = Color.WHITE;
    private int gradientStart = Color.WHITE;
    private int gradientEnd = Color.WHITE;

    private float strokeWidth;

    private RectF bounds = new RectF();

    private RoundBackgroundSpan() {
    }

    // 填充样式
    private void setSolidColor(int color) {
        this.solidColor = color;
        this.style = styleFill;
    }

    // 描边样式
    private void setStroke(int color, float width) {
        // The stroke style reuses solidColor as the outline colour.
        this.solidColor = color;
        this.strokeWidth = width;
        this.style = styleStroke;
    }

    // 渐变样式
    private void setGradient(int colorStart, int colorEnd) {
        // solidColor is left unchanged and is ignored while the gradient style is active.
        this.gradientStart = colorStart;
        this.gradientEnd = colorEnd;
        this.style = styleGradient;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The paint is shared with the surrounding text, so its size is swapped in for measuring
        // and then put back.
        float originTextSize = paint.getTextSize();
        paint.setTextSize(textSize);
        // Example: 40 px of text, padding 8 and extraWidth 4 give 40 + 16 + 4 = 60.
        int size = (int) paint.measureText(text, start, end) + padding * 2 + extraWidth;
        paint.setTextSize(originTextSize);
        return size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        int paintColor = paint.getColor();

        switch (style) {
            case styleGradient:
                // The gradient runs from the box's left edge at the line top to its right edge at
                // the line bottom. Its width is getSize minus extraWidth, and getSize restores the
                // text size it changes.
                paint.setShader(new LinearGradient(x, top, x + getSize(paint, text, start, end, null) - extraWidth, bottom, gradientStart, gradientEnd, Shader.TileMode.CLAMP));
                paint.setStyle(Paint.Style.FILL);
                break;
            case styleStroke:
                paint.setColor(solidColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                break;
            case styleFill:
            default:
                paint.setColor(solidColor);
                paint.setStyle(Paint.Style.FILL);
                break;
        }
        // Set before measuring so the box width and the text use the span's size.
        paint.setTextSize(textSize);

        // The width matches getSize without extraWidth. The vertical extent comes from topOffset
        // and height, not from the line's top and bottom.
        bounds.set(x, top + topOffset,
                x + (int) paint.measureText(text, start, end) + padding * 2, top + topOffset + height
        );
        canvas.drawRoundRect(bounds, radius, radius, paint);
        // Clearing the shader lets the text be drawn in plain textColor.
        paint.setShader(null);

        paint.setColor(textColor);
        // FILL_AND_STROKE with width 0.1 adds only a hairline outline around the glyphs.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.1f);

        // Ascent is negative, so subtracting half of (descent + ascent) moves the baseline below
        // the box centre. Example: top 0, offset 0, height 40, ascent -30 and descent 8 give 20 -
        // (-11) = 31.
        float baseline = top + topOffset + (height / 2) - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, start, end, x + padding, baseline, paint);

        // Restores the caller's colour. The style, stroke width and text size stay as set here.
        paint.setColor(paintColor);
    }

    public static class RoundBackgroundSpanBuilder {
        private RoundBackgroundSpan span;

        private RoundBackgroundSpanBuilder(RoundBackgroundSpan span) {
            this.span = span;
        }

        /**
         * Height is the only value required up front; everything else keeps its default until set.
         */
        public RoundBackgroundSpanBuilder(int height) {
            this(new RoundBackgroundSpan());
            span.height = height;
        }

        public RoundBackgroundSpanBuilder setTextColor(int textColor) {
            span.textColor = textColor;
            return this;
        }

        public RoundBackgroundSpanBuilder setTextSize(int textSize) {
            span.textSize = textSize;
            return this;
        }

        public RoundBackgroundSpanBuilder setPadding(int padding) {
            span.padding = padding;
            return this;
        }

        public RoundBackgroundSpanBuilder setTopOffset(int topOffset) {
            span.topOffset = topOffset;
            return this;
        }

        public RoundBackgroundSpanBuilder setRadius(int radius) {
            span.radius = radius;
            return this;
        }

        public RoundBackgroundSpanBuilder setExtraWidth(int width) {
            span.extraWidth = width;
            return this;
        }

        public RoundBackgroundSpanBuilder setSolidColor(int color) {
            span.setSolidColor(color);
            return this;
        }

        public RoundBackgroundSpanBuilder setStroke(int color, float width) {
            span.setStroke(color, width);
            return this;
        }

        public RoundBackgroundSpanBuilder setGradient(int colorStart, int colorEnd) {
            span.setGradient(colorStart, colorEnd);
            return this;
        }

        public RoundBackgroundSpan build() {
            return span;
        }
    }
}
