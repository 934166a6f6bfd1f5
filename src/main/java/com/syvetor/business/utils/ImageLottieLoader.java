/*
 * Chooses a loader for a URL by its ending: Glide for still images into an ImageView, and
 * LottieAnimationView for animations that loop forever. loadImage forwards to loadImageResized
 * with no size. loadAnimation sends animation URLs to Lottie and passes anything else to
 * loadImage. loadAnimationOnly and loadAnimationWithFallback feed into loadAnimationWithListeners
 * and loadAnimationWithCallback, which turn Lottie or Glide outcomes into LoadResultListener calls
 * that carry no arguments. The private download path fetches a URL over HTTP and parses a zip body
 * into a composition. The only shared state is the three suffix constants, which are computed once
 * when the class loads.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import com.syvetor.vipgift.StringDecoder;
import unnamed.ThreadUtils2;

public class ImageLottieLoader {
    //加载后缀
    private static final String gifSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String jsonSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String zipSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /*****图片******/

    public static void loadImage(Context context, ImageView imageView, String url) {
        // Passing 0 for both sizes makes loadImageResized skip override, so Glide sizes the image
        // from the ImageView itself.
        loadImageResized(context, imageView, url, 0, 0);
    }

    /**
     * 宽高均大于 0 时按指定尺寸加载
     */
    public static void loadImageResized(Context context, ImageView imageView, String url, int width, int height) {
        // An empty or null URL, or a null view, returns before any request starts, so the view
        // keeps whatever it already showed.
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        // URLs with gifSuffix get DiskCacheStrategy.DATA, which caches the fetched source bytes
        // rather than decoded or transformed output.
        if (url.toLowerCase().endsWith(gifSuffix)) {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            // The override applies only when both sizes are positive; for example, 200 by 0 is
            // treated like 0 by 0 and the request is not resized.
            if (width > 0 && height > 0) {
                requestOptions = requestOptions.override(width, height);
            }
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
            return;
        }
        // Other URLs use default options, so the two branches differ only in their disk cache
        // strategy.
        RequestOptions requestOptions = new RequestOptions();
        if (width > 0 && height > 0) {
            requestOptions = requestOptions.override(width, height);
        }
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * @param errorResId 同时配置错误和回退图
     */
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int errorResId) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }

        // 该后缀使用 DATA 磁盘缓存策略
        if (url.toLowerCase().endsWith(gifSuffix)) {
            // No error or fallback drawable is set in this branch, so errorResId has no effect for
            // URLs with this suffix.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
            return;
        }

        // The same resource id is used both as the error drawable and as the fallback drawable.
        RequestOptions options = new RequestOptions()
                .error(errorResId)
                .fallback(errorResId);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /*******动画－Lottie*****/

    /**
     * @param url 根据url后缀选择按动画或按图片方式加载
     */
    public static void loadAnimation(Context context, LottieAnimationView animationView, String url) {
        if (TextUtils.isEmpty(url) || animationView == null) {
            return;
        }
        // The listener is set before either branch runs, so it covers the load started by
        // setAnimationFromUrl. In the image branch it stays set, but Glide does not report through
        // it.
        animationView.setFailureListener(Throwable::printStackTrace);
        // The jsonSuffix and zipSuffix branches do the same thing: they hand the URL to Lottie
        // unchanged and loop it with no limit.
        if (url.toLowerCase().endsWith(jsonSuffix)) {
            animationView.setAnimationFromUrl(url);
            animationView.setRepeatCount(LottieDrawable.INFINITE);
            animationView.playAnimation();
            return;
        }

        if (url.toLowerCase().endsWith(zipSuffix)) {
            animationView.setAnimationFromUrl(url);
            animationView.setRepeatCount(LottieDrawable.INFINITE);
            animationView.playAnimation();
            return;
        }

        // 非动画，则按图片流程加载
        loadImage(context, animationView, url);
    }

    /**
     * 仅加载Lottie动画，不处理GIF或图片
     *
     * @param animationView
     * @param url           动画资源URL
     */
    public static void loadAnimationOnly(LottieAnimationView animationView, String url) {
        // Both callbacks are null, so failures are only printed and no composition listener is
        // added. The image path is never tried, even when the URL is not an animation.
        loadAnimationWithListeners(animationView, url, null, null);
    }

    /**
     * 动画地址不为空时加载动画，否则加载静态图
     *
     * @param animationView  LottieAnimationView实例
     * @param animationUrl   动画资源地址
     * @param fallbackUrl    动画地址为空时使用的图片地址
     */
    public static void loadAnimationWithFallback(LottieAnimationView animationView, String animationUrl, String fallbackUrl) {
        // A null listener is allowed: notifySuccess, notifyFailure and the Glide listener below
        // all check for null before calling it.
        loadAnimationWithCallback(animationView, animationUrl, fallbackUrl, null);
    }

    /**
     * 支持回调的完整加载逻辑
     */
    public static void loadAnimationWithCallback(LottieAnimationView animationView, String animationUrl, String fallbackUrl, LoadResultListener loadRequestListener) {
        // fallbackUrl is used only when animationUrl is empty. It is not used when the animation
        // itself fails to load.
        if (!TextUtils.isEmpty(animationUrl)) {
            loadAnimationWithListeners(animationView,
                    animationUrl,
                    composition -> notifySuccess(loadRequestListener, composition),
                    throwable -> notifyFailure(loadRequestListener, throwable)
            );
        } else {
            // This branch calls animationView.getContext() without a null check, so animationView
            // must be non-null here. The animation branch, by contrast, returns quietly on null.
            RequestBuilder<Drawable> requestBuilder = Glide.with(animationView.getContext())
                    .load(fallbackUrl)
                    .priority(Priority.IMMEDIATE);
            // Both callbacks return false, so Glide still does its default handling: a ready
            // drawable is set on animationView, and a failure is handled as usual.
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (loadRequestListener != null) {
                        loadRequestListener.onLoadFailure();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return handleReady(resource, model, target, dataSource, isFirstResource);
                }

                // This helper is called only from onResourceReady. It reports success and leaves
                // the target update to Glide.
                public boolean handleReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (loadRequestListener != null) {
                        loadRequestListener.onLoadSuccess();
                    }
                    return false;
                }
            }).into(animationView);
        }
    }

    /**
     * The composition is discarded. LoadResultListener only learns that the load succeeded, and
     * nothing happens when the listener is null.
     */
    private static void notifySuccess(LoadResultListener loader, LottieComposition composition) {
        if (loader != null) {
            loader.onLoadSuccess();
        }
    }

    private static void notifyFailure(LoadResultListener loader, Throwable throwable) {
        if (loader != null) {
            loader.onLoadFailure();
        }
    }

    /**
     * 带完整监听的动画加载
     *
     * @param animationView   LottieAnimationView实例
     * @param url             动画资源地址
     * @param successCallback 成功解析后的回调
     * @param failureCallback 动画加载失败或解析出错的回调（根据输入文件是否有效、网络状况等，可能触发此方法）
     */
    public static void loadAnimationWithListeners(LottieAnimationView animationView, String url, LottieOnCompositionLoadedListener successCallback, LottieListener<Throwable> failureCallback) {
        // When this returns early, neither callback fires. A caller that passes a null view
        // through loadAnimationWithCallback therefore never hears back.
        if (TextUtils.isEmpty(url) || animationView == null) {
            return;
        }
        //直接加载线上即可
        animationView.setAnimationFromUrl(url);
        // 添加新的监听器
        if (failureCallback != null) {
            animationView.setFailureListener(failureCallback);
        } else {
            // an animation that can't be read is left unshown: Lottie's own listener would throw
            animationView.setFailureListener(Throwable::printStackTrace);
        }
        if (successCallback != null) {
            // addLottieOnCompositionLoadedListener adds a listener rather than replacing one, so
            // repeated calls on the same view collect more success callbacks.
            animationView.addLottieOnCompositionLoadedListener(successCallback);
        }
        // LottieAnimationView keeps the repeat count and the play request, so looping starts once
        // the asynchronously loaded composition arrives.
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
    }

    public static void clearLottieCache(String url) {
        // This clears every cached composition for the application context.
        LottieCompositionFactory.clearCache(AppUtils2.getApplication());
    }

    public static void loadAnimationFromAsset(LottieAnimationView animationView, String fileName) {
        try {
            // fromAssetSync parses on the calling thread, so a large asset blocks that thread. Any
            // exception thrown here, including one from a failed parse, is caught and printed.
            animationView.setComposition(LottieCompositionFactory.fromAssetSync(AppUtils2.getApplication(), fileName).getValue());
            animationView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void downloadAnimation(final LottieAnimationView animationView, final String url) {
        ThreadUtils2.postToBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url1 = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                    connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The whole HTTP exchange runs inside the Runnable given to
                    // ThreadUtils2.postToBackground.
                    connection.connect();

                    // If an error stream is present, the task ends before the response code is
                    // read.
                    if (connection.getErrorStream() != null) {
                        // 下载过程中出现错误
                        return;
                    }

                    int responseCode = connection.getResponseCode();
                    // Only HTTP 200 is handled; any other code ends the task without a callback.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // 下载成功
                        String contentType = connection.getContentType();
                        // The content type chooses the path: one marker means zip parsing, the
                        // other means Lottie fetches the URL itself, and any other type does
                        // nothing.
                        if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // 按压缩包方式解析
                            final InputStream inputStream = connection.getInputStream();
                            // The streams must stay open until Lottie's result listener runs,
                            // because that listener is where they are closed and the connection is
                            // dropped.
                            final ZipInputStream zipInputStream = new ZipInputStream(inputStream);

                            // 使用 LottieCompositionFactory 解析 Lottie
                            LottieCompositionFactory.fromZipStream(zipInputStream, null).addListener(new LottieListener<LottieComposition>() {
                                @Override
                                public void onResult(LottieComposition lottieComposition) {
                                    animationView.setComposition(lottieComposition);
                                    animationView.setRepeatCount(LottieDrawable.INFINITE);
                                    animationView.playAnimation();
                                    try {
                                        zipInputStream.close();
                                        inputStream.close();
                                        connection.disconnect();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // 直接按url加载动画
                            animationView.setAnimationFromUrl(url);
                            animationView.setRepeatCount(LottieDrawable.INFINITE);
                            animationView.playAnimation();

                            // Lottie makes its own request for the URL, so this connection's body
                            // is never read and it is closed straight away.
                            connection.disconnect();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
