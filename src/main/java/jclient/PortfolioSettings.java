/*
 * Holds the portfolio window's config, created once and always returned as the same instance, and
 * an update text.
 */
package jclient;

public class PortfolioSettings {
    private String update;
    private final portfolio.PortfolioConfig config = new portfolio.PortfolioConfig();

    /** What the portfolio window shows. */
    public portfolio.PortfolioConfig getConfig() {
        return config;
    }

    public String getUpdate() {
        return update;
    }
}
