/*
 * Window restorer that rebuilds nothing: it passes portfolio window configurations to
 * PortfolioUtil.discardWindow and leaves every other configuration untouched.
 */
package ia.portfolio;

import belvalio.WindowConfiguration;

import trader.common.SlotKey;
import trader.common.factory.WindowRestorer;

class WindowConfigurator implements WindowRestorer
{
    private WindowConfigurator() {
    }

    @Override
    public void restore(final WindowConfiguration windowConfiguration, final SlotKey context) {
        if (!PortfolioUtil.isPortfolioWindow(windowConfiguration)) {
            return;
        }
        PortfolioUtil.discardWindow(windowConfiguration);
    }

    // package-private entry to the private constructor
    WindowConfigurator(final OpenRiskNavigatorCallback accessTag) {
        // The access tag is ignored; it only selects this constructor.
        this();
    }
}
