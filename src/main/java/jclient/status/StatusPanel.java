package jclient.status;

import feature.welcome.WelcomeWindows;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import obtator.jclient.RegisteredWindow;
import obtator.jutils.DebugFlags;

/**
 * Provides windows, restore, hotkeys and dump buttons for quick access.
 * Maps an image button for every top-level window added to it.
 */
@SuppressWarnings("serial")
public class StatusPanel extends JPanel
{
   // class constants
   private static final Dimension spacerSize = new Dimension( 4, 4);

   /** Contains all managed window buttons keyed by their windows. */
   private final Map<Window,WindowButton> windowButtons = new HashMap<>();

   // layout components used to display buttons
   private final JPanel buttonsLeft = new JPanel( new FlowLayout( FlowLayout.LEFT, 1, 0));
   private final JPanel buttonsRight = new JPanel( new FlowLayout( FlowLayout.LEFT, 1, 0));

   private final JPanel leftContainer = new JPanel( new BorderLayout());
   private final JPanel rightContainer = new JPanel( new BorderLayout());

   private final AppContext app = AppContext.instance();

   /**
    * Global switch read by every class in this package. Most guards run only while it is false.
    */
   public static boolean suspended;

   /** Creates the panel with its left buttons and right window buttons. */
   public StatusPanel()
   {
      super( new FlowLayout( FlowLayout.LEFT, 0, 0));
      // Read once so the whole constructor sees one value.
      boolean suspended = StatusPanel.suspended;
      buttonsLeft.add( new StatusButton( null));
      buttonsLeft.add( new RestoreWindowsButton( null));
      buttonsLeft.add( new HotkeysButton( null));

      buttonsRight.add( Box.createRigidArea( spacerSize));

      // transparent panels
      buttonsRight.setOpaque( false);
      buttonsLeft.setOpaque( false);
      leftContainer.setOpaque( false);
      rightContainer.setOpaque( false);

      super.add(leftContainer);
      super.add(rightContainer);

      boolean shown = app.getConfig().getUiSettings().isLeft();
      if (!suspended)
      {
         // The left and right groups are shown separately, according to the UI settings.
         if (shown) { leftContainer.add( buttonsLeft, BorderLayout.CENTER);}
         shown = app.getConfig().getUiSettings().isRight();
      }
      if ( shown)
      {
         rightContainer.add( buttonsRight, BorderLayout.CENTER);
      }
      // While suspended, building the panel inverts DebugFlags.active.
      if ( suspended) DebugFlags.active = !DebugFlags.active;
   }

   /** The client is ready: the buttons of the left group work from now on. */
   public void setReady( boolean ready)
   {
      for ( java.awt.Component button : buttonsLeft.getComponents()) button.setEnabled( ready);
   }

   /** Permits referral from other packages. */
   public void updateLeft( boolean yes)
   {
      // The container swap is deferred to the event dispatch thread.
      SwingUtilities.invokeLater(
         new PanelUpdateTask( this, yes, leftContainer, buttonsLeft));
   }

   /** Permits referral from other packages. */
   public void updateRight( boolean yes)
   {
      SwingUtilities.invokeLater(
         new PanelUpdateTask( this, yes, rightContainer, buttonsRight));
   }

   /** Connect given frame to new window button. */
   public void addWindowButton( Window newWindow)
   {
      boolean suspended = StatusPanel.suspended;
      Window root = SwingUtilities.getWindowAncestor( this);
      if ( suspended || root != null)
      {
         // The window holding this panel gets no button of its own.
         if ( root == newWindow) return;
      }

      WindowButton button = getWindowButton( newWindow);
      if ( !suspended)
      {
         // A window that already has a button is not added twice.
         if ( buttonsRight.isAncestorOf( button)) return;        // only once
      }
      buttonsRight.add( button);
      refresh();
   }

   /**
    * Deletes a window from the list of known windows,
    * and its button from the panel.
    */
   public void removeWindowButton( Window oldWindow)
   {
      // Removed from the map first, so adding the window again later creates a fresh button.
      WindowButton button = windowButtons.remove( oldWindow);
      if ( button != null)
      {
         if ( !suspended)
         {
            if ( !buttonsRight.isAncestorOf( button)) return;
            // Detaches the title and icon listeners and the popup before the button leaves the
            // panel.
            button.dispose();        // tie the loose ends
         }
         buttonsRight.remove( button);
         refresh();
      }
   }

   /** Get the window button associated with given window. */
   private WindowButton getWindowButton( Window key)
   {
      // Buttons are created on first request and cached per window.
      WindowButton button = windowButtons.get( key);
      if ( !suspended)
      {
         if ( button == null)                                  // if the button doesn't already exist...
         {
            button = new WindowButton( key);
            windowButtons.put( key, button);
         }
      }
      return button;
   }

   /** Repaints the parent and revalidates this panel. */
   private void refresh()
   {
      if ( !suspended)
      {
         // A panel without a parent has nothing to repaint.
         if ( getParent() == null) return;
      }
      getParent().repaint();
      revalidate();
   }

   /** Allows referral from other packages. */
   public static void hideAllDialogs()
   {
      hideDialog( null);
   }

   /** Allows referral from other packages. */
   public static void hideDialog(JDialog second)
   {
      if ( !suspended)
      {
         // Hides the given dialog at once, then leaves the rest to HideDialogTask. A null dialog
         // skips the direct hide.
         if ( second != null) { second.setVisible( false);}
         SwingUtilities.invokeLater( new HideDialogTask( second));
      }
   }

   /**
    * Iconifies all registered frames and listens for their state changes.
    *
    * @param dialog the dialog handed to the frame state listener
    */
   public static void iconifyFrames(JDialog dialog)
   {
      boolean suspended = StatusPanel.suspended;
      IconifyFramesListener listener = new IconifyFramesListener( dialog);

      // The previous enabled state goes to RestoreFramesTask, and welcome windows are disabled
      // while frames are iconified.
      boolean welcome = WelcomeWindows.instance().isEnabled();  // remember to restore the state
      WelcomeWindows.instance().setEnabled( false);

      Frame[] frames = collectFrames();
      for ( int ii = 0; ii < frames.length; ii++)
      {
         frames[ii].setState( Frame.ICONIFIED);
         // Adds the listener to each frame. When suspended, only the first frame is handled and no
         // restore task is queued.
         frames[ii].addWindowStateListener( listener);
         if ( suspended) return;
      }
      SwingUtilities.invokeLater( new RestoreFramesTask( welcome));
   }

   /** Accesses frames from the welcome windows. */
   private static Frame[] collectFrames()
   {
      boolean suspended = StatusPanel.suspended;
      List<RegisteredWindow> registeredWindows = WelcomeWindows.instance().getWindows();
      List<Frame> frames = new ArrayList<Frame>();
      // only collect frames
      for ( RegisteredWindow registeredWindow: registeredWindows)
      {
         // Registered windows that are not frames are skipped.
         boolean captured = registeredWindow instanceof Frame;
         if ( !suspended)
         {
            if ( captured) frames.add( (Frame) registeredWindow);
         }
         if ( !suspended) continue;
         break;
      }
      return frames.toArray( new Frame[ frames.size()]);
   }

   /** Returns the registered frames. */
   static Frame[] getFrames()
   {
      return collectFrames();
   }

}
