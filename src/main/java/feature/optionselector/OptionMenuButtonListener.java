/*
 * Builds a themed popup menu below a button each time the button is pressed. A reset item,
 * labelled with the host's option-model symbol, is added only when that symbol is non-empty; an
 * apply item is always added.
 */
package feature.optionselector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import veldaren.ThemedPopupMenu;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

class OptionMenuButtonListener
  implements ActionListener
{
  final JButton button;
  final OptionSelectorView view;

  OptionMenuButtonListener(OptionSelectorView view, JButton button)
  {
    this.view = view;
    this.button = button;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // A fresh menu per click keeps the reset label in step with the current option symbol.
    ThemedPopupMenu menu = new ThemedPopupMenu();
    menu.setThemeKey("Classic");

    String origSymbol = OptionSelectorView.getTable(this.view).getHost().getOptionModel().getSymbol();
    if (ChartUtils.isNotEmpty(origSymbol)) {
      menu.add(new ResetActionLabel(this, origSymbol + " " + 
        ChainTags.RESET_LABEL
        .text(), menu));
    }
    menu.add(new ApplyActionLabel(this, ChainTags.APPLY_LABEL.text(), menu));
    // Coordinates are in the button's parent, so adding the button height puts the menu's top-left
    // corner at the button's bottom-left corner.
    menu.show(this.button.getParent(), this.button.getX(), this.button.getY() + this.button.getHeight());
  }
}
