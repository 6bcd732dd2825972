package com.ib.nia.omed.util;

/**
 * An item of a list or combo box that is shown by its value rather than by itself.
 */
public interface DisplayItem {

	Object value();
}
