package jhmds.settings;

import java.awt.Color;
import java.awt.Component;

/**
 * Reads and writes one colour property of a component.
 */
public interface ColorAccessor {

	Color read(Component component);

	void apply(Component component, Color color);
}
