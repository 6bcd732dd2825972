/*
 * Scroll pane whose viewport is a TwsViewport with optimized scrolling turned on; JScrollPane
 * calls createViewport while it is being built.
 */
package feature.activitymonitor.ui;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

import obtator.veldaren.TwsViewport;

final class ActivityScrollPane extends JScrollPane {
   ActivityScrollPane(Component view) {
      super(view);
   }

   @Override
   protected JViewport createViewport() {
      TwsViewport vp = new TwsViewport();
      vp.setOptimizedScroll(true);
      return vp;
   }
}
