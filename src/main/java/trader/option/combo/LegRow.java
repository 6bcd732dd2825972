package trader.option.combo;

import java.awt.Color;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

import jclient.AppContext;
import jclient.Article;

import elrelin.SecDef;
import elrelin.Strike;
import elrelin.TickerList;

import jfix.PutCallCodes;
import jfix.Side;

/**
 * A leg row of the spread builder: the contract that the leg trades, its side and its ratio. An
 * option leg may be switched to another option of its chain by its expiry, strike, right,
 * multiplier or trading class: the leg then takes the chain's option that has them all.
 */
public class LegRow {
	private static final Color COMBO_BACKGROUND = new Color(0xe8e8e8);

	private Article article;
	private Side side;
	private int ratio;
	/** The options the leg may be switched among; null while none is loaded. */
	private TickerList chain;

	public LegRow(Article article, Side side, int ratio) {
		this.article = article;
		this.side = side;
		this.ratio = ratio;
	}

	public Article getArticle() {
		return article;
	}

	public Side getSide() {
		return side;
	}

	/** Sets the side; false when the leg already had it. */
	public boolean setSide(Side side) {
		boolean changed = this.side != side;
		this.side = side;
		return changed;
	}

	public int getRatio() {
		return ratio;
	}

	/** Sets the ratio; false when the leg already had it. */
	public boolean setRatio(int ratio) {
		boolean changed = this.ratio != ratio;
		this.ratio = ratio;
		return changed;
	}

	/** The options of the leg's chain, which its expiry, strike and right choose from. */
	public void setChain(TickerList chain) {
		this.chain = chain;
	}

	/** The row of the whole combination, under the legs. */
	public boolean isComboRow() {
		return article != null && article.isCombo();
	}

	/** A leg on an option, or one whose contract is still to be chosen. */
	public boolean isOptionLeg() {
		return article == null || article.isOption();
	}

	public boolean isEditable() {
		return !isComboRow();
	}

	/** The right can be changed when the chain has the leg's strike in the other right too. */
	public boolean isRightEditable() {
		char other = getPutCall() == PutCallCodes.PUT ? PutCallCodes.CALL : PutCallCodes.PUT;
		return find(getExpiry(), getStrike(), other, null, null) != null;
	}

	/** Legs are right aligned; the combination's row is centred. */
	public boolean isRightAligned() {
		return !isComboRow();
	}

	/** The background of the row's cells; null keeps the table's. */
	public Color getBackground(Object column) {
		return isComboRow() ? COMBO_BACKGROUND : null;
	}

	public Border getBorder(JComponent component, Object column) {
		return BorderFactory.createEmptyBorder(1, 2, 1, 2);
	}

	public Expiry getExpiry() {
		return Article.isEmpty(article) || article.getExpiry() == null ? null : new Expiry(article.getExpiry());
	}

	public boolean setExpiry(Expiry expiry) {
		return expiry != null && !expiry.equals(getExpiry())
				&& switchTo(find(expiry, getStrike(), getPutCall(), null, article.getTradingClass()));
	}

	/** The strike; Double.MAX_VALUE when the leg has none. */
	public double getStrikeValue() {
		return Article.isEmpty(article) || !article.isOption() ? Double.MAX_VALUE : article.getStrike();
	}

	public Strike getStrike() {
		return getStrikeValue() == Double.MAX_VALUE ? null : new Strike(getStrikeValue());
	}

	public boolean setStrike(Strike strike) {
		return strike != null && !strike.equals(getStrike())
				&& switchTo(find(getExpiry(), strike, getPutCall(), null, article.getTradingClass()));
	}

	/** The put/call code of the leg (PutCallCodes); NONE when it is no option. */
	public char getPutCall() {
		return Article.isEmpty(article) || !article.isOption() ? PutCallCodes.NONE : PutCallCodes.toCode(article.getRight());
	}

	public boolean setPutCall(char code) {
		return code != getPutCall() && switchTo(find(getExpiry(), getStrike(), code, null, article.getTradingClass()));
	}

	/** The multipliers of the chain's options at the leg's expiry, strike and right. */
	public String[] getMultipliers() {
		Set<String> values = new LinkedHashSet<String>();
		if (!Article.isEmpty(article)) {
			values.add(String.valueOf(article.getMultiplier()));
		}
		for (SecDef def : matching(getExpiry(), getStrike(), getPutCall())) {
			if (def.getMultiplier() != null) {
				values.add(def.getMultiplier());
			}
		}
		return values.toArray(new String[values.size()]);
	}

	public boolean setMultiplier(String multiplier) {
		return multiplier != null && !multiplier.equals(String.valueOf(article.getMultiplier()))
				&& switchTo(find(getExpiry(), getStrike(), getPutCall(), multiplier, null));
	}

	/** The trading classes of the chain's options at the leg's expiry, strike and right. */
	public String[] getTradingClasses() {
		Set<String> values = new LinkedHashSet<String>();
		if (!Article.isEmpty(article) && article.getTradingClass() != null) {
			values.add(article.getTradingClass());
		}
		for (SecDef def : matching(getExpiry(), getStrike(), getPutCall())) {
			if (def.getTradingClass() != null) {
				values.add(def.getTradingClass());
			}
		}
		return values.toArray(new String[values.size()]);
	}

	public boolean setTradingClass(String tradingClass) {
		return tradingClass != null && !tradingClass.equals(article.getTradingClass())
				&& switchTo(find(getExpiry(), getStrike(), getPutCall(), null, tradingClass));
	}

	/** The chain's options at the expiry, strike and right (null matches any). */
	private Set<SecDef> matching(Expiry expiry, Strike strike, char putCall) {
		Set<SecDef> found = new LinkedHashSet<SecDef>();
		if (chain != null) {
			for (SecDef def : chain) {
				if ((expiry == null || expiry.equals(new Expiry(def)))
						&& (strike == null || strike.getValue() == def.getStrike())
						&& (putCall == PutCallCodes.NONE || putCall == PutCallCodes.toCode(def.getRight()))) {
					found.add(def);
				}
			}
		}
		return found;
	}

	/** The first option of the chain with the fields (null: any); null when there is none. */
	private SecDef find(Expiry expiry, Strike strike, char putCall, String multiplier, String tradingClass) {
		for (SecDef def : matching(expiry, strike, putCall)) {
			if ((multiplier == null || multiplier.equals(def.getMultiplier()))
					&& (tradingClass == null || tradingClass.equals(def.getTradingClass()))) {
				return def;
			}
		}
		return null;
	}

	/** Makes the option the leg's contract; false when there is none. */
	private boolean switchTo(SecDef def) {
		if (def == null) {
			return false;
		}
		article = AppContext.getInstance().getArticles().fromSecDef(def);
		return true;
	}
}
