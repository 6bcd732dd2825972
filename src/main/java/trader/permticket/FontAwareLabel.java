/*
 * Base label for classes in this package that react to font changes.
 */
package trader.permticket;

import javax.swing.JLabel;

import veldaren.plaf.FontAware;

abstract class FontAwareLabel extends JLabel implements FontAware
{
  FontAwareLabel() {}
}
