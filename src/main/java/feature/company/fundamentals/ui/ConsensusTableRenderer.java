/*
 * Turns the consensus model from a data snapshot into HTML through an HtmlWriter, in one of three
 * layouts chosen by the consensus view mode. The spreadsheet and means layouts both walk the
 * estimate rows and keep only recent annual and quarterly values through filterEstimateValues. For
 * each estimate they write a bold group row and then one striped row per kept value, and after all
 * estimates they write the summary entries. The summary layout walks the separate summary table
 * instead. The means and summary layouts first scan the data to drop period columns that never
 * hold a value, and they share that list between header and cells so the columns line up. The
 * spreadsheet and means titles carry an info link when a general note exists, and following that
 * link calls back into renderLink, which writes the notes.
 */
package feature.company.fundamentals.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import feature.company.fundamentals.data.ValueFormat;
import feature.company.fundamentals.data.consensus.ConsensusData;
import feature.company.fundamentals.data.consensus.EstimateRow;
import feature.company.fundamentals.data.consensus.EstimateRowList;
import feature.company.fundamentals.data.consensus.EstimateValue;
import feature.company.fundamentals.data.consensus.EstimateValueList;
import feature.company.fundamentals.data.consensus.Label;
import feature.company.fundamentals.data.consensus.LabelList;
import feature.company.fundamentals.data.consensus.Note;
import feature.company.fundamentals.data.consensus.NoteList;
import feature.company.fundamentals.data.consensus.ResolvedEstimate;
import feature.company.fundamentals.data.consensus.SectionEntry;
import feature.company.fundamentals.data.consensus.SectionList;
import feature.company.fundamentals.data.consensus.StatRow;
import feature.company.fundamentals.data.consensus.StatRowList;
import feature.company.fundamentals.data.consensus.StatValue;
import feature.company.fundamentals.data.consensus.StatValueList;
import feature.company.fundamentals.data.consensus.SummaryCellList;
import feature.company.fundamentals.data.consensus.SummaryData;
import feature.company.fundamentals.data.consensus.SummaryEntry;
import feature.company.fundamentals.data.consensus.SummaryList;
import feature.company.fundamentals.data.consensus.SummaryRow;
import feature.company.fundamentals.data.consensus.SummaryTable;
import feature.company.fundamentals.logic.DataSnapshot;
import feature.company.fundamentals.logic.ViewSettings;
import feature.company.fundamentals.types.DataKey;
import feature.company.fundamentals.types.ViewMode;
import jclient.TopView;
import ji18n.Language;
import jutils.ChartUtils;
import jutils.ClientCalendar;
import trader.common.tag.ChainTags;

/**
 * Renders the consensus estimates in one of three views: the spreadsheet with the
 * statistics of each estimate, the means by period, or the summary table.
 */
public class ConsensusTableRenderer implements SectionRenderer {

	private static final int COLUMN_COUNT = 7;
	private static final int ROW_SPAN = 4;
	/**
	 * Prefix of the translation key for estimate row names; a missing translation falls back to
	 * the raw name.
	 */
	private static final String ESTIMATE_KEY_PREFIX = "E_";
	/**
	 * Prefix of the translation key for summary-table row labels, with the same fallback to the
	 * raw label.
	 */
	private static final String OTHER_KEY_PREFIX = "O_";
	private static final int MONTHS_IN_YEAR = 12;
	/**
	 * Title that marks the notes shown behind the info link.
	 */
	private static final String GENERAL_NOTE = "General Note";
	/**
	 * Period type code of annual values, used by filtering, by the past-period check and by
	 * labels.
	 */
	private static final String ACTUAL_TYPE = "A";
	/**
	 * Period type code of quarterly values; these also need a parseable month.
	 */
	private static final String QUARTER_TYPE = "Q";
	/**
	 * Unit code of percentage rows; getRowLabel appends (%).
	 */
	private static final String PERCENT_TYPE = "P";
	/**
	 * Unit code of monetary rows; it selects the money format and the money unit suffix.
	 */
	private static final String MONTHLY_TYPE = "M";
	/**
	 * Label type of the consensus name, compared ignoring case.
	 */
	private static final String CONSENSUS_NAME = "CONSENSUS";
	/** Name of the analyst-rating row in the summary table. */
	private static final String MEAN_RATING_NAME = "MeanRating";
	/**
	 * Period code of the current value; the spreadsheet shows a statistic only when its first
	 * value carries this code.
	 */
	private static final String CURRENT_PERIOD = "CURR";
	/**
	 * Suffix of weekly-average period codes such as 1WA; the digits before it are the number of
	 * weeks.
	 */
	private static final String WEEKLY_AVERAGE_SUFFIX = "WA";
	/**
	 * Suffix of monthly-average period codes such as 2MA; the digits before it are the number of
	 * months.
	 */
	private static final String MONTHLY_AVERAGE_SUFFIX = "MA";
	private static final String HIGH_LABEL = "High";
	private static final String LOW_LABEL = "Low";
	/**
	 * Name of the statistic row that holds the means; the means view and its column scan read only
	 * this row.
	 */
	private static final String MEAN_LABEL = "Mean";
	private static final String MEDIAN_LABEL = "Median";
	private static final String STD_DEV_LABEL = "StdDev";
	private static final String NUM_OF_ESTIMATES_LABEL = "NumOfEst";
	/**
	 * Link key shared by renderTitle, which emits the link, and renderLink, which answers it.
	 */
	private static final String ESTIMATE_NOTE_KEY = "estimate_note";
	private static final String MEAN_VALUE_LABEL = "Mean";
	/** Period columns available in the means table. */
	private static final List<String> QUARTERLY_PERIODS = Arrays.asList(
			"CURR", "1WA", "1MA", "2MA", "6MA", "12MA"
	);
	/** Period columns available in the summary table. */
	private static final List<String> SUMMARY_PERIODS = Arrays.asList(
		"CURR", "1WA", "1MA", "2MA", "12MA"
	);

