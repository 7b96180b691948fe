// Stand-in for the Adjust SDK's AdjustAttribution: the attribution data the SDK reports (a public
// field, as in the SDK; only the network is read here). The SDK is not in this build, so only a
// caller that has one makes it.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
}
