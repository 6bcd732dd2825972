package jalrotor.models;

import java.util.List;

/**
 * The values a user can pick from, and who is told of the value picked.
 */
public class ChoiceModel<T> {

	private final List<T> m_choices;
	private final ResultListener<T> m_listener;

	public ChoiceModel(List<T> choices, ResultListener<T> listener) {
		m_choices = choices;
		m_listener = listener;
	}

	public List<T> getChoices() {
		return m_choices;
	}

	/** The user picked the value. */
	public void choose(T value) {
		m_listener.execute(value);
	}
}
