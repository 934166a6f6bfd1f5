/*
 * Fills a Lottie shape with a linear or radial gradient whose color stops, start point and end
 * point each come from a keyframe animation. The constructor adds this object as an update
 * listener to all three animations and passes each one to layer.a. Each draw then builds or reuses
 * a shader for the current progress and sets it on the inherited paint before the base class
 * draws. Shaders are cached per gradient type under a key built from the three progress values
 * quantized by cacheScale, so frames whose scaled progress rounds the same way share one shader. A
 * color callback registered through addValueCallback replaces the animated colors whenever a
 * shader is built.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientType;

public class GradientFillContent extends BaseLayer {
  private static final int CACHE_SIZE_DIVISOR = 32;

  private final String name;
  private final boolean hidden;
  private final GradientType gradientType;
  private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
  private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
  private final RectF gradientBounds = new RectF();
  private final KeyframeAnimation<com.airbnb.lottie.model.content.c, com.airbnb.lottie.model.content.c> colorStops;
  private final KeyframeAnimation<PointF, PointF> startPoint;
  private final KeyframeAnimation<PointF, PointF> endPoint;
  /**
   * Multiplier applied to progress in getCacheKey. A larger value tells more progress steps apart,
   * so more shaders get cached.
   */
  private final int cacheScale;

  private CallbackAdapter colorCallback;

  public GradientFillContent(
      LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a layer,
      com.airbnb.lottie.model.content.e fill) {
    super(lottieDrawable, layer, fill.h().toPaintCap(),
        fill.i().toPaintJoin(), fill.l(), fill.d(), fill.g(), fill.j(), fill.k());
    this.name = fill.a();
    this.gradientType = fill.b();
    this.hidden = fill.m();
    // The integer cast truncates: a value of 100 gives 3. Anything under 32 gives 0, which makes
    // every progress round to 0 and every frame share the key 17.
    cacheScale = (int) (lottieDrawable.A().f() / CACHE_SIZE_DIVISOR);

    colorStops = fill.c().a();
    colorStops.addUpdateListener(this);
    layer.a(colorStops);

    startPoint = fill.e().a();
    startPoint.addUpdateListener(this);
    layer.a(startPoint);

    endPoint = fill.f().a();
    endPoint.addUpdateListener(this);
    layer.a(endPoint);
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // A hidden fill returns before touching the paint, so none of it is drawn.
    if (hidden) {
      return;
    }
    getBounds(gradientBounds, parentMatrix, false);
    Shader shader = gradientType == GradientType.LINEAR ? createLinearGradient() : createRadialGradient();
    // The gradient is defined in the shape's own coordinates, and the local matrix maps it through
    // parentMatrix.
    shader.setLocalMatrix(parentMatrix);
    paint.setShader(shader);
    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public String getName() {
    return name;
  }

  private LinearGradient createLinearGradient() {
    // If a shader is already cached under the current key it is returned. Otherwise one is built
    // from the current values and stored under that key. createRadialGradient follows the same
    // steps.
    int gradientHash = getCacheKey();
    LinearGradient gradient = linearGradientCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }

    PointF startPoint = this.startPoint.getValue();
    PointF endPoint = this.endPoint.getValue();
    com.airbnb.lottie.model.content.c gradientColor = colorStops.getValue();
    int[] colors = applyColorCallback(gradientColor.b());
    float[] positions = gradientColor.a();

    // CLAMP extends the edge colors beyond the start and end points.
    gradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y,
        colors, positions, Shader.TileMode.CLAMP);
    linearGradientCache.put(gradientHash, gradient);
    return gradient;
  }

  private RadialGradient createRadialGradient() {
    int gradientHash = getCacheKey();
    RadialGradient gradient = radialGradientCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }

    PointF startPoint = this.startPoint.getValue();
    PointF endPoint = this.endPoint.getValue();
    com.airbnb.lottie.model.content.c gradientColor = colorStops.getValue();
    int[] colors = applyColorCallback(gradientColor.b());
    float[] positions = gradientColor.a();
    float x0 = startPoint.x;
    float y0 = startPoint.y;
    float x1 = endPoint.x;
    float y1 = endPoint.y;
    // The start point is the centre, and its distance to the end point is the radius: a start of
    // (0,0) and an end of (3,4) give a radius of 5.
    float r = (float) Math.hypot(x1 - x0, y1 - y0);
    gradient = new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
    radialGradientCache.put(gradientHash, gradient);
    return gradient;
  }

  /**
   * Gets an integer hash code for the gradient defined by the start point, end point and colors.
   */
  private int getCacheKey() {
    int startPointProgress = Math.round(startPoint.getProgress() * cacheScale);
    int endPointProgress = Math.round(endPoint.getProgress() * cacheScale);
    int colorProgress = Math.round(colorStops.getProgress() * cacheScale);
    // Each progress value is scaled and rounded, and each non-zero term is multiplied into the
    // hash. With cacheScale 10 and progress values 0.42, 0.0 and 0.5, the terms are 4, 0 and 5,
    // giving 17 * 31 * 4 = 2108 and then 2108 * 31 * 5 = 326740.
    int hash = 17;
    // A zero term is skipped instead of multiplied in, since multiplying by it would make the hash
    // 0.
    if (startPointProgress != 0) {
      hash = hash * 31 * startPointProgress;
    }
    if (endPointProgress != 0) {
      hash = hash * 31 * endPointProgress;
    }
    if (colorProgress != 0) {
      hash = hash * 31 * colorProgress;
    }
    return hash;
  }

  private int[] applyColorCallback(int[] colors) {
    // Without a color callback, the animated colors pass through unchanged.
    if (colorCallback != null) {
      Integer[] callbackColors = (Integer[]) colorCallback.getValue();
      // When the lengths match, the given array is overwritten in place. Otherwise a new array
      // sized to the callback's colors is used, so 3 stops with 2 callback colors yield 2 colors.
      if (colors.length == callbackColors.length) {
        for (int i = 0; i < colors.length; i++) {
          colors[i] = callbackColors[i];
        }
      } else {
        // The callback supplied a different number of colors
        colors = new int[callbackColors.length];
        for (int i = 0; i < callbackColors.length; i++) {
          colors[i] = callbackColors[i];
        }
      }
    }
    return colors;
  }

  @Override public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    // Only the n.F property touches colorCallback. The old adapter is passed to
    // animationRegistry.b before it is replaced, and a null callback leaves no color override.
    if (property == com.airbnb.lottie.n.F) {
      if (colorCallback != null) {
        animationRegistry.b(colorCallback);
      }
      if (callback == null) {
        colorCallback = null;
      } else {
        // The new adapter gets this object as update listener, like the keyframe animations, and
        // is passed to animationRegistry.a.
        colorCallback = new CallbackAdapter<>(callback);
        colorCallback.addUpdateListener(this);
        animationRegistry.a(colorCallback);
      }
    }
  }
}
