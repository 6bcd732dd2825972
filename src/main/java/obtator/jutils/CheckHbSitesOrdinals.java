/*
 * Builds a table from each CheckHbSitesToken ordinal to a fixed code from 1 to 3. Any ordinal not
 * assigned below stays 0.
 */
package obtator.jutils;

class CheckHbSitesOrdinals {
    static final int[] ordinalMap = new int[UrlCreator.CheckHbSitesToken.values().length];

    static {
        // A NoSuchFieldError for one constant is swallowed. Its slot stays 0 while the remaining
        // assignments still run.
        try {
            ordinalMap[UrlCreator.CheckHbSitesToken.CHECK_HB_SITES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}

        try {
            ordinalMap[UrlCreator.CheckHbSitesToken.CLOUD_FALLBACK_TO_REGION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}

        try {
            ordinalMap[UrlCreator.CheckHbSitesToken.DO_NOT_CHECK_HB_SITES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}

    }
}
