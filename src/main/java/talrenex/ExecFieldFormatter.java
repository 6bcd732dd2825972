package talrenex;

import java.text.SimpleDateFormat;
import java.util.Date;

import feature.configure.data_holders.avgprice.AveragePriceDisplay;

import jfix.Side;

import jutils.ChartUtils;

/**
 * Formats the fields of one execution as text, one column at a time: formatColumn hands each
 * column of ExecTableColumnCollection to the method of its field, which a subclass may override.
 */
public abstract class ExecFieldFormatter {

	private ExecDetail exec;
	private final AveragePriceDisplay display = AveragePriceDisplay.PER_SHARE;

	protected ExecDetail getExec() {
		return exec;
	}

	protected void setExec(ExecDetail exec) {
		this.exec = exec;
	}

	/** The text of the column for the current execution; null when the field has none. */
	protected String formatColumn(int column) {
		switch (column) {
		case ExecTableColumnCollection.TIME:
			return exec.time == 0 ? "" : new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date(exec.time));
		case ExecTableColumnCollection.ACCOUNT:
			return exec.getAccountCode();
		case ExecTableColumnCollection.ACTION:
			return formatStatus();
		case ExecTableColumnCollection.QUANTITY:
			return ChartUtils.formatDouble(Math.abs(exec.getSize()));
		case ExecTableColumnCollection.DESCRIPTION:
			return formatWithQuotes();
		case ExecTableColumnCollection.PRICE:
			return formatAveragePrice(display);
		case ExecTableColumnCollection.EXCHANGE:
			return exec.getExchange();
		case ExecTableColumnCollection.REFERENCE:
			return formatReference();
		case ExecTableColumnCollection.NOTE:
			return formatNote();
		case ExecTableColumnCollection.SYMBOL:
			return formatDetail();
		case ExecTableColumnCollection.THRESHOLD:
			return formatThreshold();
		case ExecTableColumnCollection.SECONDARY_PRICE:
			return formatQuantityValue(display);
		case ExecTableColumnCollection.EXPIRY_STRIKE:
			return formatSymbolParts();
		case ExecTableColumnCollection.COMBO_LEG:
			return formatFlag();
		case ExecTableColumnCollection.VALUE:
			return formatCalc();
		case ExecTableColumnCollection.NUMBER:
			return formatNumber();
		default:
			return null;
		}
	}

	protected String formatDetail() {
		return exec.getSymbol();
	}

	/** The description, as a field that may need quotes. */
	protected String formatWithQuotes() {
		return formatDescription();
	}

	protected String formatNote() {
		return exec.getNote();
	}

	protected String formatAveragePrice(AveragePriceDisplay display) {
		return ChartUtils.isValid(exec.getAvgPrice()) ? ChartUtils.formatDouble(exec.getAvgPrice()) : "";
	}

	protected String formatThreshold() {
		return "";
	}

	protected String formatQuantityValue(AveragePriceDisplay display) {
		return "";
	}

	protected String formatStatus() {
		return Side.actionFixText(exec.getSide(), exec.getSecType().getCode(), null, exec.getOpenClose());
	}

	protected String formatSymbolParts() {
		return exec.getCompositeSymbol();
	}

	protected String formatDescription() {
		return ExecDetail.describe(ExecDetail.DESCRIPTION_STYLE, exec);
	}

	protected String formatReference() {
		return exec.getReference();
	}

	/** Whether the execution is a leg of a combo. */
	protected String formatFlag() {
		return Boolean.toString(exec.isComboLeg());
	}

	protected String formatCalc() {
		return "";
	}

	protected String formatNumber() {
		return exec.getExecId();
	}
}
