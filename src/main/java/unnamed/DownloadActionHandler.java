package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;

public class DownloadActionHandler extends AbstractHandler {

    @Override
    public boolean canHandle(Context context, String deepLinkParams) {
        long m0 = System.currentTimeMillis();
        boolean handled = false;
        try {
            JSONObject jsonObject = new JSONObject(deepLinkParams);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String infoJson = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    CommonAdDownloadInfo downloadInfo = JSON.parseObject(infoJson, CommonAdDownloadInfo.class);
                    if (downloadInfo != null) {
                        if (PackageUtils.isPackageInstalled(context, downloadInfo.getPackageName())) {
                            PackageUtils.launchApp(context, downloadInfo.getPackageName());
                            ZhikeDownloadManager downloadManager = ZhikeDownloadManager.getInstance(context);
                            downloadManager.onDownloadEnd(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getPackageName());
                        } else {
                            if (downloadInfo.isJumpMarket()) {
                                try {
                                    Uri marketUri = Uri.parse((StringDecoder.decode(new byte[]{}, new byte[]{})) + downloadInfo.getPackageName());
                                    Intent marketIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), marketUri);
                                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(marketIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // market could not be opened, download directly instead
                                    startDownload(context, downloadInfo);
                                }
                            } else {
                                startDownload(context, downloadInfo);
                            }
                        }
                    }
                    handled = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long m1 = System.currentTimeMillis();
        if (m1 - m0 > 1675909186051L) {
            System.out.println((m1 - m0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }

    private void startDownload(Context context, CommonAdDownloadInfo downloadInfo) {
        long m0 = System.currentTimeMillis();
        if (DownloadManager2.isFileDownloaded(downloadInfo.getDownloadUrl())
                || !downloadInfo.isNeedNotify()) {
            ZhikeDownloadManager downloadManager = ZhikeDownloadManager.getInstance(context);
            downloadManager.startDownloadTask(downloadInfo.getDownloadUrl(),
                    downloadInfo.getAppName(),
                    downloadInfo.getPackageName(),
                    downloadInfo.isNeedNotify());

        } else {
            if (!DownloadManager2.isDownloading(downloadInfo.getDownloadUrl())) {
                Intent confirmIntent = new Intent();
                confirmIntent.setClass(context, ConfirmDownloadActivity.class);
                confirmIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo);
                confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PackageUtils.safeStartActivity(context, confirmIntent);
            }
        }
        long m1 = System.currentTimeMillis();
        if (m1 - m0 > 1675909186051L) {
            System.out.println((m1 - m0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
