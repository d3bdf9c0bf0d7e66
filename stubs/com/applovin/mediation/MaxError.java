// Stand-in for AppLovin MAX (an ad service, not rebuilt here): a load error (no fill).
package com.applovin.mediation;

public class MaxError {
}
