/*
 * Shows one stock's fundamental ratios in a small window. Pressing Enter in the symbol field
 * upper-cases the typed text and asks the article lookup for a stock of that symbol. On success
 * the article goes to the RatioData, whose feed asks for the fundamentals, and RatioData then
 * passes them to setRatios when they come. Closing disposes the window, and windowClosed then
 * destroys the data so that its feed stops following the contract.
 */
package feature.company.ratios;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import jclient.AppContext;
import jclient.Article;
import jclient.TopView;

import jfix.SecType;

import trader.common.data.ArticleCallback;

/**
 * A window of the fundamental ratios of a company: the user types a symbol, and the ratios that
 * the server has for it are listed, kept by a {@link RatioData}.
 */
public class RatioWindow extends JFrame implements RatioView {

   private final JTextField symbol = new JTextField(8);
   private final JLabel status = new JLabel(" ");
   private final DefaultTableModel rows = new DefaultTableModel(new Object[] { "Ratio", "Value" }, 0);
   /**
    * Made while the fields are initialized, with this window as its view; its constructor only
    * reads getTopView, which gives REGULAR, so the feed is not frozen.
    */
   private final RatioData data = new RatioData(this);

   public RatioWindow() {
      super("Fundamentals");
      JTable table = new JTable(rows);
      table.setEnabled(false);
      add(symbol, BorderLayout.NORTH);
      add(new JScrollPane(table), BorderLayout.CENTER);
      add(status, BorderLayout.SOUTH);
      symbol.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // Locale.ROOT keeps the upper-casing the same whatever the default locale is, so
            // locale rules never change a symbol.
            show(symbol.getText().trim().toUpperCase(java.util.Locale.ROOT));
         }
      });
      addWindowListener(new WindowAdapter() {
         @Override
         public void windowClosed(WindowEvent e) {
            // DISPOSE_ON_CLOSE makes closing fire windowClosed, where the feed stops following the
            // contract.
            data.destroy();
         }
      });
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setSize(360, 300);
   }

   /** Opens a window of ratios beside the main window. */
   public static RatioWindow open() {
      RatioWindow window = new RatioWindow();
      window.setLocationRelativeTo(AppContext.getMainFrame());
      window.setVisible(true);
      return window;
   }

   /** Looks the stock up and shows its ratios once they come. */
   void show(final String text) {
      rows.setRowCount(0);
      if (text.length() == 0) {
         status.setText("Type a symbol");
         return;
      }
      status.setText("Looking up " + text);
      AppContext.getInstance().getArticleLookup().requestArticle(text, SecType.STK, new ArticleCallback() {
         @Override
         public void onSuccess(final Article article) {
            // Both callbacks change the status and the data only inside the context's runLater,
            // never directly in the callback.
            AppContext.getInstance().runLater(new Runnable() {
               public void run() {
                  status.setText("Requesting the fundamentals of " + article.getDescription());
                  data.setArticle(article);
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

   public boolean isActive() {
      // Stays true until the window is disposed, so ratios that arrive after closing are not
      // listed.
      return isDisplayable();
   }

   public TopView getTopView() {
      return TopView.REGULAR;
   }

   public boolean isReady() {
      // False while the data field is still being built, since RatioData's constructor runs before
      // the field is assigned; true afterwards.
      return data != null;
   }

   /** Lists the ratios, each as the standard formatter writes it, or says why there are none. */
   public void setRatios(RatioData ratios) {
      rows.setRowCount(0);
      for (Map.Entry<String, String> e : ratios.getRatios().entrySet()) {
         rows.addRow(new Object[] { e.getKey(), RatioFormatter.STANDARD.formatValue(e.getValue(), RatioFormatter.ONE, RatioFormatter.ONE) });
      }
      String error = ratios.getError();
      Article article = ratios.getArticle();
      // A stock with ratios, or one without an error, shows only its description; only an empty
      // list together with a known error adds ": " and the reason.
      status.setText(rows.getRowCount() > 0 || error == null ? article.getDescription() : article.getDescription() + ": " + error);
   }
}
