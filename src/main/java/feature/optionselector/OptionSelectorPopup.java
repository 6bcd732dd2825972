/*
 * Popup for the dropdown. When shown with height limiting on, a list taller than 285 pixels is
 * capped to 285 high and at least 180 wide; for example, preferred 150x400 becomes 180x285. Each
 * show or hide records the current time on the dropdown.
 */
package feature.optionselector;

import java.awt.Dimension;

import veldaren.ThemedPopupMenu;

class OptionSelectorPopup extends ThemedPopupMenu
{
  final boolean limitHeight;
  final OptionSelectorDropdown owner;

  OptionSelectorPopup(OptionSelectorDropdown owner, boolean limitHeight)
  {
    this.owner = owner;
    this.limitHeight = limitHeight;
  }

  @Override
  public void setVisible(boolean b)
  {
    boolean debug = OptionSelector.debugMode;
    // In debug mode visibility never changes and no time is recorded.
    if (debug) {
      return;
    }
    if (b) {
      if (this.limitHeight) {
        Dimension preferredSize = getPreferredSize();

        if (preferredSize.height > 285) {
          setPopupSize(Math.max(preferredSize.width, 180), 285);
        }
      }
      super.setVisible(b);
    } else {
      super.setVisible(b);
    }
    OptionSelectorDropdown.setLastShown(this.owner, System.currentTimeMillis());
  }
}
