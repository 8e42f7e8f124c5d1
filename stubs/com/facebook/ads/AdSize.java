// Stand-in for the Facebook Audience Network banner size (the SDK's dependencies are not on Maven Central).
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
