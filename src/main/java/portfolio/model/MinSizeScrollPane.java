/*
 * Scroll pane around a given view whose minimum size is fixed at 180 by 20 pixels, whatever the
 * view's own minimum size is.
 */
package portfolio.model;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

class MinSizeScrollPane extends JScrollPane {
   final PortfolioView owner;

   MinSizeScrollPane(PortfolioView owner, Component view) {
      super(view);
      this.owner = owner;
   }

   @Override
   public Dimension getMinimumSize() {
      return new Dimension(180, 20);
   }
}
