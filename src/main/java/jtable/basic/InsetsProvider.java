/*
 * Declares a single method that returns Insets for two int arguments.
 */
package jtable.basic;

import java.awt.Insets;

public interface InsetsProvider {
	Insets getInsets(final int p0, final int p1);
}
