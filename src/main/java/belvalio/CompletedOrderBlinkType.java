package belvalio;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

import jclient.AppContext;

import talrenex.history.BlinkVolume;
import talrenex.history.OrderRecord;

import ji18n.Language;

import jxmlable.DontObfuscate;

import trader.action.BaseAction;

/**
 * Has a singleton instance as underlying order blink type
 */
public abstract class CompletedOrderBlinkType implements DontObfuscate {

	/**
	 * Flash on all completed orders
	 */
	public static final CompletedOrderBlinkType ALWAYS = new CompletedOrderAlwaysBlinkType( );
	
	/**
	 * Flash only for completed orders cancelled by the system
	 */
	public static final CompletedOrderBlinkType ON_CANCELLED_BY_SYSTEM = new CompletedOrderSystemCancelledBlinkType();
	
	/**
	 * Never flash for orders
	 */
	public static final CompletedOrderBlinkType NEVER = new CompletedOrderNeverBlinkType();
	
	/**
	 * The distinct profiles one can designate to the potential of flashing an order that has completed
	 */
	private static final CompletedOrderBlinkType[] TYPES = {ALWAYS, ON_CANCELLED_BY_SYSTEM, NEVER};

	/**
	 * @return the blink volume for the given completed order
	 */
	public abstract BlinkVolume getBlinkVolume( OrderRecord order);
	
	
	/**
	 * Leaves the tag null; only the tagged constructor gives createAction a resource key for its
	 * label.
	 */
	public CompletedOrderBlinkType() {
	}
	
	/**
	 * @param tag the resource key for this blink type
	 */
	protected CompletedOrderBlinkType( String tag) {
		// The tag field is transient and not serialized, so instances need to be the shared
		// constants to keep their label.
		m_tag = tag;
	}

	
	/**
	 * Create an action to edit this blink type on the given profile
	 */
	public BaseAction createAction( final ICompletedOrderBlinkTypeSettings settings) {
		// The action stores this exact instance into the settings, then revalidates the main
		// frame.
		return new BaseAction( Language.getString( m_tag)) {
				@Override
				public void onAction(ActionEvent ae) {
					settings.setCompletedOrderBlinkType( CompletedOrderBlinkType.this);
					AppContext.getInstance().getMainFrame().validate();
				}
		};
	}


	/**
	 * Add to the container a radio menu item for each possible order blink type. Set the correct type selected
	 * on the passed-in settings
	 * 
	 * @param settings the settings in which to configure a blink profile (or turn off completely-) when an
	 * order completes
	 */
  public static void populateMenu( Container container, ICompletedOrderBlinkTypeSettings settings) {
    // One group holds every item, so selecting one deselects the others.
    ButtonGroup group = new ButtonGroup();
    // Items are added in TYPES order: always, on cancelled by system, never.
    for (int i = 0; i < TYPES.length; i++) {
      JRadioButtonMenuItem mi = TYPES[i].createAction(settings).createRadioButtonMenuItem();
      container.add( mi);
      group.add(mi);
      // Compared by identity, so this relies on the settings holding one of the static instances.
      mi.setSelected( TYPES[i] == settings.getCompletedOrderBlinkType());
    }
  }
	
	
	/**
	 * Maps the resource specifying the menu item that needs to be activated for this blink type
	 */
	private transient String m_tag;

}
