// Stand-in for the ad SDK's extra reward bean (the SDK is not served); the app only passes it on.
package com.telmeno.core.adcore.core.bean;

public class a {
}
