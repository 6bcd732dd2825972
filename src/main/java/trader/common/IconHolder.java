package trader.common;

import javax.swing.Icon;

/**
 * Gives the icon of a toolbar entry.
 */
public interface IconHolder {

    Icon getIcon();
}
