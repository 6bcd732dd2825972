/*
 * Quote-zone title panel for the selector view. It takes its background color from the
 * look-and-feel defaults under Sidecar.titleBackground.
 */
package feature.optionselector;

import feature.font.FontType;

import java.awt.Color;

import javax.swing.UIManager;

import jclient.record.KeepAlivePreference;

import veldaren.wintab.WinTabDelegate;
import veldaren.wintab.quotezone.QuoteZoneTitlePanel;

class OptionSelectorTitleBar
  extends QuoteZoneTitlePanel
{
  final OptionSelectorView view;

  public OptionSelectorTitleBar(OptionSelectorView view, WinTabDelegate delegate, KeepAlivePreference preference, FontType fontType)
  {
    super(delegate, preference, fontType);
    this.view = view;
  }

  @Override
  protected Color getTitleBackground()
  {
    // UIManager returns null when the key has no value set.
    return UIManager.getColor("Sidecar.titleBackground");
  }
}
