/*
 * Captures a menu owner, a table column and a source row so that a single action event can be
 * forwarded with that context to ColumnMenu.handleAction.
 */
package torlerel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.TableRow;

import jtable.basic.TableColumn;

class ActionBinding implements ActionListener
{
   final TableColumn column;
   final TableRow source;
   final ColumnMenu owner;

   ActionBinding( ColumnMenu owner, TableColumn column, TableRow source)
   {
      this.owner = owner;
      this.column = column;
      this.source = source;
   }

   @Override
   public void actionPerformed( ActionEvent e)
   {
      ColumnMenu.handleAction( owner, column, source, e);
   }
}
