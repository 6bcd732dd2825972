/*
 * Forwards a button action to the toolbar owner's onCloseWindow handler, so pressing it closes the
 * selector window.
 */
package feature.optionselector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseWindowListener
  implements ActionListener
{
  final OptionSelectorToolbar toolbar;

  CloseWindowListener(OptionSelectorToolbar toolbar)
  {
    this.toolbar = toolbar;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    this.toolbar.owner.onCloseWindow();
  }
}
