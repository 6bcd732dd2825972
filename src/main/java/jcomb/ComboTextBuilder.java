package jcomb;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledText;

/**
 * The styled text of a combination: each leg as its signed ratio in bold and its symbol, for
 * example "+1 AAPL -2 MSFT".
 */
public final class ComboTextBuilder {

	private ComboTextBuilder() {
	}

	public static List<StyledText> build(ActivityMonitorWidget combo) {
		List<StyledText> texts = new ArrayList<StyledText>();
		for (ComboLeg leg : combo) {
			if (!texts.isEmpty()) {
				texts.add(StyledText.SPACE);
			}
			long ratio = Math.round(Math.abs(leg.getRatio()));
			texts.add(new StyledText((leg.getSide() == '2' ? "-" : "+") + ratio, DecorationStyle.BOLD));
			texts.add(StyledText.SPACE);
			texts.add(new StyledText(leg.getSymbol() == null ? "" : leg.getSymbol(), DecorationStyle.NORMAL));
		}
		return texts;
	}
}
