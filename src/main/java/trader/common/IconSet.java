package trader.common;

import javax.swing.Icon;

/** The icons of a button: normal and rollover. */
public interface IconSet {
	Icon getIcon();

	Icon getRolloverIcon();
}
