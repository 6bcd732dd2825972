package feature.combo.position;

import jalrotor.def.AccountSpec;

import talrenex.calc.CalcResult;

/**
 * An abstraction of a source being watched and traded with assumption of positional value
 */
public interface ComboPositionSource {

    /** Returns the number of synthetic combo objects in this collection */
    public int getCount();

    /**
     * @return the account of this position
     */
    public AccountSpec getAccount();

    /**
     * @return the value of this position
     */
    public double getValue();

    /**
     * Obtain the evaluator associated with this position
     */
    public CalcResult getCalc();

    /**
     * Adjust the quantity to convert to combo quantity
     * @param quantity to adjust
     * @return the adjusted
     */
    public double adjust( double quantity );
    
    /**
     * Setting the current calculated on a position
     * @param calc to modify
     */
    public void setCalc( CalcResult calc );
}
