/*
 * Builds and posts Android notifications through a lazily created singleton that holds the system
 * NotificationManager. Generic callers use notify or notifyWithTag, which make sure the channel
 * exists on Android O and later, post the notification and report it to PushAutoTrackHelper.
 * showNotification renders push messages: when a template title and content are both given, it
 * fills name and phone tokens and shows either a plain notification or a RemoteViews layout whose
 * left or right image Glide loads before posting; otherwise it shows the plain title and content.
 * The custom layout's text colors are switched when the system's default notification text color
 * is not close to black.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {

    private final NotificationManager manager;
    private static volatile NotificationHelper instance;

    /**
     * Values of showNotification's typeIcon: typeRight and typeLeft select the custom layout with
     * the image on that side, typeNone drops the large app icon, and any other value keeps that
     * icon on a plain notification.
     */
    private final int typeRight = 1;
    private final int typeLeft = 2;
    private final int typeNone = 3;

    /**
     * Compared against notifySound in getSoundUri to pick one of the two bundled raw sounds.
     */
    private final String soundIphoneKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String soundGoldKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Placeholders that showNotification replaces in template text with the name and phone
     * strings.
     */
    private final String nameToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String phoneToken = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the NotificationManager is kept from the context, not the context itself.
     */
    private NotificationHelper(Context context) {
        manager = context.getSystemService(NotificationManager.class);
    }

    /**
     * Double-checked locking on the volatile field creates a single helper; the context passed on
     * the first call supplies the manager, and contexts passed later are ignored.
     */
    public static NotificationHelper getInstance(Context context){
        if (instance == null) {
            synchronized (NotificationHelper.class){
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**创建通知渠道*/
    public void createChannel(NotificationChannelInfo info) {
        // important is true, so an existing channel is deleted and recreated with the non-silent
        // settings.
        createChannelIfNeeded(info, /* important= */ true, /* silent= */ false);
    }


    public void notify(int id,
                       NotificationChannelInfo info,
                       Notification.Builder builder,
                       boolean important,
                       boolean silent) {
        notifyWithTag(null, id, info, builder, important, silent);
    }

    public void notifyWithTag(String tag,
                              int id,
                              NotificationChannelInfo info,
                              Notification.Builder builder,
                              boolean important,
                              boolean silent) {
        // Before O there are no channels, so channel creation and setChannelId are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannelIfNeeded(info, important, silent);
            builder.setChannelId(info.id);
        }
        Notification notification = builder.build();
        // A null tag, as passed by notify, posts by id alone.
        manager.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(manager, tag, id, notification);
    }

    /**该方法会取消掉所有该应用创建的通知栏。包括使用的常量 Id 等*/
    public void cancelAll() {
        // With no manager there is nothing to cancel.
        if (manager != null) {
            manager.cancelAll();
        }
    }

    public void createChannelIfNeeded(NotificationChannelInfo info,
                                      boolean important,
                                      boolean silent) {
        // Returns early before O, or when there is no manager to create channels with.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || manager == null) {
            return;
        }

        String channelId = info.id;
        String channelName = info.name;
        // A missing channel is always created. An existing one is rebuilt only when important,
        // because the sound and vibration of a created channel cannot be changed in place.
        if (manager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(
                    channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            configureChannel(silent, channel);
            manager.createNotificationChannel(channel);
        } else if (important) {
            manager.deleteNotificationChannel(channelId);
            NotificationChannel channel = new NotificationChannel(
                    channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

            configureChannel(silent, channel);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * silent clears the sound and disables lights and vibration; otherwise the default
     * notification sound is used, with lights and vibration enabled. Both branches set an empty
     * vibration pattern.
     */
    private void configureChannel(boolean silent, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (silent) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!silent);
            channel.enableVibration(!silent);
        }
    }

    /**
     * 展示普通自定义表达式通知
     * @param context 上下文
     * @param channelInfo 渠道信息
     * @param notificationId 通知 Id
     * @param pendingIntent 点击跳转的 Intent
     * @param title 标题
     * @param content 内容
     * @param notifyTitle 弹窗模板的标题
     * @param notifyContent 弹窗模板的内容
     * @param typeIcon 显示弹窗哪侧的图标
     * @param notifyIcon 弹窗模板的icon
     * @param notifySound 弹窗模板的音乐
     * */
    @SuppressLint("CheckResult")
    public void showNotification(final Context context, final NotificationChannelInfo channelInfo, final int notificationId, final PendingIntent pendingIntent, String title, String content, String notifyTitle, String notifyContent, int typeIcon, final String notifyIcon, String notifySound) {
        // uri stays null unless notifySound matches one of the two sound keys. notifySound must
        // not be null, since equals is called on it.
        Uri uri = getSoundUri(context,notifySound);

        // Both template strings must be non-empty to take the template path; otherwise the
        // caller's plain title and content are shown.
        if (!TextUtils.isEmpty(notifyTitle) && !TextUtils.isEmpty(notifyContent)) {
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            // A non-empty stored token replaces the default name substituted for nameToken.
            String storeData = AppPrefs.getInstance().getStoredToken();
            if (!TextUtils.isEmpty(storeData)) {
                name = storeData;
            }
            String phone = StringDecoder.decode(new byte[]{}, new byte[]{});

            //获取用户信息
            IAccountService accountService = (IAccountService) ARouter.getInstance()
                    .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .navigation();

            // Tokens are replaced before the text is parsed by Html.fromHtml, so the substituted
            // values are parsed as HTML too.
            if (notifyTitle.contains(nameToken)) {
                notifyTitle = notifyTitle.replace(nameToken, name);
            }
            if (notifyTitle.contains(phoneToken)) {
                notifyTitle = notifyTitle.replace(phoneToken, phone);
            }

            if (notifyContent.contains(nameToken)) {
                notifyContent = notifyContent.replace(nameToken, name);
            }
            if (notifyContent.contains(phoneToken)) {
                notifyContent = notifyContent.replace(phoneToken, phone);
            }

            // A plain notification for any typeIcon other than left or right.
            if (typeIcon != typeRight && typeIcon != typeLeft) {
                Notification.Builder normalNotification = createBuilder(context, pendingIntent, uri);

                normalNotification.setContentTitle(Html.fromHtml(notifyTitle));
                normalNotification.setContentText(Html.fromHtml(notifyContent));
                if (typeIcon != typeNone) {
                    normalNotification.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
                }
                // The manager comes from the passed context, not from the field.
                NotificationManager manager = context.getSystemService(NotificationManager.class);

                // bindChannel creates the channel with high importance on each call on O and
                // later.
                bindChannel(channelInfo, uri, normalNotification, manager);

                Notification notification = normalNotification.build();
                // When DeviceUtils.getRomType returns 5, the notification is also flagged ongoing;
                // other ROMs get auto-cancel only. Assigning flags replaces any flags the builder
                // set.
                boolean isMiUi = DeviceUtils.getRomType() == 5;
                if (isMiUi) {
                    notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
                } else {
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                }

                manager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(manager, notificationId, notification);
            } else {
                // imageId is the image view that will receive the loaded bitmap; 0 means there is
                // no image slot.
                final int imageId;
                RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
                rv.setTextViewText(R.id.tv_title, Html.fromHtml(notifyTitle));
                rv.setTextViewText(R.id.tv_content, Html.fromHtml(notifyContent));
                if (typeIcon == typeLeft) {
                    imageId = R.id.iv_left;
                    rv.setViewVisibility(R.id.iv_left, View.VISIBLE);
                    rv.setViewVisibility(R.id.iv_right, View.GONE);
                } else if (typeIcon == typeRight) {
                    imageId = R.id.iv_right;
                    rv.setViewVisibility(R.id.iv_left, View.GONE);
                    rv.setViewVisibility(R.id.iv_right, View.VISIBLE);
                } else {
                    imageId = 0;
                    rv.setViewVisibility(R.id.iv_left, View.GONE);
                    rv.setViewVisibility(R.id.iv_right, View.GONE);
                }

                // When the default text color is far from black, title and content get the app's
                // own colors. Any exception while measuring the color leaves the layout's
                // defaults.
                try {
                    boolean error = isDarkTheme(context);
                    if (error) {
                        rv.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                        rv.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Sound and content intent come from createBuilder as in the plain path; the
                // RemoteViews replace the standard content view.
                Notification.Builder builder = createBuilder(context, pendingIntent, uri);
                builder.setContent(rv);

                final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

                bindChannel(channelInfo, uri, builder, notificationManager);

                Notification notification = builder.build();
                // Custom-layout notifications are always flagged ongoing as well as auto-cancel,
                // whatever the ROM.
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
                // With an image slot and an icon URL, posting waits for Glide. Both outcomes post
                // the notification, so a failed load still shows it, only without the image.
                if (imageId != 0 && !TextUtils.isEmpty(notifyIcon)) {

                    ThreadUtils2.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(context.getApplicationContext())
                                    .asBitmap()
                                    .load(notifyIcon)
                                    .listener(new RequestListener<Bitmap>() {
                                        @SuppressLint("CheckResult")
                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            // The bitmap is set on rv before the built
                                            // notification is posted. Returning true tells Glide
                                            // the resource was handled, so no target receives it.
                                            rv.setImageViewBitmap(imageId, resource);

                                            if (notificationManager != null) {
                                                notificationManager.notify(notificationId, notification);
                                                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
                                            }
                                            return true;
                                        }

                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            if (notificationManager != null) {
                                                notificationManager.notify(notificationId, notification);
                                                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
                                            }
                                            // Returning false lets Glide continue its normal
                                            // failure handling after the notification has been
                                            // posted.
                                            return false;
                                        }
                                    }).submit();
                        }
                    });
                } else {
                    if (notificationManager != null) {
                        notificationManager.notify(notificationId, notification);
                        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);

                    }
                }
            }
        } else {
            //当不获取服务器模板时
            Notification.Builder builder = createBuilder(context, pendingIntent, uri);
            builder.setContentTitle(Html.fromHtml(title));
            builder.setContentText(Html.fromHtml(content));

            if (typeIcon != typeNone) {
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
            }
            NotificationManager manager = context.getSystemService(NotificationManager.class);


            bindChannel(channelInfo, uri, builder, manager);

            Notification notification = builder.build();

            boolean isMiUi = DeviceUtils.getRomType() == 5;

            if (isMiUi) {
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }


            manager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(manager, notificationId, notification);
        }
    }

    private Notification.Builder createBuilder(Context context, PendingIntent contentIntent, Uri sound) {
        // isSpecialRom selects the colored small icon; other devices get the white one.
        int res=DeviceUtils.isSpecialRom()? R.drawable.business_app_icon_small:R.drawable.business_app_icon_small_white;
        // Priority and sound on the builder take effect before O; from O on, the channel's
        // importance and sound govern.
        Notification.Builder normalNotification = new Notification.Builder(context)
                .setSmallIcon(res)
                .setSound(sound)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Private visibility hides the content on a secure lock screen.
            normalNotification.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return normalNotification;
    }

    /**
     * Unlike createChannelIfNeeded, creates the channel on every call with IMPORTANCE_HIGH. For an
     * id that already exists, the system keeps most earlier settings, such as the sound.
     */
    private void bindChannel(NotificationChannelInfo channelInfo, Uri sound, Notification.Builder notification, NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = channelInfo.id;
            String channelName = channelInfo.name;
            NotificationChannel channel = new NotificationChannel(
                    channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(sound, channel);
            manager.createNotificationChannel(channel);
            notification.setChannelId(channelInfo.id);
        }
    }

    private void setChannelSound(Uri uri, NotificationChannel channel) {
        // A null uri leaves a new channel with its default notification sound.
        if (uri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setSound(uri,
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build());
        }
    }

    private Uri getSoundUri(Context context, String notifySound) {
        Uri uri = null;
        if (notifySound.equals(soundIphoneKey)) {
            // Builds a resource URI from the decoded prefix, the package name, the decoded
            // separator and the raw resource id.
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (notifySound.equals(soundGoldKey)) {
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return uri;
    }

    /**
     * The theme counts as dark when the default notification text color is not within distance 180
     * of black.
     */
    private boolean isDarkTheme(Context context) {

        int color = getDefaultTextColor(context);

        return !isColorSimilar(Color.BLACK, color);
    }


    /**
     * 获取默认的状态栏通知标题的字体颜色
     */
    private int getDefaultTextColor(Context context) {
        // 用于读取系统默认的通知标题字体颜色
        Notification.Builder builder = new Notification.Builder(context);
        // An empty builder is built only to obtain the system's default content layout: from N on
        // through createContentView, and before N from the built notification's contentView.
        Notification notification = builder.build();
        int layoutId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            layoutId = builder.createContentView().getLayoutId();
        } else {
            layoutId = notification.contentView.getLayoutId();
        }
        // The layout is inflated without a parent. If android.R.id.title exists its color is
        // returned; otherwise findTextColor searches every TextView.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);  // 目标布局文件

        if (viewGroup.findViewById(android.R.id.title) != null) {
            final TextView title = (TextView) viewGroup.findViewById(android.R.id.title);
            return title.getCurrentTextColor();
        }

        return findTextColor(viewGroup);
    }

    /**
     * 对比两个颜色是否相似
     *
     * @param color1, color2 比较的两个颜色
     * @return 比较结果，颜色相似返回true，反之返回false
     */
    private boolean isColorSimilar(int color1, int color2) {
        // Alpha is forced opaque so only RGB counts, and a Euclidean RGB distance under 180 means
        // similar. Example: black against 0x808080 gives sqrt(3×128²) ≈ 221.7, so not similar;
        // against 0x606060 it gives sqrt(3×96²) ≈ 166.3, so similar.
        int simpleColor1 = color1 | 0xff000000;
        int simpleColor2 = color2 | 0xff000000;
        int baseRed = Color.red(simpleColor1) - Color.red(simpleColor2);
        int baseGreen = Color.green(simpleColor1) - Color.green(simpleColor2);
        int baseBlue = Color.blue(simpleColor1) - Color.blue(simpleColor2);
        double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue
                * baseBlue);
        return value < 180.0;
    }

    //广度遍历findView内容区域的标题控件
    private int findTextColor(ViewGroup notificationRoot) {
        // Breadth-first over the view groups. The result is the color of the last TextView visited
        // whose color is not -1, or 0 if there is none.
        int textColor = 0;
        LinkedList<ViewGroup> viewLinkedList = new LinkedList<>();
        viewLinkedList.add(notificationRoot);
        while (viewLinkedList.size() > 0) {
            ViewGroup viewParent = viewLinkedList.getFirst();
            for (int i = 0; i < viewParent.getChildCount(); i++) {
                if (viewParent.getChildAt(i) instanceof ViewGroup) {
                    viewLinkedList.add((ViewGroup) viewParent.getChildAt(i));
                } else if (viewParent.getChildAt(i) instanceof TextView) {
                    if (((TextView) viewParent.getChildAt(i)).getCurrentTextColor() != -1) {
                        textColor = ((TextView) viewParent.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            // remove(Object) drops the first equal element, which is the head just processed, so
            // the queue shrinks and the loop ends.
            viewLinkedList.remove(viewParent);
        }
        return textColor;
    }

}
