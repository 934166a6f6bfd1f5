/*
 * Draws a run of text in its own color and size as a replacement span. It measures with the same
 * derived paint it draws with and centres the text vertically in the line.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class ColoredTextSpan extends ReplacementSpan {

    private float textSize;

    private int textColor;

    public ColoredTextSpan(int textColor, float textSize) {
        this.textColor = textColor;
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence charSequence = text.subSequence(start, end);
        // The width comes from a copy of the line's paint with this span's size and color, so it
        // matches what draw renders.
        TextPaint textPaint = createTextPaint(paint);
        return (int) textPaint.measureText(charSequence.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence charSequence = text.subSequence(start, end);
        TextPaint textPaint = createTextPaint(paint);
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        // Shifts the baseline by the gap between the middle of the text and the middle of the
        // line, using integer division. With top 0, bottom 60, y 45, ascent -30 and descent 8, the
        // gap is 34 - 30 = 4, so the baseline is 41 and the text spans 11 to 49 around 30.
        canvas.drawText(charSequence.toString(), x, y - ((metrics.descent + y + y + metrics.ascent) / 2 - (bottom + top) / 2), textPaint);
    }

    private TextPaint createTextPaint(Paint paint) {
        // The incoming paint is copied, so the line's own paint keeps its size and color.
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        return textPaint;
    }

}
