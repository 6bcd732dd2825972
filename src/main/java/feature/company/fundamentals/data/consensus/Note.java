package feature.company.fundamentals.data.consensus;

/** A note on the consensus: its title and its text, whose lines are separated by '|'. */
public class Note {

	private final String title;
	private final String text;

	public Note(String title, String text) {
		this.title = title;
		this.text = text;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}
}
