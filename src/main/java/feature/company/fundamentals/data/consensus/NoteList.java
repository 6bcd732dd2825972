package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The Notes of a consensus, in the order the server sent them. */
public class NoteList extends ArrayList<Note> {

	private static final long serialVersionUID = 1L;
}
