package feature.description;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a contract's description, in order, made for a request.
 */
public class DescriptionContent {

	private final DescriptionRequest request;

	private final List<TextRow> rows = new ArrayList<TextRow>();

	public DescriptionContent(DescriptionRequest request) {
		this.request = request;
	}

	public DescriptionRequest getRequest() {
		return request;
	}

	public void addHeader(HeaderRow row) {
		rows.add(row);
	}

	public void addRow(TextRow row) {
		rows.add(row);
	}

	/** The rows as lines of text. */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (TextRow row : rows) {
			sb.append(row).append('\n');
		}
		return sb.toString();
	}
}