	@Override
	public void render(
		HtmlWriter writer,
		DataSnapshot dataSnapshot,
		ViewSettings viewSettings,
		TopView topView
	) {
		// A value of another type under the consensus key would fail this cast.
		ConsensusData consensusData = (ConsensusData) dataSnapshot.getData().get(DataKey.CONSENSUS);
		ViewMode viewMode = (ViewMode) viewSettings.get(ViewMode.CONSENSUS_VIEW);
		// Any view mode other than these three writes nothing.
		if (viewMode == ViewMode.SPREADSHEET) {
			renderSpreadsheet(writer, consensusData);
		} else if (viewMode == ViewMode.MEANS) {
			renderMeanTable(writer, consensusData);
		} else if (viewMode == ViewMode.SUMMARY) {
			renderSummaryTable(writer, consensusData);
		}
	}

	@Override
	public void renderLink(
		HtmlWriter writer,
		DataSnapshot dataSnapshot,
		ViewSettings viewSettings,
		String key
	) {
		// Only the key that renderTitle attaches to its info link is answered; other keys write
		// nothing.
		if (ESTIMATE_NOTE_KEY.equals(key)) {
			renderEstimateNote(writer, (ConsensusData) dataSnapshot.getData().get(DataKey.CONSENSUS));
		}
	}

	//-----------------------------

	private void renderSpreadsheet(HtmlWriter writer, ConsensusData consensusData) {
		writer.beginTable();
		renderSpreadsheetHeader(writer, consensusData);

		// Group rows, one per estimate, combine the label styling with the group-row styling.
		String cellAttributes = writer.getLabelCellAttributes() + writer.getStyle().getGroupRowAttribute();
		// Fifteen columns: the label cell plus seven statistics, each preceded by a separator cell
		// (1 + 7 * 2 = 15), so the group row's empty cell spans the other 14.
		String totalColumnSpan = "15";
		String regularRowClass = writer.getValueCellAttributes();
		String alternatingRowClass = regularRowClass + writer.getStyle().getAlternateRowAttribute();
		int rowIndex = 0;
		// One PeriodBuckets is reused for every row; setStats replaces its statistics before each
		// renderStatCells call, so setting must come before rendering.
		PeriodBuckets bucketNullSummaries = new PeriodBuckets(null);
		EstimateRowList estimateRowList = consensusData.getEstimateRows();
		for (int i = 0; i < estimateRowList.size(); i++) {
			EstimateRow estimateRow = estimateRowList.get(i);
			EstimateValueList valuesToRender = filterEstimateValues(estimateRow.getValues());
			// An estimate whose values are all filtered out gets no group row at all.
			if (valuesToRender.size() == 0) {
				continue;
			}
			writer.beginRow();
			writer.addCell(cellAttributes, "<b>" + getRowLabel(estimateRow.getName(), estimateRow.getUnit()) + "</b>");
			writer.addCell(cellAttributes + " colspan=" + (Integer.parseInt(totalColumnSpan) - 1), "");
			writer.endRow();
			// Striping restarts in each group, so the first value row of a group is never striped.
			rowIndex = 0;
			for (int j = 0; j < valuesToRender.size(); j++) {
				EstimateValue estimateValue = valuesToRender.get(j);
				writer.beginRow();
				// The format follows the estimate's unit: money for M, decimal for anything else.
				ValueFormat valueFormat = getValueFormat(estimateRow.getUnit());
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(writer.getLabelCellAttributes())
					.append(((rowIndex % 2 == 1) ? writer.getStyle().getAlternateRowAttribute() : ""));
				writer.addCell(stringBuilder.toString(), getPeriodLabel(estimateValue));
				String cellPadding = (rowIndex % 2 == 1) ? alternatingRowClass : regularRowClass;
				bucketNullSummaries.setStats(estimateValue.getStats());

				// Only periods that have already ended get their resolved value
				ResolvedEstimate resolved = isPastPeriod(estimateValue)
					? findResolvedEstimate(consensusData, estimateRow, estimateValue)
					: null;
				renderStatCells(writer, bucketNullSummaries, cellPadding, valueFormat, resolved);
				writer.endRow();
				rowIndex++;
			}

			// The spacer spans all 15 columns and separates one estimate group from the next.
			writer.addSpacerRow(Integer.parseInt(totalColumnSpan));
		}

		// The summary entries form one striped run after all groups, with no group row; they are
		// never given a resolved value, so their last column is always a placeholder.
		rowIndex = 0;
		SummaryList summaryList = consensusData.getSummaries();
		for (int k = 0; k < summaryList.size(); k++) {
			SummaryEntry summaryEntry = summaryList.get(k);
			writer.beginRow();
			String label = getRowLabel(summaryEntry.getName(), summaryEntry.getUnit());
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(writer.getLabelCellAttributes())
				.append(((rowIndex % 2 == 1) ? writer.getStyle().getAlternateRowAttribute() : ""));
			writer.addCell(stringBuilder.toString(),
				"<b>" + label + "</b>");
			String cellPadding = (rowIndex % 2 == 1) ? alternatingRowClass : regularRowClass;
			ValueFormat valueFormat = getValueFormat(summaryEntry.getUnit());
			bucketNullSummaries.setStats(summaryEntry.getStats());
			renderStatCells(writer, bucketNullSummaries, cellPadding, valueFormat, null);
			writer.endRow();
			rowIndex++;
		}
		writer.endTable();
	}

