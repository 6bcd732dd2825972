package jclient.selectmenu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.AccountPosition;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Order;

import trader.common.ActionGroup;

/**
 * The owner of the flatten and close actions: the view they act on, whether it is active, and
 * what flattening it does.
 */
public class ActionOwner
{
   /** What the flatten action flattens. */
   interface FlattenTarget
   {
      void flatten();
   }

   private final Component view;
   private final FlattenTarget target;
   private boolean active = true;

   ActionOwner(Component view, FlattenTarget target)
   {
      this.view = view;
      this.target = target;
   }

   boolean isActive()
   {
      return active;
   }

   /** An inactive owner hides its view. */
   void setActive(boolean active)
   {
      this.active = active;
      view.setVisible(active);
   }

   /** A view that lists the positions shows them as they are now. */
   void refresh()
   {
      if (view instanceof JTextArea)
      {
         ((JTextArea) view).setText(listPositions());
      }
      view.repaint();
   }

   /** The positions held, a line each: account, symbol, quantity. */
   static String listPositions()
   {
      StringBuilder text = new StringBuilder();
      for (AccountPosition position : PortfolioType.IB.portfolio().getPositions())
      {
         if (position.hasPosition())
         {
            text.append(position.getAccountCode()).append("  ").append(position.getArticle() != null ? position.getArticle().getSymbol() : position.getSymbol()).append("  ").append(position.getPosition()).append('\n');
         }
      }
      return text.length() == 0 ? "No position is held" : text.toString();
   }

   /** Flattens the positions held: a market order for each, on the other side, for its whole quantity. */
   static final FlattenTarget POSITIONS = new FlattenTarget()
   {
      public void flatten()
      {
         for (AccountPosition position : PortfolioType.IB.portfolio().getPositions())
         {
            if (position.hasPosition() && position.getArticle() != null)
            {
               Order order = new Order(null, false, position.getArticle());
               order.setSide(position.getQuantity() > 0 ? '2' : '1');
               order.setQuantity((int) Math.abs(position.getQuantity()));
               order.setAccountSpec(position.getAccount() != null ? position.getAccount() : new AccountSpec(position.getAccountCode()));
               order.setOrderType(jibtypes.OrderType.MARKET);
               AppContext.getInstance().getOrderSession().transmit(order, false, false, false);
            }
         }
      }
   };

   /**
    * Trade &gt; Flatten: a window that lists the positions held, with Flatten, which closes them all,
    * and Close, which closes the window.
    */
   public static void openFlatten()
   {
      final JFrame frame = new JFrame("Flatten");
      final JTextArea list = new JTextArea(listPositions(), 12, 40);
      list.setEditable(false);
      final ActionOwner positions = new ActionOwner(list, POSITIONS);
      final ChangeListener follower = new ChangeListener()
      {
         public void stateChanged(ChangeEvent e)
         {
            SwingUtilities.invokeLater(new Runnable() { public void run() { positions.refresh(); } });
         }
      };
      PortfolioType.IB.portfolio().addPortfolioListener(follower);
      frame.addWindowListener(new WindowAdapter()
      {
         @Override
         public void windowClosing(WindowEvent e)
         {
            PortfolioType.IB.portfolio().removePortfolioListener(follower);
            frame.dispose();
         }
      });
      JPanel buttons = new JPanel(new FlowLayout());
      buttons.add(new JButton(new FlattenAction(positions, "Flatten")));
      buttons.add(new JButton(new CloseAction(new ActionOwner(frame, null)
      {
         @Override
         void setActive(boolean active)
         {
            super.setActive(active);
            PortfolioType.IB.portfolio().removePortfolioListener(follower);
            frame.dispose();
         }
      }, "Close", new ActionGroup("Flatten"))));
      frame.getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
      frame.getContentPane().add(buttons, BorderLayout.SOUTH);
      frame.pack();
      frame.setLocationRelativeTo(AppContext.getMainFrame());
      frame.setVisible(true);
   }

   static FlattenTarget getFlattenTarget(ActionOwner owner)
   {
      return owner.target;
   }
}
