package veldaren.question;

/**
 * Puts questions to the user through {@link QuestionPanel}s and hands each reply to its listener.
 */
public class QuestionPresenter {

    private final QuestionListener listener;

    public QuestionPresenter(QuestionListener listener) {
        this.listener = listener;
    }

    /** The listener that the presenter's panels report replies to. */
    static QuestionListener getListener(QuestionPresenter presenter) {
        return presenter.listener;
    }
}
