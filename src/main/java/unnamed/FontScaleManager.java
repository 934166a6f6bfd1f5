/*
 * Picks an app font scale from the system font scale and writes it into a Resources configuration.
 * updateScale reads the system value only on its first call and buckets it into targetScale and a
 * rounded scaleValue. Later calls reuse these cached values for the life of the singleton.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.webkit.WebView;

import java.math.BigDecimal;

public class FontScaleManager {

    /**
     * -1 marks a scale that has not been read yet.
     */
    private float systemScale = -1.0f;
    private float targetScale = -1.0f;
    private double scaleValue;

    public static FontScaleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 静态内部类单例模式
    private static class SingletonHolder {
        private static final FontScaleManager INSTANCE = new FontScaleManager();
    }

    private FontScaleManager() {

    }

    // 初始化系统字体大小和目标字体大小
    private void updateScale(Resources resources) {
        if (systemScale == -1.0f) {
            // 获取系统字体大小
            this.systemScale = resources.getConfiguration().fontScale;
            if (targetScale == -1.0f) {
                // Up to 1.04 maps to 1.0, up to 1.29 maps to 1.15, and anything above maps to 1.3.
                // For example, a system scale of 1.1 gives 1.15.
                if (systemScale <= 1.04) {
                    targetScale = 1.0f;
                } else if (systemScale <= 1.29) {
                    targetScale = 1.15f;
                } else {
                    targetScale = 1.3f;
                }
                // 保留两位小数
                scaleValue = new BigDecimal(targetScale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
    }

    // 应用字体大小设置
    public Resources applyFontScale(Resources resources, float scale) {
        updateScale(resources);
        // The configuration update is skipped when the scale already matches.
        if (resources.getConfiguration().fontScale != scale) {
            // 应用字体大小设置
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = scale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    // 应用目标字体大小设置
    public Resources applyTargetScale(Resources resources) {
        updateScale(resources);
        return applyFontScale(resources, targetScale);
    }

    // 重置字体大小设置
    public Resources resetFontScale(Resources resources) {
        return applyFontScale(resources, 1.0f);
    }

    public void clear() {

    }

    public double getScaleValue(Resources resources) {
        updateScale(resources);
        return scaleValue;
    }

    // 应用Web字体大小设置
    public void applyWebZoom(WebView webView, String url) {
        // Always sets text zoom to 100 percent, whatever the chosen target scale is.
        webView.getSettings().setTextZoom(100);
    }

}
