/*
 * Declares one callback method that implementers receive with two int arguments, NetWorks and
 * Event.
 */
package com.drasavik.Utils.Ads;

public interface admAdsINterface {
    void AdEventListener(int NetWorks,int Event);
}
