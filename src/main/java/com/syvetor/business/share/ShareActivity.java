/*
 * Shows a share sheet for one web link and passes the chosen target to the share SDK. The JSON in
 * sharecontent, filled from the intent by the generated injector, is parsed into a ShareBean in
 * initView, and a null or unparsable value finishes the activity. Each tap on a target row builds
 * a fresh ShareAction, sets its platform only when a permission or install check passes, fills the
 * content from the bean through loadContent and starts the share. Outcomes come back through
 * umAuthListener and onActivityResult, and onDestroy releases the SDK.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

/**
 * 分享的activity
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {

    private View bgLayout;
    private View shareLayout;
    /**
     * Parsed from sharecontent in initView; it stays null when parsing fails, and then onClick
     * skips sharing.
     */
    private ShareBean mShareBean;

    /**
     * Package-visible so the generated injector can assign it; it holds the JSON text of a
     * ShareBean.
     */
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_share);
        initView();
    }

    private void initView() {


        bgLayout = findViewById(R.id.shareBgLayout);
        // Tapping the backdrop outside the sheet closes the activity, and the click is then
        // reported to the analytics helper.
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shareLayout = findViewById(R.id.shareLayout);

        // finish() only schedules closing, so the row listeners below are still attached; with
        // mShareBean null, those rows just report clicks.
        try {
            if (sharecontent != null) {
                // Any JSON or mapping error thrown here lands in the catch below and finishes the
                // activity.
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A new action and content are built on every tap, so a platform chosen by an earlier tap
        // never carries over.
        ShareAction shareAction = new ShareAction(this);
        ShareContent shareContent = new ShareContent();

        if (mShareBean != null) {
            // WeChat targets are gated on AppUtils2.hasPhonePermission, while QQ, QZone and Sina
            // are gated on the SDK's install check. When a check fails, a toast is shown and no
            // platform is set.
            if (id == R.id.wechatLayout) {
                if (AppUtils2.hasPhonePermission(this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.wechatcircleLayout) {
                if (AppUtils2.hasPhonePermission(this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqzoneLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.sinaLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The content object is attached first and filled by loadContent afterwards.
            shareAction.setShareContent(shareContent);

            loadContent(shareContent);
            try {
                // A null platform means the check above failed or the tapped view matched no row,
                // so no share starts. Exceptions from doShare are printed and swallowed.
                if (shareAction.getPlatform() != null) UMShareAPI.get(this).doShare(ShareActivity.this, shareAction, umAuthListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }


    }

    /**
     * Each callback shows a short toast built from the target's name from getShareName plus a
     * fixed suffix; onStart shows nothing.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.makeToast(ShareActivity.this, (getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{})), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to the share SDK, so it can process results from
        // the share screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }

    /**
     * Reads mShareBean, which onClick has already checked for null before calling here.
     */
    private void loadContent(ShareContent shareContent) {
        ShareBean shareBean = mShareBean;
        String webUrl = "";
        try {
            // Percent-decodes the stored URL with the platform default charset, so "a%20b" becomes
            // "a b". A null URL or a bad escape is printed and the method returns, leaving
            // shareContent without media.
            webUrl = URLDecoder.decode(shareBean.getWebUrl(), java.nio.charset.Charset.defaultCharset().name());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The title and description come from the bean. A thumbnail is wrapped as a UMImage only
        // when the icon URL is non-empty.
        UMWeb web = new UMWeb(webUrl);
        web.setDescription(shareBean.getContent());
        web.setTitle(shareBean.getTitle());
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(getApplicationContext(), shareBean.getIconUrl()));
        }
        shareContent.mMedia = web;
    }

    /**
     * Maps the five targets used by this screen to display strings for the toasts; any other media
     * falls back to its enum name via toString.
     */
    private String getShareName(SHARE_MEDIA shareMedia) {
        if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (shareMedia == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (shareMedia == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (shareMedia == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return shareMedia.toString();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the share SDK's release once the superclass teardown has run.
        UMShareAPI.get(this).release();
    }
}
