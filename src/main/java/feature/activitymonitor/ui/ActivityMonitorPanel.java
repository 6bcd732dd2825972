/*
 * Shows the portfolio view for the given table model, wrapping it through PortfolioViewAdapter and
 * placing its panel as the only child of this transparent panel. The view's label gets the
 * activity monitor font and the theme text color, and applyFont can later replace that font.
 * destroy disposes the portfolio view.
 */
package feature.activitymonitor.ui;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;

import veldaren.plaf.ThemeProfile;

import portfolio.view.PortfolioView;
import portfolio.view.PortfolioViewPanel;

import obtator.trader.common.Disposable;

public class ActivityMonitorPanel extends JPanel implements Disposable {
    /**
     * Read once when the class loads: black when the theme name is "light", white for any other
     * theme. A theme switch after loading does not change it.
     */
    public static final Color TEXT_COLOR = "light".equals(ThemeProfile.getInstance().getThemeName())
            ? Color.BLACK : Color.WHITE;
            
    private final PortfolioView portfolioView;

    /* ******************************************************************************************************************
    * @brief constructor
    ********************************************************************************************************************/
    public ActivityMonitorPanel(ActivityMonitorPortfolioTable model) {
        portfolioView = new PortfolioView(new PortfolioViewAdapter(model));
        PortfolioViewPanel content = portfolioView.getPanel();
        content.setOpaque(false);
        content.getLabel().setFont(FontType.ACTIVITY_MONITOR.font());
        content.getLabel().setForeground(TEXT_COLOR);
        setLayout(new BorderLayout());
        setOpaque(false);
        // The content panel is the only child added, so applyFont can reach it as component 0.
        add(content, BorderLayout.CENTER);
    }

    /* ******************************************************************************************************************
     * @brief Change font of the portfolio view label
     ********************************************************************************************************************/
    public void applyFont(Font newFont) {
        ((PortfolioViewPanel) getComponent(0)).getLabel().setFont(newFont);
    }

    @Override
    public void destroy() {
        portfolioView.dispose();
    }
}