	/**
	 * Locate the resolved value of the given estimate in the first section named like the
	 * estimate row, matching on fiscal year, period type and month.
	 */
	private ResolvedEstimate findResolvedEstimate(ConsensusData consensusData,
							EstimateRow estimateRow,
							EstimateValue estimateValue) {
		// Sections are matched to the estimate by name, then values by fiscal year, period type
		// and month.
		SectionList sectionList = consensusData.getSections();
		for (int sectionIndex = 0; sectionIndex < sectionList.size(); sectionIndex++) {
			SectionEntry sectionEntry = sectionList.get(sectionIndex);
			if (!ChartUtils.areEqual(sectionEntry.getName(), estimateRow.getName()))
				continue;
			EstimateValueList estimateValueList = sectionEntry.getValues();
			for (int estimateValueIndex = 0; estimateValueIndex < estimateValueList.size(); estimateValueIndex++) {
				EstimateValue otherValue = estimateValueList.get(estimateValueIndex);
				if (!ChartUtils.areEqual(otherValue.getFiscalYear(), estimateValue.getFiscalYear())) {
					continue;
				}
				if (ChartUtils.areEqual(otherValue.getPeriodType(), estimateValue.getPeriodType())) {
					if (ChartUtils.areEqual(otherValue.getMonth(), estimateValue.getMonth())) {
						return otherValue.getResolvedEstimate();
					}
				}
			}
			// Only the first section with the estimate's name is searched; a miss there returns
			// null without looking at later sections of the same name.
			return null;
		}
		return null;
	}

	/**
	 * Produce the title and the column headers for the spreadsheet
	 * @param writer The html writer used for the rendering
	 */
	private void renderSpreadsheetHeader(HtmlWriter writer, ConsensusData consensusData) {
		String cellAttributes = writer.getStyle().getHeaderAttribute();
		// The title goes first, so the column headers follow it.
		renderTitle(writer, cellAttributes, consensusData);

		// Header order must match renderStatCells: count, high, low, mean, median, std dev, then
		// actual.
		cellAttributes = writer.getColumnHeaderAttributes() + cellAttributes;
		writer.addColumnHeader(cellAttributes, ChainTags.ESTIMATE_COUNT_COLUMN.getText());
		writer.addColumnHeader(cellAttributes, ChainTags.HIGH_COLUMN.getText());
		writer.addColumnHeader(cellAttributes, ChainTags.LOW_COLUMN.getText());
		writer.addColumnHeader(cellAttributes, ChainTags.MEAN_COLUMN.getText());
		writer.addColumnHeader(cellAttributes, ChainTags.MEDIAN_COLUMN.getText());
		writer.addColumnHeader(cellAttributes, ChainTags.STD_DEV_COLUMN.getText());
		writer.addColumnHeader(cellAttributes, ChainTags.ACTUAL_COLUMN.getText());
	}

	private void renderStatCells(HtmlWriter writer,
				PeriodBuckets periodBuckets,
				String cellAttributes,
				ValueFormat valueFormat,
				ResolvedEstimate resolved) {
		// The count always uses the count format; the other five statistics use the format of the
		// row's unit.
		renderCurrentValue(writer, periodBuckets.getCountRow(), cellAttributes, ValueFormat.COUNT);
		renderCurrentValue(writer, periodBuckets.getHighRow(), cellAttributes, valueFormat);
		renderCurrentValue(writer, periodBuckets.getLowRow(), cellAttributes, valueFormat);
		renderCurrentValue(writer, periodBuckets.getMeanRow(), cellAttributes, valueFormat);
		renderCurrentValue(writer, periodBuckets.getMedianRow(), cellAttributes, valueFormat);
		renderCurrentValue(writer, periodBuckets.getStdDevRow(), cellAttributes, valueFormat);

		// Last column: the resolved value, or a placeholder when there is none
		if (resolved != null) {
			// Both branches add a separator first, so the last column keeps the
			// separator-plus-value pair that the 15-column span counts on.
			writer.addSeparatorCell(cellAttributes);
			writer.addValueCell(cellAttributes, valueFormat.format(resolved.getValue()));
		} else {
			writer.addSeparatorCell(cellAttributes);
			writer.addPlaceholderCell(cellAttributes);
		}
	}

