/*
 * Maps animation progress onto a sine wave that decays exponentially toward 1, giving an elastic
 * settle with one oscillation per period.
 */
package unnamed;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator  {
    private float period;           // 周期

    public ElasticInterpolator(float p) {
        this.period = p;
    }

    @Override
    public float getInterpolation(float x) {
        // At x = 0 the sine term is sin(-π/2) = -1, which gives 0. At x = 1 the factor 2^-10
        // leaves a result very close to 1.
        return (float)(Math.pow(2, -10 * x) * Math.sin(Math.PI * 2 * (x - period / 4) / period) + 1);
    }
}
