/*
 * Reacts to a column being added to or removed from the panel's column model. On each change it
 * first suppresses the chain model's pending refresh, then schedules the panel's shared table
 * refresh task.
 */
package feature.optionselector;

import javax.swing.event.TableColumnModelEvent;

import jutils.ColumnModelAdapter;

class ColumnChangeListener extends ColumnModelAdapter
{
  final OptionSelectorPanel panel;

  ColumnChangeListener(OptionSelectorPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void columnRemoved(TableColumnModelEvent event) {
    OptionSelectorPanel.getChainModel(this.panel).suppressRefresh();
    OptionSelectorPanel.getTableListener(this.panel).schedule();
  }

  @Override
  public void columnAdded(TableColumnModelEvent event) {
    OptionSelectorPanel.getChainModel(this.panel).suppressRefresh();
    OptionSelectorPanel.getTableListener(this.panel).schedule();
  }
}
