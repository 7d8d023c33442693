package com.zalsalia.whisperlink.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks an annotated class or method as being made visible for testing, meaning the original
 * intention is to have it private or package-protected.
 * 
 * As a package scope is desired, the use of reflection is likely to be discouraged and as such,
 * this annotation is provided to indicate the status of the code.
 * 
 */
@Documented
@Target(value = { ElementType.METHOD, ElementType.TYPE })
public @interface VisibleForTesting {
}
