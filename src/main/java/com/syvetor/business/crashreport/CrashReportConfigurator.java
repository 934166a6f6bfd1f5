/*
 * Turns crash reporting on or off from a boolean in the default shared preferences. start stores
 * the context, registers itself as a change listener, and then either configures and initialises
 * the CrashReporter singleton or just logs that reporting is off. Configuring passes the report
 * URI, the notification interaction mode, a bundle of icon and string resource IDs, and the
 * application context, all before init. Later changes to that preference re-run the setup or
 * disable the reporter.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CrashReportConfigurator implements SharedPreferences.OnSharedPreferenceChangeListener {
	protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String notifIconKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String notifTickerKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String notifTitleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String notifTextKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String dialogIconKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String dialogTitleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String dialogTextKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String reservedKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String reservedKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String reservedKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String reportEnabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	private Context context = null;
	SharedPreferences prefs = null;

	/**
	 * Must run before onSharedPreferenceChanged can do anything, because it sets prefs and
	 * registers the listener.
	 */
	public void start(Context ctx) {
		context = ctx;
	
		prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		prefs.registerOnSharedPreferenceChangeListener(this);

		// A missing key defaults to true, so reporting stays on unless it was stored as false; a
		// failed read, such as a value stored with another type, leaves false and reporting off.
		boolean enabledValue = false;
		try {
			enabledValue = prefs.getBoolean(reportEnabledKey, true);
		} catch (Exception e) {
		}
		
		if (enabledValue) {
			startReporting();
		} else {
			Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void startReporting() {
		Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
		
		// Settings are applied before init so the reporter starts with them; each re-enable
		// applies them again to the same instance.
		CrashReporter reporter = CrashReporter.getInstance();
		reporter.setReportUri(getReportUri());
		reporter.setInteractionMode(getInteractionMode());

		reporter.setResources(buildNotificationExtras());

		reporter.setContext(context.getApplicationContext());
		reporter.init();
	}

	/**
	 * Joins a fixed prefix, getReportPath and a fixed suffix, then parses the result; overriding
	 * getReportPath changes only the middle part.
	 */
	public Uri getReportUri() {
			return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getReportPath() + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public String getReportPath() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	ReportingInteractionMode getInteractionMode() {
		return ReportingInteractionMode.NOTIFICATION;
	}

	/**
	 * Keyed by the public constants above so readers can look values up; the values are resource
	 * IDs, not text.
	 */
	public Bundle buildNotificationExtras() {
		Bundle extras = new Bundle();
		extras.putInt(notifIconKey, android.R.drawable.stat_notify_error);
		extras.putInt(notifTickerKey, R.string.crash_notif_ticker_text);
		extras.putInt(notifTitleKey, R.string.crash_notif_title);
		extras.putInt(notifTextKey, R.string.crash_notif_text);
		extras.putInt(dialogIconKey, android.R.drawable.ic_dialog_info);
		extras.putInt(dialogTitleKey, R.string.crash_dialog_title);
		extras.putInt(dialogTextKey, R.string.crash_dialog_text);

		return extras;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Other keys are ignored; the value is read through the stored prefs rather than the
		// argument.
		if (reportEnabledKey.equals(key)) {
			boolean enabledValue = false;
			try {
				enabledValue = prefs.getBoolean(reportEnabledKey, true);
			} catch (Exception e) {
			}
			
			if (enabledValue) {
				startReporting();
			} else {
				CrashReporter reporter = CrashReporter.getInstance();
				reporter.disable();
			}
		}
	}
}
