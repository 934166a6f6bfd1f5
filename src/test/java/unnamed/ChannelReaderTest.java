/*
 * Builds throwaway zip files, points the application's sourceDir at them, and checks what
 * ChannelReader.getChannel returns. The reader keeps its first result in the static channel field,
 * so the test clears that field before every read it wants done afresh. Without that reset, a
 * later apk is never opened.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The channel is read from the installed apk once: its comment, else nothing numeric gives no channel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelReaderTest {

    @Test
    public void theChannelIsTheApksCommentReadOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().sourceDir = apk("10086").getPath();
        // Clears the stored channel so the next call reads the zip comment of the apk just set.
        ChannelReader.channel = null;
        assertEquals("10086", ChannelReader.getChannel(app));

        app.getApplicationInfo().sourceDir = apk("20000").getPath();
        // The source now holds 20000, yet the stored 10086 comes back. This shows the file is not
        // read again once a channel is known.
        assertEquals("10086", ChannelReader.getChannel(app));

        // an apk without a comment: its entries carry no numeric channel
        app.getApplicationInfo().sourceDir = apk(null).getPath();
        ChannelReader.channel = null;
        // An apk with no comment and only a manifest entry gives the empty string, not null.
        assertEquals("", ChannelReader.getChannel(app));
    }

    /**
     * Writes a minimal zip with one manifest entry and, when one is given, a zip-level comment.
     * The temporary file is deleted when the JVM exits.
     */
    private static File apk(String comment) throws Exception {
        File file = File.createTempFile("channel", ".apk");
        file.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\n".getBytes());
            zip.closeEntry();
            if (comment != null) {
                zip.setComment(comment);
            }
        }
        return file;
    }
}
