/*
 * Checks that a rollover window opened for a stock picks up the chart settings saved under that
 * stock's symbol. The test logs in, saves a settings object under the symbol, builds the window on
 * the event thread with a fresh owner frame, then loads from the store by the window's title.
 */
package feature.combo.roll;

import static org.junit.Assert.assertEquals;

import javax.swing.JFrame;

import org.junit.Test;

import belvalio.chart.ArticleChartSettings;
import belvalio.chart.ChartSettings;
import jclient.Article;
import jclient.Client;
import jclient.SettingsStore;
import jfix.StandInLogin;
import veldaren.sidecar.ComponentSidecarStrategy;

public class PositionRolloverWindowTest {

    /** The window takes the settings kept under its contract's symbol, as a chain window keeps them. */
    @Test
    public void keepsTheSettingsLoadedForItsContract() throws Exception {
        StandInLogin.login();
        final Article aapl = StandInLogin.stock("AAPL");
        final SettingsStore store = Client.getInstance().getSettingsStore();
        final ChartSettings saved = new ArticleChartSettings(aapl);
        store.save(aapl.getSymbol(), saved);
        final PositionRolloverWindow window = StandInLogin.onEdt(() -> {
            JFrame owner = new JFrame();
            return new PositionRolloverWindow(owner, new PositionRolloverOptionChain(aapl), new ComponentSidecarStrategy(owner, null));
        });
        // The title is used as the store key, so this holds only when the window's title equals
        // the symbol the settings were saved under.
        assertEquals(saved, store.load(window.getTitle()));
    }
}
