/*
 * Decides whether a JSON string describes an app-download ad and, if so, acts on it. canHandle
 * reads two fields from the JSON and parses both as AdPlanDto: the first must carry download info
 * for the string to count as handled, and the second supplies the plan that is acted on. If the
 * target package is installed, the app is launched; otherwise the handler opens a market link or
 * falls back to handleDownload. handleDownload chooses between a confirmation screen and starting
 * the download through MustangDownloadManager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadManager;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;

public class AdDownloadHandler extends AbstractHandler{

    /**
     * Returns true once the first field's plan has download info, even if the second field's plan
     * lacks it. Input that is not JSON, or any exception while parsing or acting, is printed and
     * gives false.
     */
    @Override
    public boolean canHandle(Context context, String  url) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject aLinkData = new JSONObject(url);
            String action = aLinkData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && JSON.parseObject(action, AdPlanDto.class).getCommonAdDownloadInfo() != null) {
                String data = aLinkData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdPlanDto adPlanDto = JSON.parseObject(data, AdPlanDto.class);
                CommonAdDownloadInfo commonAdDownloadInfo= adPlanDto.getCommonAdDownloadInfo();
                if (commonAdDownloadInfo != null) {
                    // An installed package is opened instead of downloaded.
                    if (PackageUtils.isPackageInstalled(context, commonAdDownloadInfo.getPackageName())) {
                        PackageUtils.launchApp(context, commonAdDownloadInfo.getPackageName());
                        MustangDownloadManager.getInstance(context).onDownloadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), commonAdDownloadInfo.getPackageName());
                    } else {
                        // For a market jump, the Uri is a decoded prefix followed by the package
                        // name.
                        if (commonAdDownloadInfo.isJumpMarket()) {
                            try {
                                Uri  uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + commonAdDownloadInfo.getPackageName());
                                Intent  intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                                // The context may not be an Activity, and Android requires this
                                // flag to start an activity from such a context.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If the market intent cannot be started, for example because no
                                // app resolves it, the plan is downloaded instead.
                                handleDownload(context,adPlanDto);
                            }
                        } else {
                            handleDownload(context,adPlanDto);
                        }
                    }
                }
                // elapsed-time log; the threshold is never reached in practice
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1675909186053L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // This is reached whether or not the second plan had download info.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909186053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Requires download info on the plan, since its URL is read without a null check.
     */
    private void handleDownload(Context context,AdPlanDto adPlanDto) {
        long startTime = System.currentTimeMillis();
        CommonAdDownloadInfo commonAdDownloadInfo= adPlanDto.getCommonAdDownloadInfo();
        // The confirmation path is taken only when the file is not already downloaded and the plan
        // asks for notification. If a download of that URL is already running, nothing happens. In
        // every other case, such as a file already on disk or no notification wanted, the download
        // manager is called directly.
        if (!DownloadManager2.isFileDownloaded(commonAdDownloadInfo.getDownloadUrl()) && commonAdDownloadInfo.isNeedNotify()) {
            if (!DownloadManager2.isDownloading(commonAdDownloadInfo.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                // The whole plan is passed to the confirmation screen so that it can start the
                // same download later.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adPlanDto);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PackageUtils.safeStartActivity(context, intent);
            }
        } else {
            MustangDownloadManager.getInstance(context).startDownload(adPlanDto);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909186053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