	private void renderCurrentValue(HtmlWriter writer,
				StatRow statRow,
				String cellAttributes,
				ValueFormat valueFormat) {
		// Only the value of the current period, stored first, is shown
		writer.addSeparatorCell(cellAttributes);
		// A null row, an empty row, or a row whose first value belongs to another period each give
		// an empty cell, so a missing statistic still fills its column.
		if (
			statRow != null &&
			statRow.getValues().size() > 0 &&
			CURRENT_PERIOD.equals(statRow.getValues().get(0).getPeriod())
		) {
			writer.addValueCell(cellAttributes, valueFormat.format(statRow.getValues().get(0).getValue()));
		} else {
			writer.addEmptyCell(cellAttributes);
		}
	}

	//-----------------------------

	/**
	 * Render the mean of each estimate for the period columns that have values.
	 *
	 * @param consensusData the consensus model
	 */
	private void renderMeanTable(HtmlWriter writer, ConsensusData consensusData) {
		writer.beginTable();
		// Columns are computed once and shared by header and cells, so each row writes one
		// separator-plus-value pair per kept period.
		List<String> summaryPeriods = getMeanPeriods(consensusData);
		renderMeanTableHeader(writer, consensusData, summaryPeriods);

		String cellAttributes = writer.getLabelCellAttributes() + writer.getStyle().getGroupRowAttribute();
		// Group rows and spacers use the same fixed 15-column span as the spreadsheet.
		String totalColumnSpan = "15";
		String regularRowClass = writer.getValueCellAttributes();
		String alternatingRowClass = regularRowClass + writer.getStyle().getAlternateRowAttribute();
		int rowIndex = 0;
		EstimateRowList estimateRowList = consensusData.getEstimateRows();
		for (int i = 0; i < estimateRowList.size(); i++) {
			EstimateRow estimateRow = estimateRowList.get(i);
			EstimateValueList valuesToRender = filterEstimateValues(estimateRow.getValues());
			if (valuesToRender.size() == 0) {
				continue;
			}
			writer.beginRow();
			writer.addCell(cellAttributes, "<b>" + getRowLabel(estimateRow.getName(), estimateRow.getUnit()) + "</b>");
			writer.addCell(cellAttributes + " colspan=" + (Integer.parseInt(totalColumnSpan) - 1), "");
			writer.endRow();
			// Striping restarts in each estimate group, as in the spreadsheet.
			rowIndex = 0;
			for (int j = 0; j < valuesToRender.size(); j++) {
				EstimateValue estimateValue = valuesToRender.get(j);
				ValueFormat valueFormat = getValueFormat(estimateRow.getUnit());
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(writer.getLabelCellAttributes())
					.append(((rowIndex % 2 == 1) ? writer.getStyle().getAlternateRowAttribute() : ""));
				writer.addCell(stringBuilder.toString(), getPeriodLabel(estimateValue));
				String cellPadding = (rowIndex % 2 == 1) ? alternatingRowClass : regularRowClass;
				// Each value row shows only its Mean statistic, one cell pair per kept period.
				renderMeanCells(writer, estimateValue.getStats(), cellPadding, valueFormat, summaryPeriods);
				writer.endRow();
				rowIndex++;
			}

			writer.addSpacerRow(Integer.parseInt(totalColumnSpan));
		}

		// Summary entries follow all groups as one striped run, using the same period columns.
		rowIndex = 0;
		SummaryList summaryList = consensusData.getSummaries();
		for (int k = 0; k < summaryList.size(); k++) {
			SummaryEntry summaryEntry = summaryList.get(k);
			writer.beginRow();
			String label = getRowLabel(summaryEntry.getName(), summaryEntry.getUnit());
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(writer.getLabelCellAttributes())
				.append(((rowIndex % 2 == 1) ? writer.getStyle().getAlternateRowAttribute() : ""));
			writer.addCell(stringBuilder.toString(),
				"<b>" + label + "</b>");
			String cellPadding = (rowIndex % 2 == 1) ? alternatingRowClass : regularRowClass;
			ValueFormat valueFormat = getValueFormat(summaryEntry.getUnit());
			renderMeanCells(writer, summaryEntry.getStats(), cellPadding, valueFormat, summaryPeriods);
			writer.endRow();
			rowIndex++;
		}
		writer.endTable();
	}

	private void renderMeanTableHeader(HtmlWriter writer,
				ConsensusData consensusData,
				List<String> summaryPeriods
	) {
		String cellAttributes = writer.getStyle().getHeaderAttribute();
		renderTitle(writer, cellAttributes, consensusData);

		cellAttributes = writer.getColumnHeaderAttributes() + cellAttributes;
		// One header per kept period, in the order the cells are written.
		for (int i = 0; i < summaryPeriods.size(); ++i) {
			writer.addColumnHeader(cellAttributes, getPeriodColumnLabel(summaryPeriods.get(i)));
		}
	}

