package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdPolicy {
    String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 是否阻断广告加载
     * @param placementId 广告位
     * @param adSource    广告源
     * @param adCode      广告源对应的广告id
     * @return           0:不阻断
     */
    int shouldBlock(String placementId, String adSource, String adCode, boolean isVideoEnd, boolean hasShownRewardAd);

    /**
     * 广告展示通知
     * @param placementId 广告位
     * @param adSource    广告源
     * @param adCode      广告源对应的广告id
     */
    void onAdShow(String placementId, String adSource, String adCode);

    /**
     * 广告数据更新
     * @param placementId 广告位
     * @param adCode      广告源对应的广告id
     * @param adSource    广告源
     * @param errorCode   错误码
     * @param errorMessage 错误信息
     */
    void onAdUpdate(String placementId, String adCode, String adSource,
                    int errorCode, String errorMessage);
}
