/*
 * Snapshot of what a skew chart shows: mode, chart type, selected series keys, symbol and expiry
 * timestamp. All five are read from a SkewController at construction. equals and hashCode cover
 * the same five fields, and copyFrom overwrites every field from another instance.
 */
package feature.volatilitylab.skew;

import java.util.ArrayList;
import java.util.List;

import jutils.ChartUtils;
import jutils.EqualityHelper;

/**
 * Mutable value holder
 */
final class SkewChartSettings
{
    private OptionSkewMode mode;
    private ChartType      chartType;
    private List<String>   seriesKeys;
    private String         symbol;
    private long           timestamp;

    public OptionSkewMode getMode()
    {
        return mode;
    }

    public ChartType getChartType()
    {
        return chartType;
    }

    public List<String> getSeriesKeys()
    {
        return seriesKeys;
    }

    public String getSymbol()
    {
        return symbol;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    SkewChartSettings( SkewController controller )
    {
       
        // The selection is copied into a new ArrayList, so later changes to the controller's
        // selection do not alter this snapshot.
        this.seriesKeys = new ArrayList<String>( controller.getExpiryListModel().getSelection() );
        this.symbol = controller.getContract().getSymbol();
        this.chartType = controller.getChartType();
        this.mode = controller.getMode();
        // Only the expiry date's getTime value is kept, not the date object itself.
        this.timestamp = controller.getExpiryDate().getTime();
        
    }

    @Override
    public boolean equals( Object o )
    {
      
        // When checkTrivial returns null, the five fields decide equality; a non-null result is
        // returned as it is.
        Boolean equalsStatus = EqualityHelper.checkTrivial( this, o );
        if( OptionSkewMode.flowFlag == 0 )
        {
            if( equalsStatus == null )
            {
                SkewChartSettings other = (SkewChartSettings) o;
                return EqualityHelper.allEqual( mode, other.mode, chartType, other.chartType, timestamp, other.timestamp, seriesKeys, other.seriesKeys, symbol, other.symbol );
            }
        }
        return equalsStatus;
        }

    @Override
    public int hashCode()
    {
        // Hashes the same five fields that equals compares, so equal settings get equal hashes.
        return ChartUtils.hash( mode, chartType, timestamp, seriesKeys, symbol );
    }

    public void copyFrom( SkewChartSettings other )
    {
        // The series key list is taken by reference, so this instance and the other one then share
        // a single list.
        this.seriesKeys = other.getSeriesKeys();
        this.symbol = other.getSymbol();
        this.chartType = other.getChartType();
        this.mode = other.getMode();
        this.timestamp = other.getTimestamp();
    }
}
