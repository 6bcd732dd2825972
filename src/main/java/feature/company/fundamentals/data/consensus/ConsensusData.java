package feature.company.fundamentals.data.consensus;

/**
 * The analysts' consensus on a company, as the server sends it: records separated by ';', each
 * a letter and its fields separated by ','. L type,text is a label and N title,text a note; E
 * name,unit starts an estimated figure and V type,year,month,fiscal year,fiscal quarter[,reported]
 * a period of it, whose statistics follow as S name,period,value; X name starts the reported
 * periods of a figure (V records with their reported value); U name,unit starts a figure without
 * periods, whose statistics follow as S records; R label starts a row of the summary table, C
 * name a cell of it, whose values follow as Z period,value. A record that does not fit is skipped.
 */
public class ConsensusData {

	private final ConsensusHeader header = new ConsensusHeader();
	private final EstimateRowList estimateRows = new EstimateRowList();
	private final SectionList sections = new SectionList();
	private final SummaryList summaries = new SummaryList();
	private final SummaryData summaryData = new SummaryData();

	public ConsensusHeader getHeader() {
		return header;
	}

	public EstimateRowList getEstimateRows() {
		return estimateRows;
	}

	public SectionList getSections() {
		return sections;
	}

	public SummaryList getSummaries() {
		return summaries;
	}

	public SummaryData getSummaryData() {
		return summaryData;
	}

	/** Reads the records of the server's answer. */
	public static ConsensusData parse(String text) {
		ConsensusData data = new ConsensusData();
		EstimateValueList values = null;
		StatRowList stats = null;
		SummaryRow row = null;
		StatValueList cell = null;
		for (String record : text.split(";")) {
			String[] f = record.split(",", -1);
			try {
				switch (f[0].trim()) {
				case "L":
					data.header.getDetails().getLabels().add(new Label(f[1], f[2]));
					break;
				case "N":
					data.header.getDetails().getNotes().add(new Note(f[1], f[2]));
					break;
				case "E":
					EstimateRow estimate = new EstimateRow(f[1], f[2]);
					data.estimateRows.add(estimate);
					values = estimate.getValues();
					stats = null;
					break;
				case "X":
					SectionEntry section = new SectionEntry(f[1]);
					data.sections.add(section);
					values = section.getValues();
					stats = null;
					break;
				case "V":
					stats = null;
					EstimateValue value = new EstimateValue(f[1], f[2], f[3], f[4], f[5]);
					if (f.length > 6 && f[6].length() > 0) {
						value.setResolvedEstimate(new ResolvedEstimate(Double.parseDouble(f[6])));
					}
					values.add(value);
					stats = value.getStats();
					break;
				case "U":
					SummaryEntry summary = new SummaryEntry(f[1], f[2]);
					data.summaries.add(summary);
					values = null;
					stats = summary.getStats();
					break;
				case "S":
					statRow(stats, f[1]).getValues().add(new StatValue(f[2], Double.parseDouble(f[3])));
					break;
				case "R":
					row = new SummaryRow(f[1]);
					data.summaryData.getTable().add(row);
					break;
				case "C":
					SummaryCell summaryCell = new SummaryCell(f[1]);
					row.getCells().add(summaryCell);
					cell = summaryCell.getValues();
					break;
				case "Z":
					cell.add(new StatValue(f[1], Double.parseDouble(f[2])));
					break;
				default:
					break;
				}
			} catch (RuntimeException e) {
				// a record that does not fit where it stands is skipped
			}
		}
		return data;
	}

	/** The statistic of the name among the rows; added when it is not there yet. */
	private static StatRow statRow(StatRowList stats, String name) {
		for (StatRow row : stats) {
			if (row.getName().equals(name)) {
				return row;
			}
		}
		StatRow row = new StatRow(name);
		stats.add(row);
		return row;
	}
}
