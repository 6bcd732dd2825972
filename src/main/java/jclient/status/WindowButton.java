/*
 * Status-bar button standing for one top-level window: its icon and tooltip come from the window,
 * and property listeners keep them in step when the window's title or icon changes. A click and a
 * popup menu with show and close items act on the window through onDefault, onShow and onClose.
 * The constructor attaches the listeners and the popup to the window, and dispose() detaches them
 * again; StatusPanel calls it when removing a window's button.
 */
package jclient.status;

import feature.desktop.ActivatableWindow;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.plaf.ButtonUI;

import jclient.AppContext;
import jclient.WindowRestorer;
import jclient.popup.ContextMenu;

import veldaren.BladeConfig;
import veldaren.plaf.BladeHost;
import veldaren.plaf.ButtonUIFactory;
import veldaren.plaf.BladeWindow;

import jutils.ChartUtils;

import trader.action.MenuAction;
import trader.common.ColorScheme;
import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

import obtator.veldaren.LayoutInfo;
import obtator.jutils.DebugFlags;
import obtator.trader.common.traverse.TraverseKeys;

/**
 * Displays the top-level window's icon and tooltip title with which it is
 * associated. Provides a popup menu to show or close the window.<br>
 * Handles for: frames and dialogs<br>
 */
@SuppressWarnings("serial")
public class WindowButton extends JButton
{
   /**
    * Property names AWT fires when a frame's title or a window's icon image changes.
    */
   private static final String TITLE_PROPERTY = "title";
   private static final String ICON_PROPERTY = "iconImage";

   // attributes
   /** The owner frame. */
   private final Window window;

   /** Detects when title changes. */
   private final PropertyChangeListener titleListener = new WindowTitleListener( this);

   private final PropertyChangeListener iconListener = new WindowIconListener( this);

   private final ContextMenu popup;

   /**
    * The close item, kept so subclasses can reach it through getMenuItem.
    */
   private final JMenuItem menuItem;
   protected JMenuItem getMenuItem()
   {
      return menuItem;
   }

   /** Ctor. */
   public WindowButton(Window win)
   {
      // The icon is computed from the argument because the superclass call must come before the
      // window field is set.
      super( ComponentFactory.loadIcon( getIconImage2(win)));
      boolean suspended = StatusPanel.suspended;
      window = win;
      setUI( ButtonUIFactory.createUI( this));
      ComponentFactory.applyStyle( this);
      window.addPropertyChangeListener(TITLE_PROPERTY, titleListener);
      win.addPropertyChangeListener( ICON_PROPERTY, iconListener);
      // A null title, for windows that are neither JFrame nor JDialog, leaves the button without a
      // tooltip.
      super.setToolTipText( getTitle3( window));
      super.addActionListener( new WindowButtonAction( this));

      MenuAction showWindow = new ShowWindowAction( this, ChainTags.SHOW_WINDOW_TAG);
      MenuAction closeWindow = new CloseWindowAction( this, ChainTags.CLOSE_WINDOW_TAG);
      popup = new ContextMenu();
      popup.add( showWindow.createMenuItem());
      menuItem = closeWindow.createMenuItem();
      popup.add( menuItem);
      popup.attach( this, TraverseKeys.DEFAULT);
      if ( DebugFlags.active)
      {
         StatusPanel.suspended = !suspended;
      }
   }

   /** Sets the icon associated with this button. */
   private void refreshIcon()
   {
      super.setIcon( ComponentFactory.loadIcon( getIconImage2(window)));
   }

   /** Prepares for destruction. */
   public void dispose()
   {
      // Undoes what the constructor attached to the window and destroys the popup.
      window.removePropertyChangeListener(TITLE_PROPERTY, titleListener);
      window.removePropertyChangeListener( ICON_PROPERTY, iconListener);
      popup.destroy();
   }

   protected void onClose()
   {
      boolean suspended = StatusPanel.suspended;
      // An ActivatableWindow whose canClose is true and whose workspace saves on close is closed
      // through the window manager. Every other window gets a WINDOW_CLOSING event on the system
      // queue, so its own close handling runs. While suspended, both checks are skipped and the
      // event is also posted after the manager close.
      boolean close = window instanceof ActivatableWindow;

      if (!suspended && close)
      {
         close = ((ActivatableWindow)window).canClose();
      }

      if (!suspended && close)
      {
         close = ((ActivatableWindow)window).getWorkspace().getSettings().isSaveOnClose();
      }
      if ( close)
      {
         AppContext.instance()
            .getWindowManager().closeWindow(((ActivatableWindow)window).getWorkspace(), window);
         if ( !suspended) return;
      }
      Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
         new WindowEvent( window, WindowEvent.WINDOW_CLOSING));
   }

   protected void onShow()
   {
      // Restores the window through WindowRestorer before making it visible, unlike onDefault,
      // which only shows it.
      WindowRestorer.restore( window);
      window.setVisible( true);
   }

   protected void onDefault()
   {
      window.setVisible( true);
   }


   /** Accesses the tooltip for given window. */
   public static String getTitle3(Window win)
   {
      // Tooltip order: the named layout of a blade window's host, then a JFrame title, then a
      // JDialog title, else null. A null host, config or layout, or an unnamed layout, falls
      // through to the title checks.
      boolean suspended = StatusPanel.suspended;
      // prefer the layout name of the blade host, if it has one
      boolean blade = win instanceof BladeWindow;
      if ( !suspended)
      {
         if ( blade)
         {
            BladeWindow win2 = (BladeWindow)  win;
            BladeHost host = win2.getHost();
            if ( host != null)
            {
               BladeConfig config = host.getConfig();
               if ( config != null)
               {
                  LayoutInfo lay = config.getLayout();
                  if ( lay != null)
                  {
                     if ( ChartUtils.isNamed( lay.getName())) return lay.getName();
                  }
               }
            }
         }
         blade = ( win instanceof JFrame);
         if ( blade) return ((JFrame) win).getTitle();
         blade = ( win instanceof JDialog);
      }
      if ( !blade) return null;
      return ((JDialog) win).getTitle();
   }

   /** Accesses the image of given host. */
   public static Image getIconImage2(Window koopa)
   {
      // A JFrame gives its own icon or the default. A JDialog owned by a JFrame gives that frame's
      // result, so a dialog under a frame without an icon gets the default, and any other window
      // gets the default. The recursion goes only one level, since its argument is a JFrame.
      boolean suspended = StatusPanel.suspended;
      boolean frame = koopa instanceof JFrame;
      if (!suspended)
      {
         // A frame without an icon of its own gets the default icon, as other windows do.
         if (frame) {
            Image icon = ((JFrame)koopa).getIconImage();
            return icon != null ? icon : ColorScheme.DEFAULT_ICON.image();
         }
         if (!(koopa instanceof JDialog)) {
            return ColorScheme.DEFAULT_ICON.image();
         }
         // a dialog takes the icon of its parent frame
         frame = koopa.getParent() instanceof JFrame;
      }
      if (frame) {
         return getIconImage2((JFrame)koopa.getParent());
      }
      return ColorScheme.DEFAULT_ICON.image();
   }

   /** Allows referral from a different BUT tightly bound class. */
   static Window windowOf(WindowButton koopa)
   {
      // Package-level access to the window for the listener and action classes.
      return koopa.window;
   }

   static void updateIcon(WindowButton koopa)
   {
      // Reloads the icon with the same rules as the constructor.
      koopa.refreshIcon();
   }

}
