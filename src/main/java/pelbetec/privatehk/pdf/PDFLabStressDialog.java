/*
 * Collects symbols and a per-symbol test count, looks up each symbol as a stock, and starts that
 * many stress tests of each article found on one StressRunner. A Swing timer copies the runner's
 * per-stage counts, test states and log into the table, the summary line and the text area every
 * 500 ms. Starting again or closing the dialog first stops the earlier runner, and the active
 * field makes lookups answered after that start nothing.
 */
package pelbetec.privatehk.pdf;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import jclient.Article;
import jclient.ArticleLookup;

import trader.common.data.ArticleCallback;

/**
 * The probability distribution stress test: runs a number of lab tests (expiries, implied PDF,
 * user PDF and strategy build, strategy points, NIA PNL) on each symbol typed and counts per
 * stage the steps that succeeded and failed and their mean time. A symbol the server does not
 * know is logged as failed.
 */
public class PDFLabStressDialog extends JDialog {

  /** The stages a test counts. */
  public enum Stat {
    /**
     * Row i of the stats table belongs to Stat.values()[i], because the constructor adds the rows
     * in this order and refresh indexes them the same way.
     */
    PDF, STRATEGY, COMBO, POINTS, NIA
  }

  private final JTextField symbols = new JTextField( 20);
  private final JTextField count = new JTextField( "1", 3);
  private final JCheckBox nia = new JCheckBox( "NIA PNL", true);
  private final JLabel summary = new JLabel( " ");
  private final DefaultTableModel stats = new DefaultTableModel( new Object[] { "Stage", "OK", "Failed", "Mean ms" }, 0);
  private final JTextArea log = new JTextArea( 12, 60);
  /**
   * A Swing timer fires on the event thread, the thread on which refresh writes the table and
   * labels.
   */
  private final Timer refresh = new Timer( 500, new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      refresh();
    }
  });
  /**
   * The last runner started; it stays set after stop so refresh can still show its results.
   */
  private StressRunner runner;
  /**
   * The runner whose lookups may still start tests, or null after stop; lookup callbacks compare
   * against it.
   */
  private volatile StressRunner active;
  /**
   * Symbols of the current start whose lookup failed.
   */
  private final AtomicInteger unknown = new AtomicInteger();

  /** Opens the dialog with the symbols in its field. */
  public static PDFLabStressDialog open(String symbols) {
    PDFLabStressDialog dialog = new PDFLabStressDialog();
    dialog.symbols.setText( symbols.trim());
    dialog.pack();
    dialog.setLocationRelativeTo( null);
    dialog.setVisible( true);
    return dialog;
  }

  PDFLabStressDialog() {
    setTitle( "Probability distribution stress test");
    setDefaultCloseOperation( DISPOSE_ON_CLOSE);
    JPanel top = new JPanel( new FlowLayout( FlowLayout.LEFT));
    top.add( new JLabel( "Symbols"));
    top.add( symbols);
    top.add( new JLabel( "Tests per symbol"));
    top.add( count);
    top.add( nia);
    JButton start = new JButton( "Start");
    JButton stop = new JButton( "Stop");
    top.add( start);
    top.add( stop);
    start.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        start();
      }
    });
    stop.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        stop();
      }
    });
    for (Stat stat : Stat.values()) {
      stats.addRow( new Object[] { stat, 0L, 0L, "" });
    }
    log.setEditable( false);
    getContentPane().add( top, BorderLayout.NORTH);
    getContentPane().add( new JSplitPane( JSplitPane.VERTICAL_SPLIT, new JScrollPane( new JTable( stats)),
        new JScrollPane( log)), BorderLayout.CENTER);
    getContentPane().add( summary, BorderLayout.SOUTH);
    addWindowListener( new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        stop();
      }
    });
  }

  /** Starts the tests of the symbols typed, ending those of an earlier start. */
  void start() {
    int n;
    try {
      n = Integer.parseInt( count.getText().trim());
    } catch (NumberFormatException e) {
      // A count that does not parse becomes 0, which the check below rejects.
      n = 0;
    }
    // Splits on blanks, commas and semicolons, so "AAPL, ibm;MSFT" gives three symbols; an empty
    // field gives one empty string, which typed[0] catches.
    String[] typed = symbols.getText().trim().split( "[\\s,;]+");
    if (n <= 0 || typed[0].length() == 0) {
      summary.setText( "Type one symbol or more and a number of tests above 0");
      return;
    }
    // Fails the earlier runner's unfinished tests as stopped and ends its timer and workers before
    // the new runner replaces it.
    stop();
    final StressRunner started = runner = new StressRunner( nia.isSelected(), 60000);
    active = started;
    unknown.set( 0);
    final int tests = n;
    for (final String symbol : typed) {
      new ArticleLookup().requestArticle( symbol.toUpperCase(java.util.Locale.ROOT), "STK", new ArticleCallback() {
        public void onArticle(Article article) {
          // A lookup answered after a later start or a stop belongs to a runner that is no longer
          // active, so it starts no tests.
          if (active != started) {
            return;
          }
          // With 3 tests per symbol, the same article starts three tests, each with its own 60 s
          // time-out.
          for (int i = 0; i < tests; i++) {
            started.start( article);
          }
        }

        public void onFailure(String reason) {
          started.logFailure( symbol + ": no test, " + reason);
          unknown.incrementAndGet();
        }
      });
    }
    refresh.start();
  }

  void stop() {
    active = null;
    if (runner != null) {
      runner.stop();
      // Refreshes once more, because the timer stops next and the table would otherwise miss the
      // final counts.
      refresh();
    }
    refresh.stop();
  }

  StressRunner runner() {
    return runner;
  }

  private void refresh() {
    if (runner == null) {
      return;
    }
    for (int i = 0; i < Stat.values().length; i++) {
      long[] c = runner.counts( Stat.values()[i]);
      stats.setValueAt( c[0], i, 1);
      stats.setValueAt( c[1], i, 2);
      // The mean is the total time divided by the steps that ended, in integer milliseconds: 3 OK,
      // 1 failed and 2000 ms give 500; with no steps the cell stays empty.
      stats.setValueAt( c[0] + c[1] > 0 ? String.valueOf( c[2] / (c[0] + c[1])) : "", i, 3);
    }
    int ended = 0;
    StringBuilder running = new StringBuilder();
    for (PdfStressTest test : runner.tests()) {
      // A test whose tick arrived counts as ended; every other test adds its prefix and status to
      // the summary.
      if (test.isTickReceived()) {
        ended++;
      } else {
        running.append( "  ").append( test.prefix()).append( test.getStatus());
      }
    }
    summary.setText( "Tests " + runner.tests().size() + ", ended " + ended + ", unknown symbols " + unknown.get() + running);
    StringBuilder text = new StringBuilder();
    for (String line : runner.log()) {
      text.append( line).append( '\n');
    }
    // Skips setText when the log has not changed since the last refresh.
    if (!text.toString().equals( log.getText())) {
      log.setText( text.toString());
    }
  }
}
