package belvalio;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

import jclient.AppContext;

import ji18n.Language;

import jxmlable.DontObfuscate;

/**
 * When a new trade makes the trades button blink.
 */
public abstract class TradeBlinkType implements DontObfuscate {

	/** Blink on every trade. */
	public static final TradeBlinkType ALWAYS = new TradeBlinkType("Trade_Blink_Always") {
		@Override
		public boolean shouldBlink() {
			return true;
		}
	};

	/** Blink only while no executions window is open. */
	public static final TradeBlinkType ON_WINDOW_CLOSED = new ClosedBlinkType();

	/** Never blink. */
	public static final TradeBlinkType NEVER = new TradeBlinkType("Trade_Blink_Never") {
		@Override
		public boolean shouldBlink() {
			return false;
		}
	};

	private static final TradeBlinkType[] TYPES = { ALWAYS, ON_WINDOW_CLOSED, NEVER };

	/** Resource key of the label; transient, so instances must be the shared constants. */
	private final transient String m_tag;

	protected TradeBlinkType(String tag) {
		m_tag = tag;
	}

	public abstract boolean shouldBlink();

	/**
	 * Adds a radio item for each type to the menu, the current one selected. Choosing an item
	 * stores its type in the settings.
	 */
	public static void addRadioButtonsToMenu(Container menu, TradeBlinkType current) {
		ButtonGroup group = new ButtonGroup();
		for (final TradeBlinkType type : TYPES) {
			JRadioButtonMenuItem mi = new JRadioButtonMenuItem(Language.getString(type.m_tag));
			mi.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					AppContext.getInstance().getSettings().setTradeBlinkType(type);
				}
			});
			menu.add(mi);
			group.add(mi);
			mi.setSelected(type == current);
		}
	}
}
