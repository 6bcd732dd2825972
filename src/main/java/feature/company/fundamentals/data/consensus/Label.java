package feature.company.fundamentals.data.consensus;

/** A label of the consensus, of a type (CONSENSUS: what the consensus is of). */
public class Label {

	private final String type;
	private final String text;

	public Label(String type, String text) {
		this.type = type;
		this.text = text;
	}

	public String getType() {
		return type;
	}

	public String getText() {
		return text;
	}
}
