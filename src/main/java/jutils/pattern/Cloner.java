package jutils.pattern;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Copies Cloneable objects through their public clone() method.
 */
public final class Cloner {

	private Cloner() {
	}

	/**
	 * Returns obj.clone(); null gives null.
	 * @throws IllegalArgumentException if the object's class has no public clone()
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Cloneable> T copy(T obj) {
		if (obj == null) {
			return null;
		}
		try {
			Method clone = obj.getClass().getMethod("clone");
			return (T) clone.invoke(obj);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("no public clone() in " + obj.getClass().getName(), e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException("clone() not accessible in " + obj.getClass().getName(), e);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException("clone() failed for " + obj.getClass().getName(), e.getCause());
		}
	}
}
