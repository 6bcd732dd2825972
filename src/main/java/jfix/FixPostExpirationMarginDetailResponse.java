/*
 * Parses a tag stream into PostExpiryRecords. Tag 6928 starts a record and gives its expected
 * conid count; 6008 conids go into the conid list until 6931 opens a position delta list. After
 * that, each 6008 sets the conid for the next 6932 delta. A record is added when the next 6928
 * arrives or the stream ends. Count mismatches are only logged.
 */
package jfix;

import jalrotor.postexpiry.PositionDelta;
import jalrotor.postexpiry.PostExpiryRecord;
import jalrotor.postexpiry.PostExpiryRecords;
import jutils.ChartUtils;

import java.util.ArrayList;
import java.util.List;

public class FixPostExpirationMarginDetailResponse extends FieldMessage
{
    /** The account. */
    private String account;

    private final PostExpiryRecords records = new PostExpiryRecords();

    public String getAccount()
    {
        return account;
    }

    public PostExpiryRecords getRecords()
    {
        return records;
    }

    /**
     * Instantiates a new post expiration margin detail response.
     *
     * @param unparsed the unparsed message text
     */
    public FixPostExpirationMarginDetailResponse(String unparsed)
    {
        parse(unparsed);
    }

    private void parse(String unparsed)
    {
        MessageReader reader = new MessageReader(unparsed);
        int numRecords = 0;
        int numConids = 0;
        // Margins start at Double.MAX_VALUE and are not reset per record, so a record without its
        // own 6929 or 6930 keeps the previous value.
        int conid = Integer.MAX_VALUE;
        double currentIntegralMargin = Double.MAX_VALUE;
        double currentMaintMargin = Double.MAX_VALUE;

        int numPositionDeltas = 0;
        List<Integer> conids = null;
        List<PositionDelta> positionDeltas = null;
        while (reader.hasNext()) {
            FixField field = reader.next();
            int tag = field.getTag();
            String value = field.getValue();
            switch(tag) {
                case 6556:
                    account = value;
                    break;

                case 6927:
                    numRecords = field.getInt();
                    break;

                // Example: 6928=2, 6008=101, 6008=102, 6929=5.0, 6930=4.0, 6931=1, 6008=101,
                // 6932=-3 yields one record with conids [101, 102] and delta (101, -3.0).
                case 6928:
                    if (conids != null) {
                        PostExpiryRecord r = new PostExpiryRecord(currentIntegralMargin, currentMaintMargin);
                        r.setConids(conids);
                        r.setPositionDeltas(positionDeltas);
                        records.add(r);

                        if (conids.size() != numConids) {
                            ChartUtils.logFormat("Error in FixPostExpirationMarginDetailResponse: numConids %s different from actual size %s",
                                    new Object[]{numConids, conids.size()});
                        }

                        if (positionDeltas != null && positionDeltas.size() != numPositionDeltas) {
                            ChartUtils.logFormat("Error in FixPostExpirationMarginDetailResponse: numPositionDeltas %s different from actual size %s",
                                    new Object[]{numPositionDeltas, positionDeltas.size()});
                        }
                    }
                    conids = new ArrayList<>();
                    positionDeltas = null;
                    numConids = field.getInt();
                    break;

                case 6929:
                    currentIntegralMargin = field.getDouble();
                    break;

                case 6930:
                    currentMaintMargin = field.getDouble();
                    break;

                case 6931:
                    numPositionDeltas = field.getInt();
                    positionDeltas = new ArrayList<>();
                    break;

                case 6932:
                    // Needs an earlier 6931 in the same record; otherwise positionDeltas is null.
                    positionDeltas.add(new PositionDelta(conid, field.getDouble()));
                    break;

                case 6008:
                    // inside a position delta block the conid only prefixes the next delta
                    conid = field.getInt();
                    if (positionDeltas == null) {
                        // Needs an earlier 6928, since conids is null until then.
                        conids.add(conid);
                    }
                    break;
                default:
                    break;
            }
        }

        // Flushes the last record, which no later 6928 would add.
        if (conids != null) {
            PostExpiryRecord r = new PostExpiryRecord(currentIntegralMargin, currentMaintMargin);
            r.setConids(conids);
            r.setPositionDeltas(positionDeltas);
            records.add(r);
        }
        if (numRecords != records.size()) {
            ChartUtils.logFormat("Error in FixPostExpirationMarginDetailResponse: numRecords %s different from actual size %s",
                    new Object[]{numRecords, records.size()});
        }
    }
}