	private List<String> getMeanPeriods(ConsensusData consensusData) {
		// Start with a list of all potential periods
		List<String> filteredPeriods = new ArrayList<>(QUARTERLY_PERIODS);
		// The set tracks the periods not yet seen; the list keeps the display order of the
		// candidates.
		Set<String> missingPeriods = new HashSet<>(filteredPeriods);
		EstimateRowList estimateRowList = consensusData.getEstimateRows();
		// For each row, remove the period from the "missingPeriods" set if it has value
		for (int i = 0; i < estimateRowList.size(); i++) {
			// The same filter as the table is used, so columns reflect only the values that are
			// rendered.
			EstimateValueList estimateValueList = filterEstimateValues(estimateRowList.get(i).getValues());
			if (estimateValueList.size() == 0) {
				continue;
			}
			for (int j = 0; j < estimateValueList.size(); j++) {
				removeMeanPeriods(estimateValueList.get(j).getStats(), missingPeriods);
				if (missingPeriods.size() == 0) {
					// Once every candidate has been seen, the full list is returned without
					// further scanning.
					return filteredPeriods;
				}
			}
		}

		// For rows on the summary section, also remove the period from the "missingPeriods" set
		// if it has value
		SummaryList summaryList = consensusData.getSummaries();
		for (int j = 0; j < summaryList.size(); j++) {
			removeMeanPeriods(summaryList.get(j).getStats(), missingPeriods);
			if (missingPeriods.size() == 0) {
				return filteredPeriods;
			}
		}

		// At this point, the "missingPeriods" set should only contain periods that has no values
		filteredPeriods.removeAll(missingPeriods);
		// Example: if only CURR and 1MA ever appear in a Mean row, the six candidates shrink to
		// CURR, 1MA, keeping their order from QUARTERLY_PERIODS.
		return filteredPeriods;
	}

	/**
	 * Marks as seen each period of the Mean row; periods outside the candidate set make the remove
	 * a no-op.
	 */
	private void removeMeanPeriods(StatRowList statRowList, Set<String> missingPeriods) {
		for (int i = 0; i < statRowList.size(); i++) {
			StatRow statRow = statRowList.get(i);
			if (MEAN_LABEL.equals(statRow.getName())) {
				StatValueList statValueList = statRow.getValues();
				for (int j = 0; j < statValueList.size(); j++) {
					missingPeriods.remove(statValueList.get(j).getPeriod());
					if (missingPeriods.size() == 0) {
						return;
					}
				}
				// Returning here stops at the first Mean row, even when periods are still missing.
				return;
			}
		}
	}

	/**
	 * Formats each period's mean into a map, then walks the column list so cells follow header
	 * order; a period with no mean gets an empty cell, and when a period repeats, the later value
	 * wins.
	 */
	private void renderMeanCells(HtmlWriter writer,
				StatRowList statRowList,
				String cellAttributes,
				ValueFormat valueFormat,
				List<String> summaryPeriods
	) {
		for (int i = 0; i < statRowList.size(); i++) {
			StatRow statRow = statRowList.get(i);
			// A stats list with no Mean row writes no cells after the label.
			if (!MEAN_LABEL.equals(statRow.getName())) {
				continue;
			}
			StatValueList statValueList = statRow.getValues();
			Map<String, String> specifiedPeriodsMean = new HashMap<>();
			for (int j = 0; j < statValueList.size(); j++) {
				StatValue statValue = statValueList.get(j);
				// Periods outside the column list are dropped here.
				if (!summaryPeriods.contains(statValue.getPeriod())) {
					continue;
				}
				specifiedPeriodsMean.put(statValue.getPeriod(), valueFormat.format(statValue.getValue()));
			}
			for (int j = 0; j < summaryPeriods.size(); ++j) {
				String mean_text = specifiedPeriodsMean.get(summaryPeriods.get(j));
				writer.addSeparatorCell(cellAttributes);
				if (mean_text != null) {
					writer.addValueCell(cellAttributes, mean_text);
				} else {
					writer.addEmptyCell(cellAttributes);
				}
			}
		}
	}

	//-----------------------------

	private void renderSummaryTable(HtmlWriter writer, ConsensusData consensusData) {
		// The summary view puts a heading and a line break above its table, which the other two
		// views do not.
		writer.addHeading(ChainTags.SUMMARY_HEADING.getText());
		writer.append(writer.getLineBreak());

		writer.beginTable();
		List<String> summaryPeriods = getSummaryPeriods(consensusData.getSummaryData());
		renderSummaryTableHeader(writer, consensusData, summaryPeriods);

		// Summary values are right-aligned without the writer's value-cell attributes.
		String regularRowClass = "align=right";
		String alternatingRowClass = regularRowClass + writer.getStyle().getAlternateRowAttribute();
		// Striping runs across the whole table and is never reset.
		int rowIndex = 0;
		SummaryTable summaryTable = consensusData.getSummaryData().getTable();
		for (int i = 0; i < summaryTable.size(); ++i) {
			SummaryRow summaryRow = summaryTable.get(i);
			writer.beginRow();
			String label = getSummaryRowLabel(summaryRow);

			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(writer.getLabelCellAttributes())
				.append(((rowIndex % 2 == 1) ? writer.getStyle().getAlternateRowAttribute() : ""));
			writer.addCell(stringBuilder.toString(), "<b>" + label + "</b>");
			String cellPadding = (rowIndex % 2 == 1) ? alternatingRowClass : regularRowClass;
			ValueFormat valueFormat = ValueFormat.NUMBER;
			// Rows whose first cell is named MeanRating use the decimal format; all other rows use
			// the plain number format.
			if (summaryRow.getCells().size() > 0 &&
					MEAN_RATING_NAME.equals(
						summaryRow.getCells().get(0).getName())
			) {
				valueFormat = ValueFormat.DECIMAL;
			}
			renderSummaryCells(writer, summaryRow, cellPadding, valueFormat, summaryPeriods);
			writer.endRow();
			rowIndex++;
		}
		writer.endTable();
	}

