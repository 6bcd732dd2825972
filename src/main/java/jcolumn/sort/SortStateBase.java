package jcolumn.sort;

/**
 * Numeric comparator with an active and a selected flag
 * <p>
 */
public abstract class SortStateBase extends NumericComparator implements Activatable {

    /**
     * isActive and setActive read and write enabled. selected is a separate flag that compare
     * never uses.
     */
    private boolean enabled;
    private boolean selected;
    
    /**
     * Checks if is active.
     * 
     * @see jcolumn.sort.Activatable#isActive()
     */
    @Override
    public boolean isActive() {
        return enabled;
    }

    /**
     * Sets the active flag.
     * 
     * @see jcolumn.sort.Activatable#setActive(boolean)
     */
    @Override
    public void setActive(boolean active) {
        this.enabled = active;
    }
    
    public boolean getSelected() {
    	return selected;
    }
    
    public void setSelected(boolean selected) {
    	this.selected = selected;
    }
	
}
