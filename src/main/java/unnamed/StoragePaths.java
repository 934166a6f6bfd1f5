package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

/**
 * Paths where data is stored in external storage
 */
public interface StoragePaths {
    /** Root dir of external storage */
	final String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    /** Root of the directories below, located in external storage */
	final String appRootDir = externalStorageRoot + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

	final String firstSubDir = appRootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

	final String secondSubDir = appRootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

	final String thirdSubDir = appRootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

	final String fourthSubDir = appRootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

	final String fifthSubDir = appRootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

	final String sixthSubDir = appRootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

	final String firstPrefixedDir = appRootDir + File.separator + AppConfig.appKeyMM + StringDecoder.decode(new byte[]{}, new byte[]{});

	final String secondPrefixedDir = appRootDir + File.separator + AppConfig.appKeyMM + StringDecoder.decode(new byte[]{}, new byte[]{});

	final String seventhSubDir = appRootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

	/** The paths the callers use, among those above (which is which is hidden with their names) */
	final String configFile = firstSubDir;
	final String imageDir = thirdSubDir;
	final String imageCacheDir = fourthSubDir;
	/** Debug settings file (a properties file, read and written only in debug mode) */
	final String debugPropertiesFile = appRootDir + File.separator + "debug.properties";
}
