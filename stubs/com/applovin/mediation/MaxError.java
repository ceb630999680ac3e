// Stand-in for AppLovin MAX (an ad service, not part of this code).
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
