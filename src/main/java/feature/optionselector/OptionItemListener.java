package feature.optionselector;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * selects or clears a single entry as its checkbox changes; state 1 is ItemEvent.SELECTED, 2 is
 * ItemEvent.DESELECTED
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
    if ((debug) || (e.getStateChange() == 1)) {
      OptionSelectorDropdown.getSelection(this.owner).setSelected(this.entry, true);
      if (debug) return;
    } else if ((debug) || (e.getStateChange() == 2)) {
      OptionSelectorDropdown.getSelection(this.owner).setSelected(this.entry, false);
    }
    // the popup closes after either change
    OptionSelectorDropdown.getPopup(this.owner).setVisible(false);
  }
}
