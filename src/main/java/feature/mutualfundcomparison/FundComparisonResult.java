/*
 * Holds one fund comparison result: parallel arrays of indices, weights and values, plus one-year
 * performance, correlation, tracking error, alpha, three risk figures and the fund's name and
 * code. It is built either from explicit values for a single entry, or read from a DataInput whose
 * layout depends on a version number. Fields that an older version does not contain are filled
 * with Double.MAX_VALUE. After construction only the name and code can change, through the package
 * setters.
 */
package feature.mutualfundcomparison;

import java.io.DataInput;
import java.io.IOException;

import feature.spreadscanner.DataStreamUtils;

public class FundComparisonResult {

    /**
     * indices, weights and values have equal length, and position i in each describes the same
     * component.
     */
    private final int[] indices;

    private final double[] weights;

    private final double[] values;

    private final double oneYrPerformance;

    private final double correlation;

    private final double trackingError;

    private final double alpha;

    /**
     * Not final so package code can set it later; the stream constructor never reads a name or
     * code, so both stay null there.
     */
    private String fundName;

    private String fundCode;

    private final double riskA;

    private final double riskB;

    private final double riskC;

    public int[] getIndices() {
        return indices;
    }

    public double[] getWeights() {
        return weights;
    }

    public double[] getValues() {
        return values;
    }

    public double oneYrPerformance() {
        return oneYrPerformance;
    }

    public double getCorrelation() {
        return correlation;
    }

    public double getTrackingError() {
        return trackingError;
    }

    public double getAlpha() {
        return alpha;
    }

    public String getFundName() {
        return fundName;
    }

    public String getFundCode() {
        return fundCode;
    }

    public double getRiskA() {
        return riskA;
    }

    public double getRiskB() {
        return riskB;
    }

    public double getRiskC() {
        return riskC;
    }

    void setFundName(final String fundName) {
        this.fundName = fundName;
    }

    void setFundCode(final String fundCode) {
        this.fundCode = fundCode;
    }

    /**
     * Builds a result with one component: the given index, a weight of 1.0 and the given value.
     */
    public FundComparisonResult(final int index,
                                final double oneYrPerformance, final double correlation,
                                final double trackingError, final double alpha,
                                final String fundName, final String fundCode,
                                final double value, final double riskA,
                                final double riskB, final double riskC) {
        indices = new int[]{index};
        weights = new double[]{
                1.0d
        };
        values = new double[]{
                value
        };
        this.oneYrPerformance = oneYrPerformance;
        this.correlation = correlation;
        this.trackingError = trackingError;
        this.alpha = alpha;
        this.fundName = fundName;
        this.fundCode = fundCode;
        this.riskA = riskA;
        this.riskB = riskB;
        this.riskC = riskC;
    }

    // Fields missing from older stream versions default to Double.MAX_VALUE
    public FundComparisonResult(DataInput input, int version)
            throws IOException {
        // The count read first sizes all three arrays; a negative count makes the array creation
        // throw NegativeArraySizeException.
        int count = input.readInt();
        indices = new int[count];
        weights = new double[count];
        values = new double[count];
        for (int j = 0; j < count; j++) {
            indices[j] = input.readInt();
            // Before version 3 a weight is stored as an int percentage scaled by 0.01, so a stored
            // 25 becomes 0.25. From version 3 it is read as a double.
            weights[j] = (version > 2 ?
                    DataStreamUtils.readDouble(input)
                    : input.readInt() * 1.0E-2D);
            // Per-component values exist only from version 4; for older data every value is
            // Double.MAX_VALUE.
            values[j] = (version > 3 ?
                    DataStreamUtils.readDouble(input)
                    : 1.7976931348623157E+308D);
        }
        oneYrPerformance = DataStreamUtils
                .readDouble(input);
        correlation = DataStreamUtils.readDouble(input);
        trackingError = DataStreamUtils.readDouble(input);
        // Alpha is read from the stream in no version, so it is always Double.MAX_VALUE for
        // results built here.
        alpha = 1.7976931348623157E+308D;
        // riskA and riskB are read from version 5 and riskC from version 6. The read order has to
        // match the stream order, so moving these reads breaks parsing.
        riskA = (version > 4 ?
                DataStreamUtils.readDouble(input)
                : 1.7976931348623157E+308D);
        riskB = (version > 4 ?
                DataStreamUtils.readDouble(input)
                : 1.7976931348623157E+308D);
        riskC = (version > 5 ?
                DataStreamUtils.readDouble(input)
                : 1.7976931348623157E+308D);
    }

    @Override
    public String toString() {
        // For one component with index 7 and weight 1.0 this gives
        // "([<7,1.0>]1yrPerformance=…,correlation=…,trackingError= …)". Values, alpha, the risks,
        // the name and the code are left out.
        StringBuilder builder = new StringBuilder();
        builder.append("([");
        for (int i = 0; i < indices.length; i++) {
            builder.append('<').append(indices[i]).append(',')
                    .append(weights[i]).append('>');
        }
        builder.append(']');
        builder.append("1yrPerformance=").append(oneYrPerformance)
                .append(",correlation=").append(correlation)
                .append(",trackingError= ").append(trackingError).append(')');
        return builder.toString();
    }
}
