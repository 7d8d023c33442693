// Stand-in for Google UMP's FormError (the consent SDK is not served): why a consent update or form failed.
package com.google.android.ump;

public final class FormError {
    /**
     * No getErrorCode here, unlike UMP.
     */
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
