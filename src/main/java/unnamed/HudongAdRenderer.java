/*
 * Adapts a HudongAdInfo to the BaseAdPresenter contract by reading its label and image through the
 * inherited adData. Attaching a view wires click handling and reports the ad as shown. Several
 * getters return fixed values (type 0, null description, button text and view, false validity), so
 * callers must handle nulls from this presenter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdInfo;
import com.telmeno.core.adcore.core.IAdListener;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class HudongAdRenderer extends BaseAdPresenter<HudongAdInfo> {

    public HudongAdRenderer(HudongAdInfo adInfo, IAdListener listener) {
        super(adInfo, listener);
    }

    /**
     * Binds the click listener before dispatching the show event. Listeners told the ad was shown
     * can therefore rely on clicks already being handled on adView.
     */
    @Override
    public void onViewAttached(ViewGroup adContainer, View adView) {
        long startTime = System.currentTimeMillis();
        adData.bindClickListener(adView);
        dispatchAdShowed();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185902L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepare() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185902L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185902L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = adData.getLabel();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185902L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185902L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * @return 广告内容图片
     */
    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = adData.getImage();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185902L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        List<String> imgUrls = new ArrayList<>();
        imgUrls.add(adData.getImage());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185902L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imgUrls;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185902L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185902L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public String getSourceName() {
        long startTime = System.currentTimeMillis();
        String sourceName = adData.getLabel();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185902L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceName;
    }

    @Override
    public String getLogoUrl() {
        long startTime = System.currentTimeMillis();
        String logoUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185902L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoUrl;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185902L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
