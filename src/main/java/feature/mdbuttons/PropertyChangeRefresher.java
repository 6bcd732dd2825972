package feature.mdbuttons;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jclient.TableRow;

import jtable.jtsrow.Row;

/**
 * Refreshes the table rows when the pane's property changes.
 */
class PropertyChangeRefresher implements PropertyChangeListener
{
  final OverlineTable owner;

  /**
   * Constructor.
   *
   * @param table The table that owns this listener.
   */
  PropertyChangeRefresher(OverlineTable table)
  {
    owner = table;
  }

  /**
   * Reacts on changes of the pane settings and updates the state of the displayed rows.
   *
   * @param e The event that triggered this method.
   */
  @Override
  public void propertyChange(PropertyChangeEvent e)
  {
    if (e.getPropertyName() == MarketDataPaneProperty.getPropertyName(owner.pane))
    {
      boolean isCurrent = owner.pane.accepts(owner.getTable());

      // Changes are ignored when the pane does not accept this table.
      if ( ! isCurrent)
      {
        return;
      }

      for (int i = 0; i < owner.getTable().getRowCount(); i++)
      {
        // Column 0 holds the row object. Values that are not TableRows keep their state.
        final Row row = (Row) owner.getTable().getCellValue(i, 0);

        if (row instanceof TableRow)
        {
          // With the pane setting enabled, every table row's state is set to false. Otherwise it
          // is whether the pane accepts the row's article.
          if (owner.pane.getSettings().isEnabled())
          {
            owner.updateRowState(row, false);
          }
          else
          {
            owner.updateRowState(row, owner.pane.accepts(((TableRow) row).getArticle()));
          }
        }

        owner.refresh();
      }
    }
  }
}
