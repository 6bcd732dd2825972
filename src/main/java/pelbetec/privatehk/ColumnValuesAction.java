/*
 * Lists, one per line, every value the panel's model factory reports for the column chosen in a
 * combo box, and puts the text in the panel's output area.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

import elrelin.ColumnIdEnum;

import trader.action.NamedAction;

class ColumnValuesAction extends NamedAction
{
   final JComboBox comboBox;
   final PrivateHotkeyPanel owner;

   ColumnValuesAction( PrivateHotkeyPanel owner, String name, JComboBox comboBox )
   {
      super( name );
      this.owner = owner;
      this.comboBox = comboBox;
   }

   public void performAction( ActionEvent e )
   {
      final StringBuilder sb = new StringBuilder();
      // The selected item is cast to ColumnIdEnum, so the combo box must hold only those values;
      // StringBuilder.append writes a null value as the text null.
      for( Object object : PrivateHotkeyPanel.getModelFactory( owner ).getColumnValues(( ColumnIdEnum ) comboBox.getSelectedItem() ))
      {
         sb.append( object );
         sb.append( "\n" );
      }
      PrivateHotkeyPanel.getOutputArea( owner ).setText( sb.toString());
   }
}
