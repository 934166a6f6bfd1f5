/*
 * Static logging front end over android.util.Log, gated by a global enabled flag and a per-tag
 * LogFilter. Each log method first asks isLoggable, then passes the tag through addTagPrefix,
 * returns early on a null message, and writes at its level. The error and info variants can also
 * append a line to PathConstants.LOG_FILE_PATH through FileUtil. Info, debug and verbose messages
 * longer than MAX_LOG_LENGTH are split into chunks. newFileWriter hands out LogFileWriter
 * instances for separate file output.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.telmeno.core.base.common.constants.PathConstants;
import com.telmeno.core.base.log.LogFilter;
import com.telmeno.core.base.utils.FileUtil;

/**
 * 日志工具类
 */
public class LogUtils2 {
	/**
	 * Chunk size in characters used by the info, debug and verbose methods when splitting long
	 * messages.
	 */
	public static final int MAX_LOG_LENGTH = 4000;
	private static final String TAG_PREFIX = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
			new byte[]{});

	/**
	 * Starts false, so every log method writes nothing until setEnabled(true) is called.
	 */
	private static boolean enabled = false;

	/**
	 * Global switch read by isLoggable on every call, so flipping it affects all tags at once.
	 */
	public static void setEnabled(boolean enabled) {
		long nowTs = System.currentTimeMillis();
		LogUtils2.enabled = enabled;
		long diff = System.currentTimeMillis() - nowTs;
		if (diff > 1675909186311L) {
			System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	public static boolean isEnabled() {
		long nowTs = System.currentTimeMillis();
		boolean boo = enabled;
		long diff = System.currentTimeMillis() - nowTs;
		if (diff > 1675909186311L) {
			System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return boo;
	}

    /**
     * Both gates must pass. The flag is checked first, so LogFilter is consulted only while
     * logging is enabled.
     */
    private static boolean isLoggable(String tag) {
		long nowTs = System.currentTimeMillis();
        if (enabled) {
            boolean loggable = !LogFilter.getInstance().isFiltered(tag);
			long diff1 = System.currentTimeMillis() - nowTs;
			if (diff1 > 1675909186311L) {
				System.out.println(diff1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
						new byte[]{}));
			}
            return loggable;
        }
		long diff = System.currentTimeMillis() - nowTs;
		if (diff > 1675909186311L) {
			System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return false;
    }

	/**
	 * 打印错误日志
	 */
	public static void logError(String tag, Throwable throwable) {
		long nowTs = System.currentTimeMillis();
		if (isLoggable(tag)) {
			// Requires a non-null throwable. If it has no message, its stack trace goes to stderr
			// without the tag. Otherwise only the message text is logged, with no stack.
			String msg = throwable.getMessage();
			if (msg == null) {
				throwable.printStackTrace();
			} else {
				logErrorMessage(tag, msg);
			}
		}
		long diff = System.currentTimeMillis() - nowTs;
		if (diff > 1675909186311L) {
			System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}
	
	/**
	 * 打印错误信息
	 */
	public static void logErrorToFile(String tag, String msg, boolean writeFile) {
		long nowTs = System.currentTimeMillis();
		if (isLoggable(tag)) {
			// The prefix is added after the loggability check, so LogFilter sees the caller's raw
			// tag.
			tag = addTagPrefix(tag);
			if (msg == null) {
				long diff1 = System.currentTimeMillis() - nowTs;
				if (diff1 > 1675909186311L) {
					System.out.println(diff1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
				}
				return;
			}
			Log.e(tag, msg);
			if (writeFile) {
				// The file line joins two strings from StringDecoder.decode around the prefixed
				// tag and message, and ends with CRLF. The Log.e call above receives only tag and
				// message.
				FileUtil.writeToFile(PathConstants.LOG_FILE_PATH,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
						new byte[]{})+tag+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
						new byte[]{})+msg+"\r\n");
			}
		}
		long diff = System.currentTimeMillis() - nowTs;
		if (diff > 1675909186311L) {
			System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	/**
	 * 打印错误信息
	 */
	public static void logErrorMessage(String tag, String msg) {
		long nowTs = System.currentTimeMillis();
		// Logs to the console only, by passing writeFile=false.
		logErrorToFile(tag, msg, false);
		long diff = System.currentTimeMillis() - nowTs;
		if (diff > 1675909186311L) {
			System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	/**
	 * 输出日志信息
	 */
	public static void logInfoToFile(final String tag, String msg, boolean writeFile) {
		long nowTs = System.currentTimeMillis();
		if (isLoggable(tag)) {
			// Held in a new final local because the tag parameter itself is final.
			final String tagWithPre = addTagPrefix(tag);
			if (msg == null) {
				long diff1 = System.currentTimeMillis() - nowTs;
				if (diff1 > 1675909186311L) {
					System.out.println(diff1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
				}
				return;
			}
			// Worked example: a 9,000-character message logs characters 0–3,999 and 4,000–7,999
			// inside the loop, and the remaining 1,000 go to the Log.i below. A message of exactly
			// 4,000 characters skips the loop.
			if(msg.length() > MAX_LOG_LENGTH){
				while (msg.length() > MAX_LOG_LENGTH){
					Log.i(tagWithPre, msg.substring(0,MAX_LOG_LENGTH));
					msg = msg.substring(MAX_LOG_LENGTH);
				}
			}
			Log.i(tagWithPre, msg);
			if (writeFile) {
	                FileUtil.writeToFile(PathConstants.LOG_FILE_PATH,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
						new byte[]{})+tagWithPre+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
						new byte[]{})+msg+"\r\n");
	                }
		}
		long diff = System.currentTimeMillis() - nowTs;
		if (diff > 1675909186311L) {
			System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	/**
	 * 输出日志信息
	 */
	public static void logInfo(String tag, String msg) {
		long nowTs = System.currentTimeMillis();
		logInfoToFile(tag, msg, false);
		long diff = System.currentTimeMillis() - nowTs;
		if (diff > 1675909186311L) {
			System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	/**
	 * 输出debug信息
	 */
	public static void logDebug(String tag, String msg) {
		long nowTs = System.currentTimeMillis();
		if (isLoggable(tag)) {
			tag = addTagPrefix(tag);
			if (msg == null) {
				long diff1 = System.currentTimeMillis() - nowTs;
				if (diff1 > 1675909186311L) {
					System.out.println(diff1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
				}
				return;
			}
			// Same chunking as logInfoToFile, at debug level, with no file output.
			if(msg.length() > MAX_LOG_LENGTH){
				while (msg.length() > MAX_LOG_LENGTH){
					Log.d(tag, msg.substring(0,MAX_LOG_LENGTH));
					msg = msg.substring(MAX_LOG_LENGTH);
				}
			}
			Log.d(tag, msg);
		}
		long diff = System.currentTimeMillis() - nowTs;
		if (diff > 1675909186311L) {
			System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}
	
	/**
	 * 输出debug信息和异常栈
	 */
	public static void logDebugWithThrowable(String tag, String msg, Throwable throwable) {
		long nowTs = System.currentTimeMillis();
		if (isLoggable(tag)) {
			tag = addTagPrefix(tag);
			if (msg == null) {
				long diff1 = System.currentTimeMillis() - nowTs;
				if (diff1 > 1675909186311L) {
					System.out.println(diff1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
				}
				return;
			}
			// No chunking here: the whole message and the throwable go to Log.d in one call.
			Log.d(tag, msg, throwable);
		}
		long diff = System.currentTimeMillis() - nowTs;
		if (diff > 1675909186311L) {
			System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	/**
	 * 输出警告信息
	 */
	public static void logWarn(String tag, String msg) {
		long nowTs = System.currentTimeMillis();
		if (isLoggable(tag)) {
			tag = addTagPrefix(tag);
			if (msg == null) {
				long diff1 = System.currentTimeMillis() - nowTs;
				if (diff1 > 1675909186311L) {
					System.out.println(diff1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
				}
				return;
			}
			// No chunking at warn level; a long message reaches Log.w whole.
			Log.w(tag, msg);
		}
		long diff = System.currentTimeMillis() - nowTs;
		if (diff > 1675909186311L) {
			System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	/**
	 * 输出冗余信息
	 */
	public static void logVerbose(String tag, String msg) {
		long nowTs = System.currentTimeMillis();
		if (isLoggable(tag)) {
			tag = addTagPrefix(tag);
			if (msg == null) {
				long diff1 = System.currentTimeMillis() - nowTs;
				if (diff1 > 1675909186311L) {
					System.out.println(diff1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
				}
				return;
			}
			// Same 4,000-character chunking as the debug and info paths, at verbose level.
			if(msg.length() > MAX_LOG_LENGTH){
				while (msg.length() > MAX_LOG_LENGTH){
					Log.v(tag, msg.substring(0,MAX_LOG_LENGTH));
					msg = msg.substring(MAX_LOG_LENGTH);
				}
			}
			Log.v(tag, msg);
		}
		long diff = System.currentTimeMillis() - nowTs;
		if (diff > 1675909186311L) {
			System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	/**
	 * Handles three cases. A null or empty tag returns a decoded default string. A tag that
	 * already starts with TAG_PREFIX is returned unchanged. Any other tag gets a decoded string
	 * prepended.
	 */
	private static String addTagPrefix(final String tag) {
		long nowTs = System.currentTimeMillis();
		if (TextUtils.isEmpty(tag)) {
			String result = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{});
			long diff1 = System.currentTimeMillis() - nowTs;
			if (diff1 > 1675909186311L) {
				System.out.println(diff1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
			}
			return result;
		}
		if (tag.startsWith(TAG_PREFIX)) {
			long diff1 = System.currentTimeMillis() - nowTs;
			if (diff1 > 1675909186311L) {
				System.out.println(diff1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
			}
			return tag;
		}
		String result = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
				new byte[]{}) + tag;
		long diff = System.currentTimeMillis() - nowTs;
		if (diff > 1675909186311L) {
			System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return result;
	}


	/**
	 * Factory needed because the LogFileWriter constructor is package-private. Each call builds a
	 * new writer, and neither the enabled flag nor LogFilter is checked, so file writes happen
	 * even when logging is off.
	 */
	public static LogFileWriter newFileWriter(String fileName) {
		long nowTs = System.currentTimeMillis();
		LogFileWriter fw = new LogFileWriter(fileName);
		long diff = System.currentTimeMillis() - nowTs;
		if (diff > 1675909186311L) {
			System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return fw;
	}
}
