/*
 * A toolbar action labelled with the localized Remove_Separator text; it acts on the item behind
 * the ItemButton that was clicked.
 */
package jtoolbar;

import java.awt.event.MouseEvent;

import ji18n.Language;

/** Toolbar separator remove action */
class RemoveSeparatorAction extends ToolbarAction {
  final JtsToolbar owner;

  private RemoveSeparatorAction(JtsToolbar toolbar) {
    super(toolbar);
    owner = toolbar;
  }

  // Constructor reachable from the owning toolbar
  RemoveSeparatorAction(JtsToolbar toolbar, BlinkMenuListener unused) {
    this(toolbar);
  }

  @Override
  public ToolbarItem getItem(MouseEvent e) {
    // With flowFlag clear, a mouse event from anything other than an ItemButton yields no item
    // (null).
    Object source = e.getSource();
    Object button = source;
    if (!ToolbarButtonBase.flowFlag) {
      if (!(source instanceof ItemButton)) {
        return null;
      }
      button = e.getSource();
    }
    return ((ItemButton) button).getItem();
  }

  @Override
  public String getLabel() {
    return Language.getString("Remove_Separator");
  }
}
