// Stand-in for the Facebook Audience Network SDK's error; the stand-ins never report one.
package com.facebook.ads;

public class AdError {
}
