package jtoolbar;

import java.awt.event.MouseEvent;

import ji18n.Language;

/** Toolbar separator remove action */
class RemoveSeparatorAction extends ToolbarAction {
  final JtsToolbar owner;

  private RemoveSeparatorAction(JtsToolbar paramJtsToolbar) {
    super(paramJtsToolbar);
    owner = paramJtsToolbar;
  }

  // Constructor reachable from the owning toolbar
  RemoveSeparatorAction(JtsToolbar paramJtsToolbar, BlinkMenuListener unused) {
    this(paramJtsToolbar);
  }

  @Override
  public ToolbarItem getItem(MouseEvent paramMouseEvent) {
    // Only a click whose source is an ItemButton gives an item. Any other source gives null, so
    // the action has no item.
    Object obj1 = paramMouseEvent.getSource();
    Object obj2 = obj1;
    if (!ToolbarButtonBase.flowFlag) {
      if (!(obj1 instanceof ItemButton)) {
        return null;
      }
      obj2 = paramMouseEvent.getSource();
    }
    return ((ItemButton) obj2).getItem();
  }

  @Override
  public String getLabel() {
    return Language.getString("Remove_Separator");
  }
}
