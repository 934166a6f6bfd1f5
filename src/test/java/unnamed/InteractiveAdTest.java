package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.telmeno.core.adcore.ad.loader.tuia.TuiAHdWebInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LocalServer.SANDBOX)
public class InteractiveAdTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalServer.wire(app);
        ARouter.init(app);
    }

    @Test
    public void theTuiaPageGrantsTheRewardAndClosesTheWebPageItIsShownIn() {
        Intent intent = new Intent(app, CommonDialogWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, LocalServer.url() + "tuia");
        CommonDialogWebViewActivity page = Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent)
                .setup().get();
        TuiAHdWebInterface bridge = new TuiAHdWebInterface(page, new WebView(page), page);

        bridge.reward("{}");
        assertTrue(NativeAdLoader.rewardFinished);
        bridge.close();
        assertTrue(page.isFinishing());
    }
}