	/**
	 * Narrows the five summary candidates the same way getMeanPeriods narrows its six, but over
	 * every cell of every summary row, with no statistic-name filter.
	 */
	private List<String> getSummaryPeriods(SummaryData summaryData) {
		// Start with a list of all potential periods
		List<String> filteredPeriods = new ArrayList<>(SUMMARY_PERIODS);
		Set<String> missingPeriods = new HashSet<>(filteredPeriods);
		SummaryTable summaryTable = summaryData.getTable();
		for (int i = 0; i < summaryTable.size(); ++i) {
			SummaryCellList summaryCellList = summaryTable.get(i).getCells();
			for (int j = 0; j < summaryCellList.size(); ++j) {
				StatValueList statValueList = summaryCellList.get(j).getValues();
				for (int k = 0; k < statValueList.size(); ++k) {
					missingPeriods.remove(statValueList.get(k).getPeriod());
					if (missingPeriods.size() == 0) {
						return filteredPeriods;
					}
				}
			}
		}

		// Example: if no cell has a 12MA value, the columns are CURR, 1WA, 1MA, 2MA.
		filteredPeriods.removeAll(missingPeriods);
		return filteredPeriods;
	}

	private void renderSummaryTableHeader(
		HtmlWriter writer,
		ConsensusData consensusData,
		List<String> summaryPeriods
	) {
		String cellAttributes = writer.getStyle().getHeaderAttribute();
		// The title is added directly instead of through renderTitle, so this view shows no note
		// link.
		writer.addTitle(writer.getTitleAttributes() + cellAttributes,
			ChainTags.CONSENSUS_TITLE.format(
				new String[]{getConsensusLabel(consensusData)}
			)
		);

		cellAttributes = writer.getColumnHeaderAttributes() + cellAttributes;
		for (int i = 0; i < summaryPeriods.size(); ++i) {
			writer.addColumnHeader(cellAttributes, getPeriodColumnLabel(summaryPeriods.get(i)));
		}
	}

	/**
	 * Each cell of the row writes one full set of period columns in header order, using addCell
	 * rather than addValueCell for the values.
	 */
	private void renderSummaryCells(HtmlWriter writer,
				SummaryRow summaryRow,
				String cellAttributes,
				ValueFormat valueFormat,
				List<String> summaryPeriods
	) {
		SummaryCellList summaryCellList = summaryRow.getCells();
		for (int i = 0; i < summaryCellList.size(); ++i) {
			StatValueList statValueList = summaryCellList.get(i).getValues();
			Map<String, String> specifiedPeriodsMean = new HashMap<>();
			for (int j = 0; j < statValueList.size(); ++j) {
				StatValue statValue = statValueList.get(j);
				if (!summaryPeriods.contains(statValue.getPeriod())) {
					continue;
				}
				specifiedPeriodsMean.put(statValue.getPeriod(), valueFormat.format(statValue.getValue()));
			}
			for (int j = 0; j < summaryPeriods.size(); ++j) {
				String mean_text = specifiedPeriodsMean.get(summaryPeriods.get(j));
				writer.addSeparatorCell(cellAttributes);
				if (mean_text != null) {
					writer.addCell(cellAttributes, mean_text);
				} else {
					writer.addEmptyCell(cellAttributes);
				}
			}
		}
	}

	/**
	 * Returns the text of the first label whose type is CONSENSUS in any case, or an empty string
	 * so the title still formats.
	 */
	private String getConsensusLabel(ConsensusData consensusData) {
		LabelList labelList = consensusData.getHeader().getDetails().getLabels();
		for (int i = 0; i < labelList.size(); ++i) {
			Label label = labelList.get(i);
			if (CONSENSUS_NAME.equalsIgnoreCase(label.getType())) {
				return label.getText();
			}
		}
		return "";
	}

