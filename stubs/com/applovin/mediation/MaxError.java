// Stand-in for AppLovin MAX's MaxError (AppLovin is not served): a load or show error.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
