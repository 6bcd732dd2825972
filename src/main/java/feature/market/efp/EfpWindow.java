/*
 * A Swing window that looks up a stock future from a typed symbol, builds an EfpMarketBridge for
 * it and lists the basis points of the bridge's market data as table rows. Typing a symbol
 * releases any earlier bridge and starts a lookup whose result is attached through runLater, but
 * only if it is still the latest request. As a listener of the bridge, the window refreshes the
 * status line on onBridgeReady and rebuilds every row on onComputationChanged. Closing the window
 * disposes the bridge.
 */
package feature.market.efp;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import feature.market.BasisPointsData;

import jclient.AppContext;
import jclient.Article;
import jclient.record.KeepAlivePreference;

import jfix.SecType;

import trader.common.data.ArticleCallback;

/**
 * A window of the basis points of an EFP: the user types the symbol of a stock future, and the
 * window shows the rates at which its bid, ask, last, high, low and close price the stock to the
 * expiry, as the {@link EfpMarketBridge} of the future computes them, live.
 */
public class EfpWindow extends JFrame implements BridgeReadyListener {

   private final JTextField symbol = new JTextField(8);
   private final JLabel status = new JLabel(" ");
   private final DefaultTableModel rows = new DefaultTableModel(new Object[] { "Price", "Basis points" }, 0);
   /**
    * bridge and data are set together in attach and cleared together in release; refresh returns
    * early while data is null.
    */
   private EfpMarketBridge bridge;
   private BasisPointsData data;
   /**
    * Identity token of the latest lookup; a callback whose token no longer matches is dropped.
    */
   private Object pending;

   public EfpWindow() {
      super("EFP basis points");
      JTable table = new JTable(rows);
      table.setEnabled(false);
      add(symbol, BorderLayout.NORTH);
      add(new JScrollPane(table), BorderLayout.CENTER);
      add(status, BorderLayout.SOUTH);
      symbol.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // Trimmed and upper-cased with Locale.ROOT, so " es " becomes "ES" whatever the
            // default locale is.
            show(symbol.getText().trim().toUpperCase(java.util.Locale.ROOT));
         }
      });
      addWindowListener(new WindowAdapter() {
         @Override
         public void windowClosed(WindowEvent e) {
            // With DISPOSE_ON_CLOSE, windowClosed fires once the window is disposed, so closing
            // the window lets go of the bridge.
            release();
         }
      });
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setSize(380, 260);
   }

   /** Opens a window of EFP basis points beside the main window. */
   public static EfpWindow open() {
      EfpWindow window = new EfpWindow();
      window.setLocationRelativeTo(AppContext.getMainFrame());
      window.setVisible(true);
      return window;
   }

   /** Looks the future up and bridges it to its stock. */
   void show(final String text) {
      // Releasing first clears pending, which orphans any lookup still in flight, and stops the
      // old bridge from notifying before the rows are cleared.
      release();
      rows.setRowCount(0);
      if (text.length() == 0) {
         status.setText("Type the symbol of a stock future");
         return;
      }
      status.setText("Looking up the " + text + " future");
      // A new object for each call, so comparing it by identity tells this lookup apart from any
      // later one.
      final Object request = new Object();
      pending = request;
      AppContext.getInstance().getArticleLookup().requestArticle(text, SecType.FUT, new ArticleCallback() {
         @Override
         public void onSuccess(final Article future) {
            AppContext.getInstance().runLater(new Runnable() {
               public void run() {
                  // Another show or release has run since this request, so its result is ignored.
                  if (pending != request) {
                     return;
                  }
                  attach(future);
               }
            });
         }

         @Override
         public void onError(final String message) {
            AppContext.getInstance().runLater(new Runnable() {
               public void run() {
                  status.setText(text + ": " + message);
               }
            });
         }
      });
   }

   private void attach(Article future) {
      bridge = new EfpMarketBridge(future);
      future.setEfpBridge(bridge);
      data = bridge.createMarketData(KeepAlivePreference.AS_IS);
      // The listener is added after data is set, so a refresh triggered by its notification has
      // data to read.
      bridge.addListener(this);
      status.setText(future.getDescription() + ": waiting for the stock and its dividends");
   }

   private void release() {
      pending = null;
      // Once bridge is null, further calls only clear pending.
      if (bridge != null) {
         bridge.removeListener(this);
         bridge.dispose();
         bridge = null;
         data = null;
      }
   }

   public BasisPointsComputationUsage getUsage() {
      return BasisPointsComputationUsage.UI_MARKET_DATA;
   }

   public void onBridgeReady() {
      // For UI_MARKET_DATA, displayTypeForUsage returns ANNUALIZED_RATE, because it is neither
      // DIRECT_COMPOUND nor API_MARKET_DATA.
      status.setText(bridge.getTarget().getDescription() + ": " + bridge.getContractHoldDays() + " days to expiry, " + EfpUtils.displayTypeForUsage(getUsage()));
   }

   public void onComputationChanged() {
      // The table is changed only inside runLater, the same way as the lookup callbacks.
      AppContext.getInstance().runLater(new Runnable() {
         public void run() {
            refresh();
         }
      });
   }

   /** Lists the basis points as they are now; a price the feed has not brought stays empty. */
   void refresh() {
      if (data == null) {
         return;
      }
      rows.setRowCount(0);
      rows.addRow(new Object[] { "Bid", data.getBidLabel() });
      rows.addRow(new Object[] { "Ask", data.getAskLabel() });
      // Mid and Close have no label getter used here, so their raw values are formatted with two
      // decimals (3.456 becomes "3.46"), and the MAX_VALUE sentinel gives an empty cell.
      rows.addRow(new Object[] { "Mid", data.getMidBasisPoints() == Double.MAX_VALUE ? "" : String.format("%.2f", Double.valueOf(data.getMidBasisPoints())) });
      rows.addRow(new Object[] { "Last", data.getLastLabel() });
      rows.addRow(new Object[] { "High", data.getHighLabel() });
      rows.addRow(new Object[] { "Low", data.getLowLabel() });
      rows.addRow(new Object[] { "Close", data.getCloseBasisPoints() == Double.MAX_VALUE ? "" : String.format("%.2f", Double.valueOf(data.getCloseBasisPoints())) });
   }
}
