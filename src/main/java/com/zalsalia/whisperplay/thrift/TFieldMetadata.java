/*
 * Marks fields with a runtime-readable short id and an int isSetIndex that defaults to -1 when
 * omitted.
 */
package com.zalsalia.whisperplay.thrift;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface TFieldMetadata {
	public abstract short id();
	public abstract int isSetIndex() default -1;
}
