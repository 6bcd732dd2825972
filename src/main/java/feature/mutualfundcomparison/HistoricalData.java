package feature.mutualfundcomparison;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily closes of a contract over the last year, oldest first, as the server sends them
 * ("yyyyMMdd:close" pairs separated by ';'). Data of fewer than two closes is not valid.
 */
public class HistoricalData {

    private final List<String> dates = new ArrayList<String>();
    private final List<Double> closes = new ArrayList<Double>();

    /** Reads the pairs; a pair that is no date and number is skipped. */
    public static HistoricalData parse(String text) {
        HistoricalData data = new HistoricalData();
        for (String pair : text == null ? new String[0] : text.split(";")) {
            String[] parts = pair.trim().split(":");
            if (parts.length == 2 && parts[0].trim().matches("\\d{8}")) {
                try {
                    data.closes.add(Double.valueOf(parts[1].trim()));
                    data.dates.add(parts[0].trim());
                } catch (NumberFormatException e) {
                    // not a close
                }
            }
        }
        return data;
    }

    public boolean isValid() {
        return closes.size() > 1;
    }

    public int size() {
        return closes.size();
    }

    /** The date (yyyyMMdd) of the close at the index. */
    public String getDate(int index) {
        return dates.get(index);
    }

    public double getClose(int index) {
        return closes.get(index).doubleValue();
    }
}
