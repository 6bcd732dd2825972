/*
 * A split pane that saves and restores its divider by handing itself to storeSplit and
 * restoreSplit. These go to either a content provider or a window configuration provider,
 * whichever the constructor was given. A relative divider location set while the pane has zero
 * width and height is kept as pending. When reshape or setBounds then gives the pane a height, a
 * DividerLocationRestorer for the pane is queued with ChartUtils.invokeLater and the pending value
 * is cleared. The divider is kept at least 14 pixels wide unless its size is zero.
 */
package veldaren;

import java.awt.Component;

import javax.swing.JSplitPane;

import belvalio.IContentProvider;
import belvalio.ISettingsAware;
import belvalio.IWindowConfigurationProvider;

import jutils.ChartUtils;

public class SettingsSplitPane extends JSplitPane implements ISettingsAware {

	private IContentProvider provider;
	private final IWindowConfigurationProvider windowProvider;
	private String name;
	/**
	 * Divider position given at construction, -1 when none. In this class it is only read back
	 * through getPosition.
	 */
	private int position = 0;
	private String label = null;
	/**
	 * When true, integer divider locations are raised to at least the right component's minimum
	 * height.
	 */
	private boolean keepRightMinimum = false;
	/**
	 * Any value above -1 counts as pending, so a relative location of 0.0 is kept as a real
	 * request.
	 */
	private double pendingLocation = -1;
	
	public String getSettingsName() {
		return name;
	}

	/**
	 * Settings name used by the constructors that take no name.
	 */
	public static String DEFAULT_NAME = "split";
	
