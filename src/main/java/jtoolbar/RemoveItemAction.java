package jtoolbar;

import java.awt.event.MouseEvent;

import ji18n.Language;

/** Toolbar item remove action */
class RemoveItemAction extends ToolbarAction {
  final JtsToolbar owner;

  /**
   * Constructor
   *
   * @param toolbar Owner toolbar
   */
  private RemoveItemAction(JtsToolbar toolbar) {
    super(toolbar);
    owner = toolbar;
  }

  // Constructor reachable from the owning toolbar
  RemoveItemAction(JtsToolbar toolbar, BlinkMenuListener unused) {
    this(toolbar);
  }

  @Override
  public String getLabel() {
    // The label is the localized "Remove" followed by the name of the selected item, so a selected
    // item must exist whenever the label is asked for.
    return Language.getString("Remove") + " " + getSelectedItem().getName();
  }

  @Override
  public ToolbarItem getItem(MouseEvent e) {
    // The item is found from the mouse position by asking the owner toolbar, not taken from the
    // event source.
    return owner.getItemAt(e);
  }
}
