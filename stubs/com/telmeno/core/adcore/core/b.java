// Stand-in for an optional ad SDK host callback type (the SDK is not served); the app passes none (null).
package com.telmeno.core.adcore.core;

public interface b {
}
