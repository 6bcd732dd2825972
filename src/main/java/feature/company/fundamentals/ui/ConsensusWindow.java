/*
 * Enter in the symbol field calls show, which clears the stored consensus and the page, looks the
 * stock up, then asks the server for its consensus. The answer is moved onto the UI thread with
 * runLater, where received parses it into the snapshot under DataKey.CONSENSUS and calls render.
 * The snapshot and the settings are the state the renderer reads. Picking another view only
 * changes the CONSENSUS_VIEW setting and renders the stored data again, with no new request. The
 * note link renders into the status label.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import feature.company.fundamentals.data.consensus.ConsensusData;
import feature.company.fundamentals.logic.DataSnapshot;
import feature.company.fundamentals.logic.ViewSettings;
import feature.company.fundamentals.types.DataKey;
import feature.company.fundamentals.types.ViewMode;

import jclient.AppContext;
import jclient.Article;
import jclient.ServerRequest;
import jclient.TopView;

import jfix.SecType;

import trader.common.data.ArticleCallback;

/**
 * A window of the analysts' consensus estimates of a company: the user types a stock's symbol,
 * the server's consensus on it is written by the consensus renderer, as the chosen view shows
 * it: every statistic, the means over time, or the summary of the ratings. The info link shows
 * the estimates' note.
 */
public class ConsensusWindow extends JFrame {

    private static final long serialVersionUID = 1L;

    private final JTextField symbol = new JTextField(8);
    /**
     * Only the three views are offered; CONSENSUS_VIEW is the setting's key, not a choice.
     */
    private final JComboBox<ViewMode> mode = new JComboBox<ViewMode>(new ViewMode[] { ViewMode.SPREADSHEET, ViewMode.MEANS, ViewMode.SUMMARY });
    private final JEditorPane page = new JEditorPane("text/html", "");
    private final JLabel status = new JLabel(" ");
    private final SectionRenderer renderer = new ConsensusTableRenderer();
    private final DataSnapshot snapshot = new DataSnapshot();
    private final ViewSettings settings = new ViewSettings();

    public ConsensusWindow() {
        super("Consensus Estimates");
        JPanel top = new JPanel(new BorderLayout());
        top.add(symbol, BorderLayout.CENTER);
        top.add(mode, BorderLayout.EAST);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(page), BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);
        page.setEditable(false);
        // Matches the combo box's first item, which it selects at start, so the renderer has a
        // view before the user picks one.
        settings.set(ViewMode.CONSENSUS_VIEW, ViewMode.SPREADSHEET);
        symbol.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Trimmed and upper-cased in the root locale, so " abc " is looked up as "ABC"
                // whatever the default locale is.
                show(symbol.getText().trim().toUpperCase(java.util.Locale.ROOT));
            }
        });
        mode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                settings.set(ViewMode.CONSENSUS_VIEW, mode.getSelectedItem());
                render();
            }
        });
        page.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                // Only a click on the link counts, and only once a consensus is stored;
                // substring(1) drops the description's first character, so "#x" reaches renderLink
                // as "x".
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && snapshot.getData().get(DataKey.CONSENSUS) != null) {
                    HtmlWriter writer = new HtmlWriter();
                    renderer.renderLink(writer, snapshot, settings, e.getDescription().substring(1));
                    // Wrapped in html tags so the label shows the writer's markup instead of plain
                    // text.
                    status.setText("<html>" + writer.getHtml() + "</html>");
                }
            }
        });
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setSize(720, 480);
    }

    /** Opens a window of consensus estimates beside the main window. */
    public static ConsensusWindow open() {
        ConsensusWindow window = new ConsensusWindow();
        window.setLocationRelativeTo(AppContext.getMainFrame());
        window.setVisible(true);
        return window;
    }

    /**
     * Looks the stock up and asks the server for its consensus (a message of type 6040=217 with
     * the contract id in 48; the answer has it in 6305, see ConsensusData, or the reason in 58).
     */
    void show(final String text) {
        // Cleared first, so an earlier stock's estimates are not shown while the new one loads,
        // and the page stays empty if the lookup or the request fails.
        snapshot.getData().remove(DataKey.CONSENSUS);
        render();
        // An empty or blank symbol sends nothing.
        if (text.length() == 0) {
            status.setText("Type a symbol");
            return;
        }
        status.setText("Looking up " + text);
        AppContext.getInstance().getArticleLookup().requestArticle(text, SecType.STK, new ArticleCallback() {
            @Override
            public void onSuccess(final Article article) {
                // Only the looked-up contract id goes to the server, not the typed text.
                ServerRequest.send(217, new Object[] { 48, article.getConid() }, new ServerRequest.Reply() {
                    public void answer(final Map<Integer, String> fields) {
                        AppContext.getInstance().runLater(new Runnable() {
                            public void run() {
                                received(article, fields);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(final String message) {
                // The lookup may answer off the UI thread, so the error reaches the label through
                // runLater as well.
                AppContext.getInstance().runLater(new Runnable() {
                    public void run() {
                        status.setText(text + ": " + message);
                    }
                });
            }
        });
    }

    private void received(Article article, Map<Integer, String> fields) {
        String consensus = fields.get(Integer.valueOf(6305));
        // Without 6305 the status shows the reason in 58; when 58 is absent too, string
        // concatenation writes "null".
        if (consensus == null) {
            status.setText(article.getDescription() + ": " + fields.get(Integer.valueOf(58)));
            return;
        }
        // Stored before render runs, which reads it from the snapshot.
        snapshot.getData().put(DataKey.CONSENSUS, ConsensusData.parse(consensus));
        status.setText(article.getDescription());
        render();
    }

    private void render() {
        if (snapshot.getData().get(DataKey.CONSENSUS) == null) {
            page.setText("");
            return;
        }
        HtmlWriter writer = new HtmlWriter();
        renderer.render(writer, snapshot, settings, TopView.REGULAR);
        page.setText("<html><body>" + writer.getHtml() + "</body></html>");
        // Setting new text can leave the view scrolled, so the caret goes back to the start to
        // show the page from its top.
        page.setCaretPosition(0);
    }
}
