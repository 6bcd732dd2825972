/*
 * Menu action, labelled with a column's display name, that inserts that column into the parent
 * panel's column table.
 */
package jclient;

import java.awt.event.ActionEvent;

import jcolumn.Column;

import trader.action.BaseAction;

class InsertColumnAction extends BaseAction
{
  Column column;
  final ActivityMonitorPanel parent;

  public InsertColumnAction(ActivityMonitorPanel parent, Column column)
  {
    super(column.getDisplayName());
    this.parent = parent;
    this.column = column;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // The insert position is read from the parent when the action fires, not when the action is
    // built.
    parent.getColumnTable().insertColumn(column, parent
            .insertIndex);
  }
}
