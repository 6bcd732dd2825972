/*
 * A marker interface with no methods of its own.
 */
package jclient.selectmenu;

public interface MenuSelectionListener
{
}
