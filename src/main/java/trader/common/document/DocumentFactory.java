package trader.common.document;

import javax.swing.text.Document;

/**
 * Makes the documents of entry fields.
 */
public final class DocumentFactory {

	private DocumentFactory() {
	}

	/** A document of a signed decimal number. */
	public static Document createNumericDocument() {
		return new TextDocumentModel(true, true);
	}
}
