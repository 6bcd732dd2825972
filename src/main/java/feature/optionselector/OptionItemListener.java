/*
 * Ties one dropdown entry's checkbox to the dropdown's selection. Each item event becomes a
 * setSelected call for that entry, and afterwards the dropdown's popup is hidden.
 */
package feature.optionselector;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * selects or clears a single entry as its checkbox changes
 */
class OptionItemListener
  implements ItemListener
{
  final OptionSelectorEntry entry;
  final OptionSelectorDropdown owner;

  OptionItemListener(OptionSelectorDropdown owner, OptionSelectorEntry entry)
  {
    this.owner = owner;
    this.entry = entry;
  }

  @Override
  public void itemStateChanged(ItemEvent e)
  {
    boolean debug = OptionSelector.debugMode;
    // In debug mode every event selects the entry, and the method returns before hiding the popup.
    if ((debug) || (e.getStateChange() == ItemEvent.SELECTED)) {
      OptionSelectorDropdown.getSelection(this.owner).setSelected(this.entry, true);
      if (debug) return;
    } else if ((debug) || (e.getStateChange() == ItemEvent.DESELECTED)) {
      OptionSelectorDropdown.getSelection(this.owner).setSelected(this.entry, false);
    }
    OptionSelectorDropdown.getPopup(this.owner).setVisible(false);
  }
}
