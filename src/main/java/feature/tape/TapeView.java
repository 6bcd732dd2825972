/*
 * Builds a time and sales window: a symbol field above a TapePanel that shows the model's trades.
 * Entering a symbol starts a stock lookup. When the newest lookup succeeds, its article becomes
 * the CONTRACT setting of the model's chart settings, and a DATA_SOURCE navigation change goes to
 * every navigation listener. The constructor wires the model's record subscription to its data
 * provider. A lookup counter shared by the field's handler and the lookup callbacks drops answers
 * that a later lookup has replaced.
 */
package feature.tape;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import com.ib.chart.timesales.columns.TapeColumns;

import belvalio.chart.ChartSettings;
import belvalio.chart.SettingKey;

import feature.tape.navigation.FilterNavigationState;
import feature.tape.navigation.NavigationChange;
import feature.tape.navigation.NavigationListener;
import feature.tape.navigation.TapeNavigationEvent;

import jclient.AppContext;
import jclient.Article;
import jclient.record.RecordListener;

import jfix.SecType;

import trader.common.data.ArticleCallback;

/**
 * A time and sales window: the user types a stock's symbol, and the tape lists its trades as the
 * feed brings them, newest first. The tape's navigation (its status and filters) is told to the
 * listeners of the view.
 */
public class TapeView extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Created before the panel because field initializers run in order and the panel is built from
     * this model.
     */
    private final TimeSalesTapeModel model = new TimeSalesTapeModel(new TapeColumns());
    private final TapePanel popup = new TapePanel(model);
    private final JTextField symbol = new JTextField(8);
    private final TapeFilterSettings filterSettings = new TapeFilterSettings();
    private final List<NavigationListener> navigationListeners = new CopyOnWriteArrayList<NavigationListener>();
    private FilterNavigationState navigationState;
    /**
     * Numbers the lookups started so far; each callback compares its own number with this to tell
     * whether a newer lookup has begun.
     */
    private int lookupCount;

    public TapeView() {
        super(new BorderLayout());
        add(symbol, BorderLayout.NORTH);
        add(popup, BorderLayout.CENTER);
        model.addListener(new TapeWintabListener(popup));
        // The cast assumes the model's data provider also listens for records; this registration
        // is how the subscription's updates reach its trade list.
        model.getMarketDataSubscription().addRecordListener((RecordListener) model.getDataProvider());
        navigationListeners.add(new TapeNavigationListener(popup));
        navigationListeners.add(new TapeFilterNavigationListener(this));
        symbol.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Trimming and uppercasing with Locale.ROOT turn " aapl " into "AAPL" whatever the
                // default locale's case rules are.
                show(symbol.getText().trim().toUpperCase(java.util.Locale.ROOT));
            }
        });
    }

    /** Opens a time and sales window beside the main window. */
    public static JFrame open() {
        final TapeView view = new TapeView();
        JFrame frame = new JFrame("Time & Sales");
        frame.add(view);
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // DISPOSE_ON_CLOSE makes closing the frame fire windowClosed, so the model is
                // destroyed with the window it belongs to.
                view.model.destroy();
            }
        });
        frame.setSize(360, 420);
        frame.setLocationRelativeTo(AppContext.getMainFrame());
        frame.setVisible(true);
        return frame;
    }

    public TimeSalesTapeModel getModel() {
        return model;
    }

    /** Looks the stock up; the tape shows it once it is found. */
    void show(final String text) {
        // An empty field starts no lookup and does not raise lookupCount, so a lookup still
        // running can still apply its answer.
        if (text.length() == 0) {
            popup.getStatus().setText("Type a symbol");
            return;
        }
        popup.getStatus().setText("Looking up " + text);
        // Example: symbols typed twice in quick succession get numbers 1 and 2; if the answer to 1
        // arrives after 2 began, 1 != 2 and it is ignored.
        final int lookup = ++lookupCount;
        AppContext.getInstance().getArticleLookup().requestArticle(text, SecType.STK, new ArticleCallback() {
            @Override
            public void onSuccess(final Article article) {
                AppContext.getInstance().runLater(new Runnable() {
                    public void run() {
                        if (lookup != lookupCount) {
                            return;
                        }
                        // The new settings hold only the contract key.
                        Map<SettingKey, Object> values = new EnumMap<SettingKey, Object>(SettingKey.class);
                        values.put(SettingKey.CONTRACT, article);
                        model.setChartSettings(new ChartSettings(values));
                        fireNavigation(new TapeNavigationEvent(TapeNavigationEvent.EventType.DATA_SOURCE));
                    }
                });
            }

            @Override
            public void onError(final String message) {
                AppContext.getInstance().runLater(new Runnable() {
                    public void run() {
                        if (lookup != lookupCount) {
                            return;
                        }
                        // The error message is shown only for the newest lookup, after the symbol
                        // it concerns.
                        popup.getStatus().setText(text + ": " + message);
                    }
                });
            }
        });
    }

    private void fireNavigation(NavigationChange change) {
        for (NavigationListener listener : navigationListeners) {
            listener.onNavigationEvent(change);
        }
    }

    public TapeFilterSettings getFilterSettings() {
        return filterSettings;
    }

    /** How the tape is browsed: through its filters, or null while it simply follows the feed. */
    static FilterNavigationState getNavigationState(TapeView view) {
        return view.navigationState;
    }

    /** A contract is checked before the tape shows it; settings without one show at once. */
    static boolean requiresValidation(ChartSettings settings) {
        // A missing contract, a value that is not an Article, or an empty article all give false.
        Object contract = settings.get(SettingKey.CONTRACT);
        return contract instanceof Article && !Article.isEmpty((Article) contract);
    }
}
