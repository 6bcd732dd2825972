/*
 * Checks that a market data button panel hides its button after a null tick value, keeps one
 * action listener however often it is rebound to the same article, and after disposal holds no
 * components while a further rebind adds no listener.
 */
package feature.mdbuttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;

import org.junit.Test;

import jclient.Article;
import jtable.overline.OverlineDataType;
import torlerel.TickKey;

public class MarketDataButtonPanelTest {

    /**
     * An empty key, used only to build the panel.
     */
    private final TickKey last = new TickKey() { };

    @Test
    public void buttonHidesWithoutATickValueAndKeepsOneActionUntilDisposed() {
        MarketDataButtonPanel<?> panel = new MarketDataButtonPanel<>(OverlineDataType.MARKET_DATA, last);
        JButton button = (JButton) panel.getComponent(0);
        assertTrue(button.isVisible());

        panel.updateVisibility(null);
        assertFalse(button.isVisible());

        Article article = new Article();
        panel.rebindAction(article);
        panel.rebindAction(article);
        assertEquals(1, button.getActionListeners().length);

        panel.dispose();
        panel.rebindAction(article);
        assertEquals(0, panel.getComponentCount());
        assertEquals(1, button.getActionListeners().length);
    }
}
