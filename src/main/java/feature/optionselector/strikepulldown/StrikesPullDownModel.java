package feature.optionselector.strikepulldown;

/**
 * The kinds of strike selection that the strike pull-down offers.
 */
public class StrikesPullDownModel {

    /**
     * NONE marks titles; ROWS a number of strike rows around the last price; ALL every strike;
     * STDDEV the strikes within a number of standard deviations.
     */
    public enum StrikesActionTypes {
        NONE, ROWS, ALL, STDDEV
    }

}
