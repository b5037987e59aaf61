package com.hyphenate.exceptions;

/** Stand-in for the Hyphenate IM SDK's checked exception. */
public class HyphenateException extends Exception {
    /**
     * Holds no error code, unlike the SDK's exception, which gives one through getErrorCode.
     */
    public HyphenateException(String description) {
        super(description);
    }
}