	/**
	 * Get the estimate values that will be presented on a table
	 *
	 * @param estimateValueList The estimate values to be processed
	 * @return Only the annual and quarterly estimate values that are recent enough
	 */
	private EstimateValueList filterEstimateValues(EstimateValueList estimateValueList) {
		EstimateValueList estimateValueListFiltered = new EstimateValueList();
		// Year and month come from the client clock, so the kept values shift when the month
		// changes.
		ClientCalendar realDate = ClientCalendar.now();
		int startYear = realDate.get(Calendar.YEAR);
		// Months are compared as year * 100 + month: in month 3 of year Y the key is Y*100+3, so a
		// quarter in month 6 of Y (key Y*100+6) is kept and one in month 2 of Y is not.
		int currentMonth = startYear * 100 + (realDate.get(Calendar.MONTH) + 1);
		int quarterCount = 0;
		for (int i = 0; i < estimateValueList.size(); i++) {
			EstimateValue estimateValue = estimateValueList.get(i);

			try {
				// The year is parsed for every value; values of any type other than annual or
				// quarterly are never kept.
				int estimateYear = Integer.parseInt(estimateValue.getYear());

				// If estimate type is of type annual, and the presented year is not older than 3 years,
				// then count it.
				// If estimate type is of type quarterly, and its month is not before the current one,
				// then count it, at most 4 of them.
				if (ACTUAL_TYPE.equals(estimateValue.getPeriodType())) {
					// With current year Y, annual values from Y-3 onward are kept, including
					// future years.
					if (startYear - 3 <= estimateYear) {
						estimateValueListFiltered.add(estimateValue);
					}
				} else if (QUARTER_TYPE.equals(estimateValue.getPeriodType())) {
					int estimateMonth = Integer.parseInt(estimateValue.getMonth());
					estimateMonth = estimateYear * 100 + estimateMonth;
					// quarterCount counts every qualifying quarter in list order, so only the
					// first four are kept and later ones are dropped.
					if (currentMonth <= estimateMonth) {
						quarterCount++;
						if (quarterCount <= 4) {
							estimateValueListFiltered.add(estimateValue);
						}
					}
				}
			} catch (Exception e) {
				// A year or month that does not parse logs the error and skips only that value.
				ChartUtils.logError(e);
			}
		}
		return estimateValueListFiltered;
	}

	/**
	 * To determine whether the period of this estimate value has already ended
	 * @param estimateValue The estimate value
	 * @return True if the period has ended, false otherwise
	 */
	private boolean isPastPeriod(EstimateValue estimateValue) {
		try {
			// Year and month are both parsed before the type check, so an annual value with an
			// unparseable month counts as not past.
			int yearCurr = Integer.parseInt(estimateValue.getYear());
			int monthCurr = Integer.parseInt(estimateValue.getMonth());
			// Get the current date
			ClientCalendar realDate = ClientCalendar.now();
			int year = realDate.get(Calendar.YEAR);
			int month = realDate.get(Calendar.MONTH) + 1;

			// A quarterly estimate counts when it lies in the current year before the current month.
			// An annual estimate counts when its year is before the current year.
			if (QUARTER_TYPE.equals(estimateValue.getPeriodType())) {
				if (year == yearCurr) {
					if (month > monthCurr) {
						return true;
					}
				}
			} else if (ACTUAL_TYPE.equals(estimateValue.getPeriodType())) {
				// Example: in year Y, an annual value for Y-1 is past and one for Y is not.
				if (year > yearCurr) {
					return true;
				}
			}

			return false;
		} catch (Exception e) {
			// A parse failure logs the error and reports not past, so no resolved value is looked
			// up.
			ChartUtils.logError(e);
		}

		return false;
	}

	/**
	 * Get the translated label of an estimate row, with its unit appended
	 *
	 * @param estimateValue Name of the estimate row
	 * @param periodType Unit of the row values, monetary or percentage
	 * @return The label of the row
	 */
	private String getRowLabel(String estimateValue, String periodType) {
		// A missing translation falls back to the raw name; unit M appends the money unit in
		// brackets, P appends (%), and any other unit adds nothing.
		String text = Language.translate(ESTIMATE_KEY_PREFIX + estimateValue);
		if (text == null) {
			text = estimateValue;
		}

		if (MONTHLY_TYPE.equals(periodType)) {
			text += " (" + ChainTags.MONEY_UNIT.getText() + ")";
		} else if (PERCENT_TYPE.equals(periodType)) {
			text += " (%)";
		}
		return text;
	}

	/**
	 * Get the string representation of the estimate value depending on the estimate type
	 * @param estimateValue Estimate value
	 * @return The quarter if estimate is quarterly, the fiscal year if annual, or the type otherwise
	 */
	private String getPeriodLabel(EstimateValue estimateValue) {
		// Example: fiscal quarter 2 of fiscal year F gives the quarter prefix followed by 2:F.
		if (QUARTER_TYPE.equals(estimateValue.getPeriodType())) {
			return ChainTags.QUARTER_PREFIX.getText() + estimateValue.getFiscalQuarter() + ":" +
					estimateValue.getFiscalYear();
		} else if (ACTUAL_TYPE.equals(estimateValue.getPeriodType())) {
			return ChainTags.FISCAL_YEAR_PREFIX.getText() + ":" +
					estimateValue.getFiscalYear();
		} else {
			return estimateValue.getPeriodType();
		}
	}

