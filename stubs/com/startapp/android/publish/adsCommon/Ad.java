// Stand-in for the StartApp SDK: the ad passed to listener callbacks.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
