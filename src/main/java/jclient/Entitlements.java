package jclient;

public class Entitlements {
    private boolean financialDataEnabled;
    private final Entitlement companyEvents = new Entitlement();
    private final Entitlement shortSaleStats = new Entitlement();

    /** One entitlement of the user; none is given until the session grants it. */
    public static class Entitlement {
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** The company events (calendar) data. */
    public Entitlement companyEvents() {
        return companyEvents;
    }

    /** The short sale statistics. */
    public Entitlement shortSaleStats() {
        return shortSaleStats;
    }

    public boolean isFinancialDataEnabled() {
        return financialDataEnabled;
    }
}
