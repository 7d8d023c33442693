/*
 * Documented marker for methods and parameters; default retention keeps it from run-time
 * reflection.
 */
package com.zalsalia.whisperlink.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target(value = { ElementType.METHOD, ElementType.PARAMETER })
public @interface NotNull {
}
