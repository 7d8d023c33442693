package com.zalsalia.whisperlink.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Holder for marker annotations only; none declares a retention policy, so all default to class
 * retention and are not visible through reflection at run time.
 */
public class Concurrency {
	
	/**
	 * A class or method marked with NotThreadSafe is not guaranteed to behave properly when
	 * executed by multiple {@link Thread}s concurrently and does not contain internal safe-guards
	 * to protect the state of the object for which it is being executed.
	 * 
	 */
	@Documented
	@Target(value = { ElementType.METHOD, ElementType.TYPE })
	public @interface NotThreadSafe {
	};
	
	/**
	 * A class or method marked with ThreadSafe is guaranteed to behave properly when executed by
	 * multiple {@link Thread}s concurrently. Such operations are carefully synchronized to prevent
	 * the object state from becoming inconsistent or illegible.
	 * 
	 */
	@Documented
	@Target(value = { ElementType.METHOD, ElementType.TYPE })
	public @interface ThreadSafe {
	};
	
	/**
	 * Specifies the lock that must be held by a method which acts on a shared, mutable data field.
	 * One method of automatically satisfying this method is to invoke annotated sections in a
	 * synchronized block.
	 * 
	 * <pre>
	 * synchronized (lockObject) {
	 * 	... code that interacts with the annotated data field
	 * }
	 * </pre>
	 * 
	 */
	@Documented
	@Target(value = { ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.PARAMETER })
	public @interface GuardedBy {
		
		/**
		 * The name of the {@link Object} to synchronize on
		 * 
		 */
		String value();
	}
}
