/*
 * Sets the static replacement texts by hand, then probes mapCodeToReplacement at range edges and
 * with codes outside every range or not numbers at all. A second test hands channel strings to the
 * SDK setup and reads isVipChannel after each one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Codes map to the text of their range (the texts are hidden; the test marks them), member channels are 14000-14499. */
@RunWith(RobolectricTestRunner.class)
public class TextReplaceUtilsTest {

    @Test
    public void eachCodeRangeHasItsTextAndOtherCodesStayAsTheyAre() {
        TextReplaceUtils.replacement14000 = "member";
        TextReplaceUtils.replacement15000 = "low";
        TextReplaceUtils.replacement15100 = "high";
        TextReplaceUtils.replacement17400 = "limit";
        TextReplaceUtils.replacementDefault = "default";

        // 14499 is the top of the member range and 14500 is just past it, so it comes back
        // unchanged; 15099 and 15100 show where the low text stops and the high text starts.
        assertEquals("member", TextReplaceUtils.mapCodeToReplacement("14499"));
        assertEquals("14500", TextReplaceUtils.mapCodeToReplacement("14500"));
        assertEquals("low", TextReplaceUtils.mapCodeToReplacement("15099"));
        assertEquals("high", TextReplaceUtils.mapCodeToReplacement("15100"));
        assertEquals("limit", TextReplaceUtils.mapCodeToReplacement("17400"));
        // -1 is the only negative code with a text. -2, a non-number and a blank string all come
        // back exactly as given, so an input that fails to parse is returned untouched.
        assertEquals("default", TextReplaceUtils.mapCodeToReplacement("-1"));
        assertEquals("-2", TextReplaceUtils.mapCodeToReplacement("-2"));
        assertEquals("x1", TextReplaceUtils.mapCodeToReplacement("x1"));
        assertEquals(" ", TextReplaceUtils.mapCodeToReplacement(" "));
    }

    @Test
    public void theChannelTheAppHandsTheSdkTellsAMemberChannel() {
        // Only 14001 falls inside 14000-14499; 15000 lies past that range, and a non-numeric
        // channel counts as no member either.
        j.b(RuntimeEnvironment.getApplication(), i.K().p("14001").a());
        assertTrue(TextReplaceUtils.isVipChannel());
        j.b(RuntimeEnvironment.getApplication(), i.K().p("15000").a());
        assertFalse(TextReplaceUtils.isVipChannel());
        j.b(RuntimeEnvironment.getApplication(), i.K().p("vip").a());
        assertFalse(TextReplaceUtils.isVipChannel());
    }
}
