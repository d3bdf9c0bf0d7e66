// Stand-in for AppLovin MAX (an ad service, not rebuilt here): the configuration an initialized SDK
// hands over.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
