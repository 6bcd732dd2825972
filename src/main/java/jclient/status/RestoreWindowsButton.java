package jclient.status;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.plaf.ButtonUI;

import jclient.WindowRestorer;

import veldaren.plaf.ButtonUIFactory;

import jutils.ChartUtils;

import trader.common.ColorScheme;
import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

/** Restores all frames and dialogs of the application. */
@SuppressWarnings("serial")
class RestoreWindowsButton extends JButton
{

   /** Ctor. */
   private RestoreWindowsButton()
   {
      super();
      super.setUI( ButtonUIFactory.createUI( this));
      super.setIcon( ComponentFactory.loadIcon( ColorScheme.RESTORE_ICON.image()));
      super.setToolTipText( ChainTags.RESTORE_TAG.text());
      ComponentFactory.applyStyle( this);
      super.addActionListener( new RestoreAction( this));
   }

   /** Does the actual work. Restores all frames and dialogs, de-iconifying iconified frames. */
   private static void restoreWindows()
   {
      boolean suspended = StatusPanel.suspended;
      // Each frame is restored, and iconified ones are set back to NORMAL. When suspended, only
      // the first frame is handled.
      Frame[] frames = Frame.getFrames();  // collect all frames
      for ( int ii = 0; ii < frames.length; ii++)
      {
         WindowRestorer.restore( frames[ii]);
         if ( !suspended)
         {
            if ( frames[ii].getState() == Frame.ICONIFIED)
            {
               frames[ii].setState( Frame.NORMAL);
            }
         }
         if ( suspended) break;
      }
      // Dialogs have no iconified state, so restoring them is enough. When suspended, only the
      // first dialog is handled.
      Dialog[] dialogs = ChartUtils.getAllDialogs();
      for ( int bb = 0; bb < dialogs.length; bb++)
      {
         WindowRestorer.restore( dialogs[bb]);
         if ( suspended) break;
      }
   }

   /** Lets the status panel create the button. */
   RestoreWindowsButton(HideDialogTask marker)
   {
      this();
   }

   /** Accesses {@link #restoreWindows()}. */
   static void restoreAll()
   {
      restoreWindows();
   }

}
