/*
 * Marks a service method with the field ids of its arguments and declared exceptions. If left out,
 * both arrays are empty and the method counts as two-way, not oneway.
 */
package com.zalsalia.whisperplay.thrift;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so a service method's argument ids, exception ids and oneway flag can be read
 * through reflection.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface TFunctionMetadata {
	public abstract short[] ids() default {};
	public abstract short[] exceptionIds() default {};
	public abstract boolean oneway() default false;
}