	public int getPosition() {
		return position;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setKeepRightMinimum(boolean value) {
		this.keepRightMinimum = value;
	}

	
	public SettingsSplitPane() {
		this(null,JSplitPane.HORIZONTAL_SPLIT);
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#reshape(int, int, int, int)
	 */
	public void reshape(int x, int y, int width, int height) {
		// Must be read before super.reshape, because afterwards the pane already has its new size.
		final boolean sizelessBefore = isSizeless();
		super.reshape(x, y, width, height);
		applyPendingLocation(sizelessBefore);
	}
	
	/* (non-Javadoc)
	 * @see java.awt.Component#setBounds(int, int, int, int)
	 */
	public void setBounds(int x, int y, int width, int height) {
		// Same order as in reshape: sample the old size first, then resize, then apply.
		final boolean sizelessBefore = isSizeless();
		super.setBounds(x, y, width, height);
		applyPendingLocation(sizelessBefore);		
	}
	
	/**
	 * applies a relative location that was set while the pane had no size,
	 * once the pane has a height
	 */
	protected void applyPendingLocation(final boolean sizelessBefore) {
		if (!sizelessBefore) return;
		if (pendingLocation > -1) {
			// With a width but no height the value is left pending rather than cleared.
			if (getHeight() <= 0) return;	
			ChartUtils.invokeLater(new DividerLocationRestorer(this));
			pendingLocation = -1;			
		}
	}
	
	/**
	 * whether the pane has neither height nor width
	 */
	protected boolean isSizeless(){
		// For example, 0x0 is sizeless, while 300x0 and 0x200 are not.
		if (getHeight() != 0) return false;
		if (getWidth() == 0) return true;
		return false;
	}
	
	public SettingsSplitPane(final int orientation) {
		this(null,orientation);
	}

	public SettingsSplitPane(
			final int orientation,
			final Component one,
			final Component two
	) {
		this(null,orientation,one,two);
	}
	

	public SettingsSplitPane(
		final IContentProvider provider, 
		final int orientation, 
		final Component one, 
		final Component two
	) {
		this(provider,DEFAULT_NAME,orientation,false,one,two,-1);
	}
	
	public SettingsSplitPane(
			final IContentProvider provider,
			final int orientation
	) {
		this(provider,orientation,null,null,-1);
	}

	public SettingsSplitPane(
			final IContentProvider provider,
			final int orientation,
			final int location
	) {
		this(provider,orientation,null,null,location);
	}
	
	
	public SettingsSplitPane(
			final IContentProvider provider,
			final int orientation,
			final Component one,
			final Component two,
			final int location
	) {
		this(provider,DEFAULT_NAME,orientation,false,one,two,location);
	}

	public SettingsSplitPane(
			final IContentProvider provider, 
			final String name,
			final int orientation, 
			final boolean continousLayout,
			final int dividerPosition
	) {
		this(provider,name,orientation,continousLayout,null,null,dividerPosition);
	}

	public SettingsSplitPane(
		final IContentProvider provider, 
		final String name,
		final int orientation, 
		final boolean continousLayout,
		final Component one, 
		final Component two,
		final int dividerPosition
	) {
		super(orientation, continousLayout, one, two);
        this.provider = provider;
		this.windowProvider = null;
		this.position = dividerPosition;
        this.name = name;
        
        this.setOneTouchExpandable(true);
        this.setDividerSize(14);
        
	}

	public SettingsSplitPane(
			final IWindowConfigurationProvider provider, 
			final String name,
			final int orientation, 
			final boolean continousLayout,
			final Component one, 
			final Component two,
			final int dividerPosition
		) {
			super(orientation, continousLayout, one, two);
	        this.windowProvider = provider;
			this.provider = null;
			this.position = dividerPosition;
	        this.name = name;
	        
	        this.setOneTouchExpandable(true);
	        this.setDividerSize(14);
	        
		}


	public void setDividerSize(int size) {
		// Any positive size below 14 becomes 14: 8 gives 14 and 20 stays 20. Zero or a negative
		// size becomes 0, a divider with no width.
		super.setDividerSize(size > 0 ? Math.max(14, size) : 0);
	}

	public int getDividerSize() {
		// Reports the size under the same rule as setDividerSize.
		return super.getDividerSize() > 0 ? Math.max(14, super.getDividerSize()) : 0;
	}

	public void setDividerLocation(final double rel) {
		// The superclass turns the ratio into pixels from the current size, which is zero here, so
		// the ratio is also kept for applyPendingLocation.
		if (isSizeless()) {
			pendingLocation = rel;
		}
		
		super.setDividerLocation(rel);
	}

	
	public void setDividerLocation(final int location) {
		if (keepRightMinimum) {
			// Uses the minimum height whatever the orientation: a location of 50 with a
			// right-component minimum height of 120 becomes 120. The right component must be
			// non-null here.
			super.setDividerLocation(Math.max(location, getRightComponent().getMinimumSize().height));
		} else {
			super.setDividerLocation(location);
		}			
	}
	
	/** The relative location set while the pane had no size; -1 when none is pending. */
	static double pendingLocationOf(SettingsSplitPane pane) {
		return pane.pendingLocation;
	}

	public double getRelativeLocation() {
		// Double.MAX_VALUE marks an unsized pane rather than a ratio. A sized pane gives a value
		// clamped to 0..1, so a divider at 150 in a width of 600 gives 0.25.
		if (getHeight() == 0) return Double.MAX_VALUE;
		if (getWidth() == 0) return Double.MAX_VALUE;
		final double relPos;
		if (getOrientation() == JSplitPane.VERTICAL_SPLIT) {
			relPos = (double)getDividerLocation()/getHeight();
		} else {
			relPos = (double)getDividerLocation()/getWidth();
		}		
		if (relPos < 0) {
			return 0;
		}
		if (relPos > 1) return 1;
		return relPos;
	}

    /**
     * passes this pane to the content provider, or else to the window
     * configuration, to store its settings
     */

	public void scrapeSettings() {
		if (provider != null) {
            // A content provider takes precedence; with neither provider, nothing is stored.
            provider.getOrMakeContent().storeSplit(this);
			return;
		}
		if (windowProvider == null) return;
		windowProvider.db().storeSplit(this);
	}

	public void applySettings() {
		if (provider != null) {
            // Uses the same choice of store as scrapeSettings; with neither provider, the divider
            // is left untouched.
            provider.getOrMakeContent().restoreSplit(this);
			return;
		}
		if (windowProvider == null) return;
		windowProvider.db().restoreSplit(this);
	}
	
}