	/**
	 * Convert the string representation of estimate period to a more user friendly format
	 *
	 * @param text String representation of the estimate period
	 * @return The user friendly format of the period
	 */
	private String getPeriodColumnLabel(String text) {
		if (CURRENT_PERIOD.equals(text)) {
			return ChainTags.CURRENT_PERIOD_LABEL.getText();
		} else if (text.endsWith(WEEKLY_AVERAGE_SUFFIX)) {
			try {
				int multiplierWA = Integer.parseInt(
					text.substring(0, text.indexOf(WEEKLY_AVERAGE_SUFFIX)));
				text = (multiplierWA == 1) ?
					ChainTags.ONE_WEEK_AVERAGE.getText() :
					ChainTags.WEEKS_AVERAGE.format(
						new String[]{"" + multiplierWA}
					);
			} catch (Exception e) {
				// A prefix that is not a number logs the error and leaves the raw code as the
				// label.
				ChartUtils.logError(e);
			}
		} else if (text.endsWith(MONTHLY_AVERAGE_SUFFIX)) {
			try {
				int multiplierMA = Integer.parseInt(
					text.substring(0, text.indexOf(MONTHLY_AVERAGE_SUFFIX)));
				// 1MA and 12MA have their own texts; others such as 2MA or 6MA format the months
				// text with their number.
				text = (multiplierMA == 1) ?
					ChainTags.ONE_MONTH_AVERAGE.getText() :
					(multiplierMA == MONTHS_IN_YEAR) ?
						ChainTags.TWELVE_MONTH_AVERAGE.getText() :
						ChainTags.MONTHS_AVERAGE.format(
							new String[]{"" + multiplierMA}
						);
			} catch (Exception e) {
				ChartUtils.logError(e);
			}
		}

		// Codes in none of these forms are returned unchanged.
		return text;
	}

	private String getSummaryRowLabel(SummaryRow summaryRow) {
		// Prefers the row label, then the first cell's name; when both are empty, the label is
		// empty and no translation is looked up.
		String label = ChartUtils.isNotEmpty(summaryRow.getLabel())
				? summaryRow.getLabel()
				: (summaryRow.getCells().size() > 0)
				? summaryRow.getCells().get(0).getName() : "";
		String text = "";
		if (ChartUtils.isNotEmpty(label)) {
			// Translation keys use the O_ prefix, falling back to the label itself.
			text = Language.translate(OTHER_KEY_PREFIX + label);
			if (text == null) {
				text = label;
			}
		}
		return text;
	}

	/**
	 * Choose the format of the values of a row from its unit
	 *
	 * @param statValue Unit of the row
	 * @return The monetary format for monetary rows, the decimal format otherwise
	 */
	private ValueFormat getValueFormat(String statValue) {
		return MONTHLY_TYPE.equals(statValue) ? ValueFormat.MONEY : ValueFormat.DECIMAL;
	}

	/**
	 * Generate the estimate note section from the general notes of the consensus.
	 *
	 * @param consensusData the consensus model
	 */
	private void renderEstimateNote(HtmlWriter writer, ConsensusData consensusData) {
		NoteList noteList = consensusData.getHeader().getDetails().getNotes();
		for (int i = 0; i < noteList.size(); i++) {
			Note note = noteList.get(i);
			// Every note with this title is written, not just the first, each in bold and followed
			// by a line break.
			if (GENERAL_NOTE.equals(note.getTitle())) {
				writer.append("<b>");
				// The pipe is escaped because replaceAll takes a regular expression; each | in the
				// note becomes the writer's line break.
				writer.append(note.getText().replaceAll("\\|", writer.getLineBreak()));
				writer.append("</b>");
				writer.append(writer.getLineBreak());
			}
		}
	}

	/**
	 * Whether the consensus has a general note */
	private boolean hasGeneralNote(ConsensusData consensusData) {
		// Uses the same title test as renderEstimateNote, so the link is shown only when that
		// method would write at least one note.
		NoteList noteList = consensusData.getHeader().getDetails().getNotes();
		for (int i = 0; i < noteList.size(); i++) {
			if (GENERAL_NOTE.equals(noteList.get(i).getTitle())) {
				return true;
			}
		}
		return false;
	}

	//-----------------------------

	/**
	 * Create the shared table title string
	 * @param writer HtmlWriter to be used
	 * @param colorCode Cell attributes to be applied (e.g. row span)
	 * @param consensusData The model to operate with
	 */
	private void renderTitle(HtmlWriter writer, String colorCode, ConsensusData consensusData) {
		// The title is its own nested one-row table between beginTitle and endTitle, so these
		// begin and end calls must stay paired.
		writer.beginTitle(colorCode);

		writer.beginTable();
		writer.beginRow();
		writer.addCell(writer.getTitleAttributes() + colorCode,
			"<b>" +
				ChainTags.CONSENSUS_TITLE.format(
					new String[]{getConsensusLabel(consensusData)}
				) +
			"</b>"
		);
		// The info link carries ESTIMATE_NOTE_KEY, which renderLink answers by writing the general
		// notes.
		if (hasGeneralNote(consensusData)) {
			writer.addLink(colorCode,
				"info",
				ESTIMATE_NOTE_KEY
			);
		}
		writer.endRow();

		writer.endTable();
		writer.endTitle();
	}
}
