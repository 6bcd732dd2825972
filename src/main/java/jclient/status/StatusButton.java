package jclient.status;

import javax.swing.JButton;
import javax.swing.plaf.ButtonUI;

import veldaren.plaf.ButtonUIFactory;

import trader.common.ColorScheme;
import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

/** Status bar button for the diagnostics dump. */
@SuppressWarnings("serial")
class StatusButton extends JButton
{

   /** Ctor. */
   private StatusButton()
   {
      super();
      // The UI is replaced before styling so applyStyle works on the factory UI.
      super.setUI( ButtonUIFactory.createUI( this));
      super.setIcon( ComponentFactory.loadIcon( ColorScheme.DUMP_ICON.image()));
      super.setToolTipText( ChainTags.DUMP_TAG.text());
      ComponentFactory.applyStyle( this);
      super.addActionListener( new DumpAction( this));
   }

   /** Lets the status panel create the button. */
   StatusButton(HideDialogTask marker)
   {
      this();
   }
}
