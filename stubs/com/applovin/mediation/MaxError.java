// Stand-in for AppLovin MAX (an ad service, not rebuilt here): a load or display error.
package com.applovin.mediation;

public class MaxError {
}
