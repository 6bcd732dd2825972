/*
 * Builds a derivatives query from the panel's inputs and shows the matches in the panel's model
 * view. The security type comes from the combo box, the expiry range from two text fields and the
 * strike range from two more.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.text.ParseException;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import feature.derivatives.ExpiryRange;
import feature.derivatives.StrikeRange;

import jfix.SecType;

import jutils.ChartUtils;

import optionmodel.Expiry;

import trader.action.NamedAction;

class ModelCreateAction extends NamedAction
{
   final JComboBox modelBox;
   final JTextField firstExpiryField;
   final JTextField secondExpiryField;
   final JTextField firstValueField;
   final JTextField secondValueField;
   final PrivateHotkeyPanel owner;

   ModelCreateAction( PrivateHotkeyPanel owner, String name, JComboBox modelBox, JTextField firstExpiryField,
                             JTextField secondExpiryField, JTextField firstValueField, JTextField secondValueField )
   {
      super( name );
      this.owner = owner;
      this.modelBox = modelBox;
      this.firstExpiryField = firstExpiryField;
      this.secondExpiryField = secondExpiryField;
      this.firstValueField = firstValueField;
      this.secondValueField = secondValueField;
   }

   public void performAction( ActionEvent e )
   {
      try
      {
         // Java evaluates the arguments left to right, so the cast and all four parses run before
         // findDerivatives. The first field of each pair is the first end of its range. If a parse
         // throws ParseException, the search is skipped and showModel is not called, so the view
         // keeps what it showed before.
         PrivateHotkeyPanel.getModelView( owner ).showModel(
               PrivateHotkeyPanel.getModelFactory( owner ).findDerivatives( ( SecType ) modelBox.getSelectedItem(), new ExpiryRange( Expiry.parse( firstExpiryField.getText()),
                     Expiry.parse( secondExpiryField.getText())), new StrikeRange( ChartUtils.parseNumber( firstValueField.getText()),
                                                              ChartUtils.parseNumber( secondValueField.getText())),
                     PrivateHotkeyPanel.getSettings( owner )));
      }
      catch( ParseException e1 )
      {
         // The error is reported against the panel; exceptions other than ParseException are not
         // caught here and reach the caller.
         ChartUtils.showError( owner, e1 );
      }
   }
}
