package veldaren.question;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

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

    /**
     * Puts the question in a modal dialog over the parent's window and waits for the reply;
     * closing the dialog answers CANCELED. Call on the event thread.
     */
    public static Question.Answer ask(Component parent, String title, Question question) {
        Window owner = parent == null || parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
        final JDialog dialog = new JDialog(owner, title, Dialog.ModalityType.APPLICATION_MODAL);
        final Question.Answer[] reply = {Question.Answer.CANCELED};
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setContentPane(new QuestionPanel(new QuestionPresenter(new QuestionListener() {
            @Override
            public void onAnswer(Question q, Question.Answer answer) {
                reply[0] = answer;
                dialog.dispose();
            }
        }), question));
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
        return reply[0];
    }
}
