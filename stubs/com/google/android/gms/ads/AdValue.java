// Stand-in for Google Mobile Ads' AdValue (play-services-ads is not served): the paid value of an impression, in micros of a currency.
package com.google.android.gms.ads;

public final class AdValue {
    /** What a stand-in test ad is paid at its impression: 0.01 USD, estimated. */
    public static final AdValue TEST_AD = new AdValue(1, "USD", 10_000L);

    private final long valueMicros;
    private final String currencyCode;
    /**
     * There is no getPrecisionType here, unlike the real AdValue, so this field cannot be read
     * back.
     */
    private final int precisionType;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

}
