/*
 * Holds a table indexed by Mode ordinal that sets FILTERED to 1, MULTI to 2 and SINGLE to 3, and
 * leaves 0 for any other mode.
 */
package feature.rss;

import feature.rss.newswire.NewsContractsSupplier;

// Maps NewsContractsSupplier.Mode constants to switch indexes
class NewsModeSwitchMap {
    static final int[] modeIndex = new int[NewsContractsSupplier.Mode.values().length];

    static {
        try {
            modeIndex[NewsContractsSupplier.Mode.FILTERED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeIndex[NewsContractsSupplier.Mode.MULTI.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeIndex[NewsContractsSupplier.Mode.SINGLE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
    }
}
