/*
 * Turns check changes on the dropdown's all-items entry into calls on the dropdown's selection,
 * then hides the dropdown's popup so the list closes after each change.
 */
package feature.optionselector;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * selecting the entry selects every item and deselecting it clears every item
 */
class DropdownSelectionListener
  implements ItemListener
{
  final OptionSelectorDropdown owner;

  DropdownSelectionListener(OptionSelectorDropdown owner)
  {
    this.owner = owner;
  }

  @Override
  public void itemStateChanged(ItemEvent e)
  {
    boolean debug = OptionSelector.debugMode;
    // In debug mode every event counts as a selection, and the method returns before the popup is
    // hidden, so the popup stays open.
    if ((debug) || (e.getStateChange() == ItemEvent.SELECTED)) {
      OptionSelectorDropdown.getSelection(this.owner).setAllSelected(true);
      if (debug) return;
    } else if ((debug) || (e.getStateChange() == ItemEvent.DESELECTED)) {
      OptionSelectorDropdown.getSelection(this.owner).setAllSelected(false);
    }
    OptionSelectorDropdown.getPopup(this.owner).setVisible(false);
  }
}
