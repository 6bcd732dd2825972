/*
 * Parses the same inputs as the create action: a security type, two expiry fields and two strike
 * fields. It then asks the panel's model factory to load the matching derivatives with the panel's
 * settings. The ConfigUpdateListener built on this action is passed to receive the outcome.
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

class ModelRunAction extends NamedAction
{
   final JComboBox modelBox;
   final JTextField firstExpiryField;
   final JTextField secondExpiryField;
   final JTextField firstValueField;
   final JTextField secondValueField;
   final PrivateHotkeyPanel owner;

   ModelRunAction( PrivateHotkeyPanel owner, String name, JComboBox modelBox, JTextField firstExpiryField,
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
         // Unlike the create action, this call's result is not used here, so the
         // ConfigUpdateListener is the only link from the load back to this action. All parsing
         // finishes before loadDerivatives runs.
         PrivateHotkeyPanel.getModelFactory( owner ).loadDerivatives( ( SecType ) modelBox.getSelectedItem(), new ExpiryRange( Expiry.parse( firstExpiryField.getText()),
               Expiry.parse( secondExpiryField.getText())), new StrikeRange( ChartUtils.parseNumber( firstValueField.getText()),
               ChartUtils.parseNumber( secondValueField.getText())), new ConfigUpdateListener( this ), PrivateHotkeyPanel.getSettings( owner ));
      }
      catch( ParseException e1 )
      {
         // A ParseException from any field means loadDerivatives is never called; the error is
         // shown against the panel.
         ChartUtils.showError( owner, e1 );
      }
   }
}
