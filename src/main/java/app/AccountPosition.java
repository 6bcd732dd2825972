package app;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.combo.position.ComboPositionAggregation;

import feature.slb.SlbExecution;

import jalrotor.def.AccountSpec;

import jclient.Article;

import jfix.SecType;

import portfolio.Position;

/**
 * A position: a quantity of a contract held in an account, with its costs and prices. Quantities
 * and values that are not known hold the unset markers, Integer.MAX_VALUE or Double.MAX_VALUE;
 * the static helpers tell set values from them.
 */
public class AccountPosition implements Position {

	/** Quantities closer than this count as equal. */
	private static final double EPSILON = 1e-9;

	private final int m_id;

	private AccountSpec m_account;

	private String m_accountCode;

	private Article m_article;

	private String m_symbol;

	private String m_currency;

	private SecType m_secType;

	private double m_quantity;

	private double m_avgCost = Double.MAX_VALUE;

	private double m_costBasis = Double.MAX_VALUE;

	private double m_markPrice = Double.MAX_VALUE;

	private double m_amount;

	private double m_slbPositionLimit = Double.MAX_VALUE;

	private double m_unlockLimit = Double.MAX_VALUE;

	private String m_error;

	private boolean m_active = true;

	private boolean m_flagged;

	/** The stock loan executions that make up the position. */
	private final List<SlbExecution> m_slbExecutions = new CopyOnWriteArrayList<SlbExecution>();

	/** A position of the contract with the quantity. */
	public AccountPosition(int conid, double quantity) {
		m_id = conid;
		m_quantity = quantity;
	}

	/** An empty position of the contract in the account. */
	public AccountPosition(AccountSpec account, int conid) {
		m_id = conid;
		m_account = account;
		m_accountCode = account == null ? null : account.getAccountCode();
	}

	// Unset markers

	/** Whether the value is neither NaN nor an unset marker. */
	public static boolean isSet(double value) {
		return !Double.isNaN(value) && value != Double.MAX_VALUE && value != Integer.MAX_VALUE;
	}

	public static boolean isSet(int value) {
		return value != Integer.MAX_VALUE;
	}

	public static boolean isDefined(double value) {
		return isSet(value);
	}

	public static boolean isNonZero(double value) {
		return isSet(value) && Math.abs(value) > EPSILON;
	}

	public static boolean isNegative(double value) {
		return isSet(value) && value < -EPSILON;
	}

	/** The value cut to an int, the int marker when it is not set. */
	public static int toInt(double value) {
		return isSet(value) ? (int) value : Integer.MAX_VALUE;
	}

	/** Whether a quantity of the contract stays the same; unset quantities count as changed. */
	public static boolean isUnchanged(Article contract, double oldQuantity, double newQuantity) {
		return isSet(oldQuantity) && isSet(newQuantity) && Math.abs(oldQuantity - newQuantity) <= EPSILON;
	}

	// Identity

	public int getId() {
		return m_id;
	}

	public int getConid() {
		return m_id;
	}

	public int getArticleId() {
		return m_id;
	}

	public AccountSpec getAccount() {
		return m_account;
	}

	/** The code of the account the position was reported for. */
	public String getAccountCode() {
		return m_accountCode;
	}

	public Article getArticle() {
		return m_article;
	}

	public void setContract(Article contract) {
		m_article = contract;
	}

	public String getSymbol() {
		return m_symbol;
	}

	public void setSymbol(String symbol) {
		m_symbol = symbol;
	}

	public String getCurrency() {
		return m_currency;
	}

	public void setCurrency(String currency) {
		m_currency = currency;
	}

	public SecType getSecType() {
		return m_secType;
	}

	// Quantity

	public double getQuantity() {
		return m_quantity;
	}

	public void setQuantity(double quantity) {
		m_quantity = quantity;
	}

	/** The quantity as an int, Integer.MAX_VALUE when it is not known. */
	public int getPosition() {
		return toInt(m_quantity);
	}

	public void setPosition(double position) {
		m_quantity = position;
	}

	public boolean hasPosition() {
		return isNonZero(m_quantity);
	}

	/** The amount the position is meant to hold: what a model's own position holds. */
	public double getAmount() {
		return m_quantity;
	}

	// Costs and prices

	public void setAvgCost(double avgCost) {
		m_avgCost = avgCost;
	}

	public void setAveragePrice(double averagePrice) {
		m_avgCost = averagePrice;
	}

	/** The average price paid. */
	public double getPrice() {
		return m_avgCost;
	}

	public double getCostBasis() {
		return m_costBasis;
	}

	public void setCostBasis(double costBasis) {
		m_costBasis = costBasis;
	}

