package jclient;

import feature.rss.RssManager;
import ia.portfolio.PortfolioUtil;

public class Modules {
    private final PortfolioUtil portfolioUtil = new PortfolioUtil();

    public PortfolioUtil getPortfolioUtil() {
        return portfolioUtil;
    }

    /** The client's news feed manager, which the services hold. */
    public RssManager getRssManager() {
        return AppContext.getInstance().getServices().getRssManager();
    }
}
