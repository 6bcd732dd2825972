package app;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the editors of the risk positions by the names under which the user asks for them ("Edit
 * Manual Beta", "Edit Industry Group"); they are made on the event thread.
 */
class EditorHost {

	private final Map<String, EditorPanel> editors = new LinkedHashMap<String, EditorPanel>();

	EditorHost() {
		new InvokeLaterRunner(this).run();
	}

	void addEditor(String name, EditorPanel editor) {
		editors.put(name, editor);
	}

	/** The editor of the name, or null while it is not made yet. */
	EditorPanel getEditor(String name) {
		return editors.get(name);
	}
}
