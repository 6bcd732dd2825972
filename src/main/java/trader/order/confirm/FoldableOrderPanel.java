/*
 * Order panel whose body can be folded under its header. buildComponents puts an arrow toggle on
 * the header's west side and builds a one-line order title. setExpanded then removes or re-adds
 * the body, turns the arrow, and swaps the header label text between that title and the saved
 * original. Expanding also schedules a relayout of the enclosing order form and a scroll inside
 * the enclosing scroll pane.
 */
package trader.order.confirm;

import feature.details.order.components.OrderLineFormat;
import feature.ui.Cursors;

import jattrib.Attribute;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import veldaren.plaf.ArrowButton;

import jutils.ChartUtils;

import trader.common.ComponentFactory;
import trader.order.ExchangeApplier;

import obtator.jutils.thread.DelayedTimer;

public class FoldableOrderPanel extends OrderPanelBase
{
   /**
    * Starts true, so setExpanded(true) does nothing until the panel has been collapsed once.
    */
   private boolean expanded = true;
   private ArrowButton toggleButton;
   private JPanel footerPanel;
   /**
    * Short title shown in the header while collapsed; it stays null when the header check fails.
    */
   private String title;
   /**
    * Header label text saved on the first collapse and restored on each expand.
    */
   private String savedTitle;

   public FoldableOrderPanel(boolean highlighted)
   {
      super(highlighted);
   }

   public FoldableOrderPanel(boolean withConfirmExtras, Set<Class<? extends Attribute>> extras, String description, boolean highlighted, boolean editableQty)
   {
      super(withConfirmExtras, extras, description, highlighted, editableQty);
   }

   @Override
   protected void buildComponents()
   {
      super.buildComponents();

      // The toggle goes into the West slot, so the header must be a JPanel with BorderLayout.
      // Otherwise a warning is logged and neither toggle nor title is set up.
      JComponent c = getHeaderComponent();
      boolean okPanel = (c instanceof JPanel);
      if (!okPanel) {
         ChartUtils.logWarning("No panel detected to inject folding component");
         return;
      }
      okPanel = (c.getLayout() instanceof BorderLayout);
      if (!okPanel) {
         ChartUtils.logWarning("No panel detected to inject folding component");
         return;
      }

      toggleButton = new ArrowButton(5);
      toggleButton.setAction(new FoldAction(this));

      // The button is square and two pixels smaller than the header; a 24 pixel header gives a 22
      // by 22 button.
      int size = c.getPreferredSize().height;
      toggleButton.setPreferredSize(new Dimension(size - 2, size - 2));
      toggleButton.setCursor(Cursors.CLICKABLE);

      footerPanel = ComponentFactory.wrapInPanel(toggleButton, "South", true);
      footerPanel.setBorder(BorderFactory.createEmptyBorder(0, 9, 3, 0));
      c.add(footerPanel, "West");

      // The short order line gets the trimmed TIF text appended, or the detail name when there is
      // no TIF. Nothing is appended when the line is empty.
      title = ExchangeApplier.formatOrderLine(getOrderModel(), getOrderModel().getLineData(), OrderLineFormat.SHORT);
      String tif = getTifText();
      if (ChartUtils.isNotEmpty(title)) {
         if (ChartUtils.isNotEmpty(tif)) {
            title = title.trim() + " " + tif.trim();
         }
         else if (getOrderModel().hasDetail()) {
            title = title.trim() + " " + getOrderModel().getDetail().getDisplayName();
         }
      }
   }

   /**
    * Only removes the footer that holds the toggle. Passing true never re-adds it, and a footer
    * already detached is left alone.
    */
   public void updateFooter(boolean visible)
   {
      if (!visible && footerPanel != null) {
         if (footerPanel.getParent() == null) {
            return;
         }

         footerPanel.getParent().remove(footerPanel);
      }
   }

   /**
    * Does nothing when the state already matches, so repeated calls neither re-add the body nor
    * rerun the tasks.
    */
   public void setExpanded(boolean expand)
   {
      if (expanded != expand) {
         if ((expanded = expand)) {
            onExpand();
         }
         else {
            onCollapse();
         }
      }
   }

   private void onExpand()
   {
      add(getBodyComponent());
      toggleButton.setDirection(5);
      // The title is restored only when the first header child is a ValueLabel, whereas collapse
      // retitles the first ValueLabel found anywhere in the header.
      if (ChartUtils.isNotEmpty(savedTitle)) {
         JComponent c = getHeaderComponent();
         // only the first header component is checked for the title label
         if (c.getComponentCount() > 0 && (c.getComponent(0) instanceof ValueLabel)) {
            ((ValueLabel)c.getComponent(0)).setText(savedTitle);
         }
      }
      revalidate();
      repaint();
      // The form relayout is skipped in quick layout mode and otherwise runs after 100 ms. The
      // scroll is queued on the event thread.
      OrderFormPane orderPane = (OrderFormPane)SwingUtilities.getAncestorOfClass(OrderFormPane.class, this);
      if (orderPane != null && !AppContext.getInstance().getConfig().getUiSettings().isQuickLayout()) {
         DelayedTimer.schedule(100, new LayoutTask(this, orderPane));
      }
      JScrollPane scrollPane = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
      if (scrollPane != null) {
         SwingUtilities.invokeLater(new ScrollTask(this, scrollPane));
      }
   }

   private void onCollapse()
   {
      remove(getBodyComponent());
      toggleButton.setDirection(3);
      JComponent c = getHeaderComponent();
      for(int i = 0; i < c.getComponentCount(); i++) {
         Component cmp = c.getComponent(i);
         if ((cmp instanceof ValueLabel)) {
            ValueLabel l = (ValueLabel)c.getComponent(i);
            // Saved only once, so later collapses keep the original text rather than saving the
            // short title.
            if (savedTitle == null) {
               savedTitle = l.getText();
            }
            // An empty title leaves the label text unchanged.
            if (ChartUtils.isNotEmpty(title)) {
               l.setText(title);
            }
            break;
         }
      }
      revalidate();
      repaint();
   }

   static boolean isExpanded(FoldableOrderPanel p)
   {
      return p.expanded;
   }
}
