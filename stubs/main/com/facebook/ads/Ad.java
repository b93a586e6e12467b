// Stand-in for the Facebook Audience Network SDK (the real ad service can't be had here).
package com.facebook.ads;

public interface Ad {
}
