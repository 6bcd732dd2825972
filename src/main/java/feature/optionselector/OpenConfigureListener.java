/*
 * Opens the configuration dialog on the option selector page when its action fires. It goes
 * through the application context's configure manager and passes the toolbar's owner along.
 */
package feature.optionselector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.AppContext;

import feature.configure.plugins.generic.ConfigKeys;
import feature.configure.plugins.generic.ConfigPages;

class OpenConfigureListener
  implements ActionListener
{
  final OptionSelectorToolbar toolbar;

  OpenConfigureListener(OptionSelectorToolbar toolbar)
  {
    this.toolbar = toolbar;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    AppContext.getInstance().getConfigureManager().open(
      ConfigKeys.OPTION_SELECTOR, 
      ConfigPages.OPTION_SELECTOR, this.toolbar.owner);
  }
}
