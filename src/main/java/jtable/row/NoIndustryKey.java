/*
 * Industry key for rows without an industry, printed as NO INDUSTRY.
 */
package jtable.row;

final class NoIndustryKey extends IndustryRowKey {
    NoIndustryKey(String level) {
        super(level, null);
    }

    @Override
    public String toString() {
        return "NO INDUSTRY";
    }
}
