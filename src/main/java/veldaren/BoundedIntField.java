package veldaren;

import java.awt.Dimension;

import jutils.IntTextField;

/**
 * this component has a minimum and maximum and will amend the entered values if they go outside the ranges
 */
public class BoundedIntField extends IntTextField {
	public int getMinimum() {
        return minimum;
    }

	public int getMaximum() {
        return maximum;
    }

    private final int minimum;
    private final int maximum;
    private boolean emptyAllowed;

    public void setEmptyAllowed(boolean emptyAllowed) {
        this.emptyAllowed = emptyAllowed;
    }

    public BoundedIntField() {
        // The default range is 0 to Integer.MAX_VALUE. Both ends display as a blank field.
        this(0, Integer.MAX_VALUE);
    }

    /**
     * @param columns
     */
    public BoundedIntField(int columns) {
        this(0, Integer.MAX_VALUE, columns);
    }

    /**
     * @param minimum1
     * @param maximum1
     */
    public BoundedIntField(int minimum1, int maximum1) {
        this(minimum1, maximum1, 0);
    }

    public BoundedIntField(int minimum1, int maximum1, int columns) {
        super(columns);
        minimum = minimum1;
        maximum = maximum1;
        addKeyListener(new BoundedIntKeyListener(this));
        addFocusListener(new BoundedIntFocusListener(this));
    }

    @Override
	public String getText() {
        String rv = super.getText();
        // Text equal to the minimum reads back as empty, so callers cannot tell the minimum from a
        // blank field.
        if (rv.equals(String.valueOf(minimum)))
            rv = "";
        return rv;
    }

    /**
     * increase the value of the contents by number
     * 
     * @param number
     *            amount to add to or remove from the current value
     */
    public void increment(int number) {
        // An out-of-range result beeps and leaves the value unchanged.
        int v = getIntValue() + number;
        if (v < minimum || v > maximum) {
            jutils.ChartUtils.beep();
        } else {
            setValue(v);
        }
    }

    /**
     * forwarding call
     * 
     * @param i
     * @deprecated
     */
	@Deprecated
    public void setValue(int i) {
        setIntValue(i);
    }

    @Override
	public void setIntValue(int i) {
        // && binds first: the minimum shows blank unless empty is allowed. Integer.MAX_VALUE
        // always shows blank.
        if (i == minimum && !emptyAllowed || i == Integer.MAX_VALUE)
            setText("");
        else
            setText(String.valueOf(i));
    }

    @Override
	@Deprecated
    public int getNumber() {
        return getIntValue();
    }

    @Override
	public int getIntValue() {
        int rv = super.getNumber();
        // Integer.MAX_VALUE matches the blank written by setIntValue and maps to the minimum.
        // Other values are clamped, e.g. range 0 to 99: 150 gives 99, -5 gives 0.
        if (rv == Integer.MAX_VALUE)
            rv = minimum;
        else {
            if (rv > maximum)
                rv = maximum;
            if (rv < minimum)
                rv = minimum;
        }
        return rv;
    }

    /**
     * returns the value as entered in the field - not constrained or forced to fit
     */
    public int getRawValue() {
        return super.getNumber();
    }

    @Override
	public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    @Override
	public Dimension getMinimumSize() {
        // Minimum width is half the preferred width. Maximum equals preferred, so the field never
        // grows.
        return new Dimension(getPreferredSize().width / 2, getPreferredSize().height);
    }

}
