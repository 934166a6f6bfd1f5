/*
 * Drives sharing through ShareManager and through ShareActivity under Robolectric, first with the
 * QQ package absent and then installed through the shadow package manager. Each test runs the same
 * step twice around installQq, so the first run shows the behaviour when the platform's app is
 * missing and the second shows it once the app is present. The listener records every callback as
 * text, so the order of start and error can be checked as one string.
 */
package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Toast;

import com.syvetor.business.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final String PAGE = "{\"webUrl\":\"https%3A%2F%2Fexample.org%2Fgift\",\"title\":\"Gift\",\"content\":\"Open it\"}";

    /**
     * Registers a PackageInfo for com.tencent.mobileqq with Robolectric's package manager, so any
     * later installed-app check sees QQ.
     */
    private static void installQq() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }

    @Test
    public void shareManagerSharesAWebPageOnlyThroughAnInstalledPlatform() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        UMShareListener listener = new UMShareListener() {
            public void onStart(SHARE_MEDIA p) { calls.add("start " + p); }
            public void onResult(SHARE_MEDIA p) { calls.add("result " + p); }
            public void onError(SHARE_MEDIA p, Throwable t) { calls.add("error " + p); }
            public void onCancel(SHARE_MEDIA p) { calls.add("cancel " + p); }
        };
        // Each setter returns a ShareManager, so share holds the configured manager that both
        // share calls below use.
        ShareManager share = ShareManager.getInstance().setContext(activity).setShareContent(PAGE)
                .setShareType(ShareManager.TYPE_QQ).setSource("test");

        share.share(listener);
        // With QQ missing, the listener gets no callback at all, not even onStart.
        assertTrue(calls.isEmpty());

        installQq();
        share.share(listener);
        // With QQ present, the share starts and then reports an error in this environment. The
        // expected text relies on SHARE_MEDIA.QQ printing as QQ.
        assertEquals("[start QQ, error QQ]", calls.toString());
    }

    @Test
    public void sharePageHandsTheChosenPlatformToTheShareServiceAndShowsItsAnswer() {
        // what ShareActivity$$ARouter$$Autowired sets when the router injects the page's extra (see README)
        ActivityController<ShareActivity> page = Robolectric.buildActivity(ShareActivity.class);
        // The field is set on the activity before setup drives its lifecycle, so the page content
        // is already there when the activity is created.
        page.get().sharecontent = PAGE;
        ShareActivity activity = page.setup().get();

        activity.findViewById(R.id.qqLayout).performClick();
        // Drains posted main-thread work, so a toast posted by the click would already be recorded
        // before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        installQq();
        activity.findViewById(R.id.qqLayout).performClick();
        // The same click with QQ installed ends in a short toast with the share service's answer.
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        activity.findViewById(R.id.shareBgLayout).performClick();
        // A click on the background layout closes the page.
        assertTrue(activity.isFinishing());
    }
}
