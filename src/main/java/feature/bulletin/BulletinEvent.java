package feature.bulletin;

/**
 * A bulletin of the server: its type (1 for a new bulletin) and its text.
 */
public class BulletinEvent {
	private final int type;
	private final String text;

	public BulletinEvent(int type, String text) {
		this.type = type;
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public String getText() {
		return text;
	}
}
