/*
 * Shared base for the tooltip generators. It holds config and options and answers whether tooltips
 * and labels are enabled. It routes generateToolTip to buildTooltip with HTML on and supplies the
 * HTML fragment writers that subclasses chain: page start, header, duration, table start, rows,
 * table end and page end. The static mode field is read by every generator here and by the exit
 * listener, and when it is zero their null and range guards run.
 */
package com.ib.chart.charting.tooltip;

import com.ib.chart.charting.rendering.ChartLabelGenerator;

import solleza.ChartConfig;

import java.text.DateFormat;
import java.text.NumberFormat;

import jhmds.settings.ChartColorMgr;

import ji18n.Language;

import jmarketrules.MarketRule;

import belvalio.chart.TwsGraphSettings;

import jutils.BarTime;
import jutils.ChartUtils;

import org.jfree.data.xy.XYDataset;

import trader.common.tag.ChainTags;

public abstract class TooltipGeneratorBase extends ChartLabelGenerator implements TooltipProvider {
	/**
	 * Static, so one value is shared by all generators and listeners.
	 */
	public static int mode;

	protected final ChartConfig config;
	protected final TooltipOptions options;
	
	/**
	 * Returns false when no options were given, with mode zero, and otherwise returns the options'
	 * own flag.
	 */
	@Override
	public boolean isTooltipEnabled() {
		int state = mode;
		TooltipOptions opts = options;
		if (state == 0) {
			if (opts == null) {
				return false;
			}
			opts = options;
		}
		boolean enabled = opts.isTooltipEnabled();
		if (state != 0) {
			return enabled;
		}
		if (enabled) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isLabelEnabled() {
		int state = mode;
		TooltipOptions opts = options;
		if (state == 0) {
			if (opts == null) {
				return false;
			}
			opts = options;
		}
		boolean enabled = opts.isLabelEnabled();
		if (state != 0) {
			return enabled;
		}
		if (enabled) {
			return true;
		}
		return false;
	}

	/**
	 * Passes a null number format to the label generator.
	 */
	public TooltipGeneratorBase(DateFormat dateFormat, ChartConfig config, TooltipOptions options) {
		this(dateFormat, config, options, null);
	}
	
	public TooltipGeneratorBase(DateFormat dateFormat, ChartConfig config, TooltipOptions options, NumberFormat numberFormat) {
		super(numberFormat, dateFormat);
		this.config = config;
		this.options = options;
	}

	@Override
	public String generateToolTip(XYDataset dataset, int series, int item) {
		return buildTooltip(dataset, series, item, true);
	}
	
	protected void appendHtmlStart(StringBuilder ttText) {
		// The background colour is the tooltip background from the colour manager, written as an
		// HTML colour.
		ttText.append("<html><body bgcolor=\"")
			.append(ChartColorMgr.TOOLTIP_BACKGROUND.toHtml())
			.append("\">");
	}

	/**
	 * The label is translated before output. A null value writes no row, which is how subclasses
	 * drop optional rows.
	 */
	protected void appendRow(StringBuilder ttText, String label, String value) {
		if (value != null) {
			ttText.append("<tr><td>").append(Language.translate(label)).append(": </td><td>")
		  	  .append(value)
		  	  .append("</td></tr>");
		}
	}
	
	protected void appendHtmlEnd(StringBuilder ttText) {
		ttText.append("</body></html>");
	}

	/**
	 * Writes the date text, then the time unless the config is date-only, then a line break. With
	 * mode zero, a null time writes nothing.
	 */
	protected final void appendItem(StringBuilder ttText, BarTime time) {
		int state = mode;
		if (state == 0) {
			if (time == null) {
				return;
			}
			ttText.append(time.getDateText());
			if (state != 0) {
				return;
			}
		}
		
		if (!config.isDateOnly()) {
			String s = formatTime(time);
			ttText.append(" ").append(s);
		}
		ttText.append("<br>");
	}
	
	protected void appendHeader(StringBuilder ttText, String text) {
		if (text != null) {
			ttText.append("<pre><b>").append(text).append("</b></pre>");
		}
	}

	/**
	 * Converts milliseconds to whole minutes, e.g. 300000 becomes 5. Zero or negative durations
	 * are not written.
	 */
	protected void appendTime(StringBuilder ttText, long time) {
		if (time > 0) {
			String dttml = ChainTags.MINUTES_FORMAT.format(new String[] { String.valueOf(time / 1000 / 60) });
			ttText.append("<b>").append(dttml).append("</b><br>");
		}
	}

	/**
	 * Settings must be non-null. With mode zero, a null volume writes nothing, and a value equal
	 * to Double.MAX_VALUE is always skipped.
	 */
	protected void appendVolume(StringBuilder ttText, Number volume, MarketRule marketRule, TwsGraphSettings settings) {
		ChartUtils.check(settings != null);
		Number value = volume;
		if (mode == 0) {
			if (value == null) {
				return;
			}
			value = volume;
		}
		if (value.doubleValue() != Double.MAX_VALUE) {
			appendRow(ttText, "Vol", formatVolume(volume, settings, marketRule));
		}
	}
	
	protected void appendTableStart(StringBuilder ttText) {
		ttText.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
	}
	
	protected void appendTableEnd(StringBuilder ttText) {
		ttText.append("</table></pre>");
	}
}
