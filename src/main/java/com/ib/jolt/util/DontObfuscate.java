package com.ib.jolt.util;

import java.lang.annotation.Documented;

/**
 * Marks a type or member whose name is used from outside (reflection, other modules), so it must
 * keep its name.
 */
@Documented
public @interface DontObfuscate {
}
