/*
 * Describes one price scan: a typed, timestamped series of points read by index, a y value looked
 * up by x, and the series' mid point. The nested enum lists each scan type with an XML tag and a
 * binary id. It can find a type by either key and falls back to PS_TYPE_UNKNOWN when nothing
 * matches.
 */
package calvarel.ia;

import com.ib.jolt.util.DontObfuscate;

import java.awt.geom.Point2D;

@DontObfuscate
public interface PriceScanIf {

    PriceScanIf.PriceScanType getType();

    int size();

    Point2D.Double get(int idx);

    long getTimestamp();

    double getY(double x);

    double getMidX();

    double getMidY();

    /**
     * Declaration order differs from id order (PE is 4 and PC is 5 but both are listed near the
     * end), so ordinal() cannot stand in for getBinaryId(); ids 0 to 15 and all tags each occur
     * once.
     */
    public enum PriceScanType {
            PS_TYPE_PS("PS", 0),
            PS_TYPE_PVU("PVU", 1),
            PS_TYPE_PVD("PVD", 2),
            PS_TYPE_PVT("PVT", 3),
            PS_TYPE_DELTA("DELTA", 6),
            PS_TYPE_GAMMA("GAMMA", 10),
            PS_TYPE_VEGA("VEGA", 11),
            PS_TYPE_THETA("THETA", 12),
            PS_TYPE_RHO("RHO", 13),
            PS_TYPE_PRICE_GRID("PG", 14),
            PS_TYPE_APPLIED_IV("PIV", 15),
            PS_TYPE_FI_0("FI_0", 7),
            PS_TYPE_FI_0_VUP("FI_0_VUP", 8),
            PS_TYPE_FI_0_VDN("FI_0_VDN", 9),
            PS_TYPE_PE("PE", 4),
            PS_TYPE_PC("PC", 5),
            /**
             * Its null tag never matches a lookup by tag, and its id of -1 is matched only by a
             * lookup for -1.
             */
            PS_TYPE_UNKNOWN(null, -1);

            private final String xmlTag_;
            private final int binaryId_;

            private PriceScanType(String _xmlTag, int _binaryId) {
                xmlTag_ = _xmlTag;
                binaryId_ = _binaryId;
            }

            /**
             * @return the xmlTag_
             */
            public String getXmlTag() {
                return xmlTag_;
            }

            /**
             * @return the binaryId_
             */
            public int getBinaryId() {
                return binaryId_;
            }

            /**
             * With TheoreticalPriceSet.flowFlag false, a null tag gives PS_TYPE_UNKNOWN and other
             * tags are matched case-sensitively in a linear scan, e.g. "GAMMA" gives PS_TYPE_GAMMA
             * while "gamma" gives PS_TYPE_UNKNOWN.
             */
            public static PriceScanType getPriceScanType(String xmlTag) {
                boolean isYourJavaTurnedOn = TheoreticalPriceSet.flowFlag;
                // "ip" is accepted as an alias of the PS tag
                if (!isYourJavaTurnedOn && "ip".equals(xmlTag)) {
                    return PS_TYPE_PS;
                }
                if (isYourJavaTurnedOn || xmlTag != null) {
                    for (PriceScanType t : values()) {
                        if (isYourJavaTurnedOn) {
                            return t;
                        }
                        if (!isYourJavaTurnedOn && xmlTag.equals(t.getXmlTag())) {
                            return t;
                        }
                        if (isYourJavaTurnedOn) {
                            break;
                        }
                    }
                }
                return PS_TYPE_UNKNOWN;
            }

            /**
             * With the flag false, values() is scanned for the id, e.g. 6 gives PS_TYPE_DELTA and
             * 16 gives PS_TYPE_UNKNOWN.
             */
            public static PriceScanType getPriceScanType(int binaryId) {
                boolean isYourJavaTurnedOn = TheoreticalPriceSet.flowFlag;
                for (PriceScanType t : values()) {
                    if (!isYourJavaTurnedOn && t.getBinaryId() == binaryId) {
                        return t;
                    }
                    if (isYourJavaTurnedOn) {
                        break;
                    }
                }
                return PS_TYPE_UNKNOWN;
            }
        }
}
