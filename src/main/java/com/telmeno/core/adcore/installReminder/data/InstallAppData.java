/*
 * Holds the three strings that a pending install needs, with accessors, equals and hashCode from
 * Lombok; every field starts null.
 */
package com.telmeno.core.adcore.installReminder.data;

import lombok.Data;

/** A downloaded app waiting to be installed: the ad source it came from, its package and its apk. */
@Data
public class InstallAppData {
    private String adSource;
    private String packageName;
    private String filePath;
}
