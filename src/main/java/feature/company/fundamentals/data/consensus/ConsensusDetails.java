package feature.company.fundamentals.data.consensus;

/** The labels and notes of a consensus. */
public class ConsensusDetails {

	private final LabelList labels = new LabelList();
	private final NoteList notes = new NoteList();

	public LabelList getLabels() {
		return labels;
	}

	public NoteList getNotes() {
		return notes;
	}
}
