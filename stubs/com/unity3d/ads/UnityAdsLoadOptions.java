// Stand-in for Unity Ads (ad service, not served): only the members the app calls; initialisation completes,
// a load ends in the no-fill callback and a show in the not-ready failure.
package com.unity3d.ads;

public class UnityAdsLoadOptions {
}
