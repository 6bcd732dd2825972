/*
 * Sidecar controller for the option selector tab. createPanel builds an
 * OptionSelectorSidecarDialog from the parent page, tab, strategy and quote source, and registers
 * that dialog with the strategy as its popup window. onClosed permanently closes the current
 * dialog.
 */
package feature.optionselector;

import java.awt.Window;

import jclient.ParentWindowSource;

import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.TableSidecarStrategy;
import veldaren.sidecar.TabSidecarController;

import trader.tab.TabPage;

final class OptionSelectorSidecarFactory
  extends TabSidecarController
{
  final OptionSelectorTab tab;
  final TableSidecarStrategy strategy;
  final ParentWindowSource parentWindowSource;

  OptionSelectorSidecarFactory(OptionSelectorTab optionSelectorTab, TableSidecarStrategy strategy, ParentWindowSource parentWindowSource)
  {
    this.tab = optionSelectorTab;
    this.strategy = strategy;
    this.parentWindowSource = parentWindowSource;
  }

  @Override
  public SidecarDialog createPanel(Window parent)
  {
    // The parent window must be a TabPage, or the cast throws ClassCastException.
    OptionSelectorSidecarDialog window = new OptionSelectorSidecarDialog((TabPage)parent, this.tab, this.strategy, this.parentWindowSource);
    this.strategy.setPopupWindow(window);
    return window;
  }

  /**
   * The restore flag is not used; closing is always permanent.
   */
  public void onClosed(boolean restore)
  {
    getDialog().closePermanently();
  }
}
