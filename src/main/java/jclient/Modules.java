package jclient;

import feature.rss.RssManager;
import ia.portfolio.PortfolioUtil;

public class Modules {
    private final PortfolioUtil portfolioUtil = new PortfolioUtil();
    private RssManager rssManager;

    public PortfolioUtil getPortfolioUtil() {
        return portfolioUtil;
    }

    public RssManager getRssManager() {
        return rssManager;
    }
}