	public double getMarkPrice() {
		return m_markPrice;
	}

	public void setMarkPrice(double markPrice) {
		m_markPrice = markPrice;
	}

	/** Quantity times mark price and the contract's multiplier; Double.MAX_VALUE while the mark price is not known. */
	public double getMarketValue() {
		return isSet(m_markPrice) && isSet(m_quantity) ? m_quantity * m_markPrice * (m_article == null ? 1 : Math.max(1, m_article.getMultiplier())) : Double.MAX_VALUE;
	}

	// Lending

	public double getSlbPositionLimit() {
		return m_slbPositionLimit;
	}

	public double getUnlockLimit() {
		return m_unlockLimit;
	}

	// State

	/** The error reported for the position, or null. */
	public String getError() {
		return m_error;
	}

	public boolean isActive() {
		return m_active;
	}

	public boolean isFlagged() {
		return m_flagged;
	}

	@Override
	public String toString() {
		return "Position " + m_id + " " + m_quantity + (m_accountCode == null ? "" : " in " + m_accountCode);
	}

	// The position as an item of a portfolio: a single contract, with no children of its own.

	public AccountSpec getSpec() {
		return getAccount();
	}

	public Article getContract() {
		return getArticle();
	}

	/** The symbol of the contract, or the one set while the contract is not known. */
	public String getName() {
		return m_article != null && m_article.getSymbol() != null ? m_article.getSymbol() : m_symbol;
	}

	public String getLabel() {
		return getName();
	}

	/** The code of the security type. */
	public String getType() {
		return m_secType == null ? "" : m_secType.getCode();
	}

	/** A closed position is hidden while its flag is not set. */
	public boolean isHidden() {
		return !hasPosition() && !m_flagged;
	}

	public boolean isOpen() {
		return hasPosition();
	}

	public boolean isClosed() {
		return !hasPosition();
	}

	public boolean isEnabled() {
		return m_active;
	}

	public boolean isLocked() {
		return m_error != null;
	}

	public boolean isPending() {
		return !isSet(m_markPrice);
	}

	public boolean isReady() {
		return m_article != null && isSet(m_markPrice);
	}

	public int getCount() {
		return 1;
	}

	public int getIndex() {
		return m_id;
	}

	/** The position counts in an aggregation unless it backs out nothing: it holds a quantity. */
	public boolean includes(ComboPositionAggregation aggregation) {
		return aggregation == ComboPositionAggregation.NONE || hasPosition();
	}

	public boolean matches(ComboPositionAggregation aggregation) {
		return includes(aggregation);
	}

	public int countFor(ComboPositionAggregation aggregation) {
		return includes(aggregation) ? 1 : 0;
	}

	public double valueFor(ComboPositionAggregation aggregation) {
		return includes(aggregation) ? getTotal() : 0;
	}

	/** The market value, 0 while it is not known. */
	public double getTotal() {
		double value = getMarketValue();
		return isSet(value) ? value : 0;
	}

	public Plan getStatus() {
		return null;
	}

	public String describe(boolean withAccount, boolean withQuantity) {
		return getName() + (withQuantity ? " " + m_quantity : "") + (withAccount && m_accountCode != null ? " " + m_accountCode : "");
	}

	public double getBalance() {
		return m_quantity;
	}

	/** The part of the amount meant that the position holds. */
	public double getRatio() {
		return isNonZero(m_amount) ? m_quantity / m_amount : 1;
	}

	public double getWeight() {
		return m_quantity;
	}

	/** The gain on the cost, per unit of cost. */
	public double getRate() {
		return isSet(m_markPrice) && isSet(m_avgCost) && isNonZero(m_avgCost) ? m_markPrice / m_avgCost - 1 : 0;
	}

	public int getRank() {
		return m_id;
	}

	public double getYield() {
		return getRate();
	}

	public double getCost() {
		return isSet(m_costBasis) ? m_costBasis : isSet(m_avgCost) ? m_avgCost * m_quantity : 0;
	}

	public boolean accepts(Article article) {
		return article != null && article.getConid() == m_id;
	}

	public List<Position> getChildren() {
		return Collections.emptyList();
	}

	/** Positions sort by symbol, then by contract. */
	public int compareTo(Position other) {
		String a = getName() == null ? "" : getName();
		String b = other.getName() == null ? "" : other.getName();
		int bySymbol = a.compareTo(b);
		return bySymbol != 0 ? bySymbol : Integer.compare(getConid(), other.getConid());
	}

	public List<SlbExecution> getSlbExecutions() {
		return m_slbExecutions;
	}

	public void addSlbExecution(SlbExecution execution) {
		m_slbExecutions.add(execution);
	}
}
