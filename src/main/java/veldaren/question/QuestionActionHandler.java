package veldaren.question;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the clicks on the yes/no buttons of a question panel to the panel.
 */
class QuestionActionHandler implements ActionListener {

    private final QuestionPanel panel;

    /**
     * The tag is ignored.
     */
    QuestionActionHandler(QuestionPanel panel, Object tag) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.handleAction(e);
    }
}
