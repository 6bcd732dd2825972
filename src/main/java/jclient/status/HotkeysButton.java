/*
 * Status-bar button that, when clicked from the main client frame, activates the client's trade
 * panel; clicks from buttons in other windows do nothing. The private constructor sets up UI,
 * icon, tooltip and style and adds a HotkeysAction, and handleHotkeysClick lets package code run
 * the click handler.
 */
package jclient.status;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ButtonUI;

import jclient.AppContext;
import jclient.MainFrame;
import jclient.TradePanel;

import ji18n.Language;

import veldaren.plaf.ButtonUIFactory;

import trader.common.ColorScheme;
import trader.common.ComponentFactory;

/** Displays the hotkeys. */
@SuppressWarnings("serial")
class HotkeysButton extends JButton
{

   /** Ctor. */
   private HotkeysButton()
   {
      super();
      super.setUI( ButtonUIFactory.createUI( this));
      super.setIcon( ComponentFactory.loadIcon( ColorScheme.HOTKEYS_ICON.image()));
      super.setToolTipText( Language.a( "Click_to_display_hotkeys"));
      ComponentFactory.applyStyle( this);
      super.addActionListener( new HotkeysAction( this));
   }

   /** Does the work. */
   private void showHotkeys( ActionEvent event)
   {
      // The event source must be a Component to find its window; other sources are ignored unless
      // suspended.
      boolean suspended = StatusPanel.suspended;
      Object src = event.getSource();
      if ( !suspended)
      {
         if ( !( src instanceof Component)) return;
      }
      Window win = SwingUtilities.getWindowAncestor( (Component) src);
      if ( win instanceof MainFrame)
      {
         // only handled for buttons placed in the client frame
         TradePanel trade = AppContext.instance().getClient().getTradePanel();
         if ( !suspended)
         {
            // Without a trade panel there is nothing to activate.
            if ( trade == null) return;
         }
         trade.activate( AppContext.instance().getClient());
      }
   }

   /** Lets the status panel create the button. */
   HotkeysButton(HideDialogTask marker)
   {
      // The marker is not used; it only gives package classes such as StatusPanel, which passes
      // null, a constructor to call.
      this();
   }

   /** Exposes the handler to the action of this panel. */
   static void handleHotkeysClick(HotkeysButton button, ActionEvent event)
   {
      button.showHotkeys( event);
   }

}
