/*
 * Defines three fixed scenario types as shared instances. Each pairs an underlying move size with
 * a seven-point list of price changes and three scaling percentages. Lookups by id, name or string
 * key fall back to DEFAULT, which is MOVE_30. Deserialization resolves back to the shared instance
 * by id, so identity comparisons between types keep working.
 */
package feature.performance.scenario;

import jfix.TwsEnum;

import jxmlable.INative;
import jxmlable.IReadResolvable;

import trader.common.tag.ChainTags;

import obtator.jutils.DebugFlags;

public class PerformanceScenarioType extends TwsEnum implements IReadResolvable, INative {

    public static boolean logging;
	/**
	 * Matches the length of every domain range list below; the value scan is checked against this
	 * count elsewhere.
	 */
	private static final int scanPointCount = 7;
    /**
     * Matches the length of every percentages array, and is returned whichever type is asked.
     */
    private static final int percentageCount = 3;

    /**
     * The number of points on the scenario types percentage scan
     */
    public static int getScanPointCount()
    {
        return scanPointCount;
    }

    /** Scenario type edge percentage values for moving the underlying 5% */
    public static PerformanceScenarioType MOVE_5 = new PerformanceScenarioType(0, "move_5", .05,
            new double[]{.01, .03, .05},
            new double[]{-.05, -.03, -.01, 0, .01, .03, .05});

    /**
     * Same layout as MOVE_5 with a 10% edge: moves of 1%, 5% and 10% each way around zero.
     */
    public static PerformanceScenarioType MOVE_10 = new PerformanceScenarioType(1, "move_10", .1,
            new double[]{.01, .05, .1},
            new double[]{-.1, -.05, -.01, 0, .01, .05, .1});

    /** Scenario type edge percentage values for moving the underlying 30% */
    public static PerformanceScenarioType MOVE_30 = new PerformanceScenarioType(2, "move_30", .3,
            new double[]{.1, .2, .3},
            new double[]{-.3, -.2, -.1, 0, .1, .2, .3});

    /**
     * Used by both lookups as the fallback for an unknown id or name.
     */
    public static PerformanceScenarioType DEFAULT = MOVE_30;

    /**
     * Lookup candidates; their ids 0 to 2 come from the constructor arguments.
     */
    static private final PerformanceScenarioType[] values = new PerformanceScenarioType[] {
            MOVE_5, MOVE_10, MOVE_30 };

    /**
     * Percentage change of the underlying, shown in the display name
     */
    private double m_domainRangePriceChangePerentage;

    /**
     * Seven signed moves, symmetric around the zero at index 3, ordered from the largest drop to
     * the largest rise.
     */
    private double[] m_domainRangePriceChangePerentages;

    /**
     * Scaling percentages for value scan domain
     */
    private double[] m_percentages;

    static public PerformanceScenarioType fromId( int id)
    {
        return (PerformanceScenarioType) lookup( values, DEFAULT, id);
    }

    static public PerformanceScenarioType fromName( String name)
    {
        return (PerformanceScenarioType) lookup( values, DEFAULT, name);
    }

    public double getDomainRangePriceChangePercentage(){
        return m_domainRangePriceChangePerentage;
    }

    public double[] getDomainRangePriceChangePercentages(){
        return m_domainRangePriceChangePerentages;
    }

    /**
     * An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     */
    public double getPercentage( int index){
        return m_percentages[ index];
    }

    /** The smallest move of the scan. */
    public double getStepSize(){
        return m_domainRangePriceChangePerentages[0];
    }

    public double[] getPercentages(){
        // Returns the stored array itself, and the instances are shared, so callers must not write
        // to it.
        return m_percentages;
    }

    /**
     * The number of domain range percentages
     */
    public int getPercentageCount()
    {
        return percentageCount;
    }

    private PerformanceScenarioType(
            int id,
            String name,
            double domainRangePriceChangePercentage,
            double[] domainRangePericeChangePercentages,
            double[] percentages)
    {
        super(id, name);
        this.m_domainRangePriceChangePerentage = domainRangePriceChangePercentage;
        this.m_percentages = percentages;
        this.m_domainRangePriceChangePerentages = domainRangePericeChangePercentages;
    }

    @Override
    public Object readResolve() {
        // Replaces a deserialized copy with the shared instance of the same id, or with DEFAULT if
        // the id is unknown.
        return fromId( getId());
    }

    public static PerformanceScenarioType findByKey( String key){
        // The key is the decimal id written by getKey; a non-numeric key throws
        // NumberFormatException from parseInt.
        return fromId( Integer.parseInt( key));
    }

    @Override
	public String getKey() {
		return "" + getId();
	}

    /**
     * Display name
     */
    public String toString(){
		boolean flag = logging;
        // The percentage is the edge value times 100 as a double, so MOVE_5 shows "5.0% " followed
        // by the scenario suffix tag text.
        String name = m_domainRangePriceChangePerentage * 100 + "% " + ChainTags.SCENARIO_SUFFIX.getText();
		if ( DebugFlags.enabled) logging = !flag;
        return name;
    }
}
