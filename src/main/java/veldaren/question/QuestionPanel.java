package veldaren.question;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;

import jutils.ChartUtils;

import obtator.jutils.ColorUtils;

/**
 * Panel showing the question text in the center and yes/no buttons at the east edge; each click
 * reports one answer to the presenter's listener.
 */
public class QuestionPanel
        extends JPanel
{
    @SuppressWarnings({"FieldCanBeLocal"})
    private final QuestionActionHandler actionHandler = new QuestionActionHandler(this, null);

    private final JButton yesButton;
    private final JButton noButton;

    /**
     * @return yes button created with the default action handler
     */
    public JButton getYesButton()
    {
        return yesButton;
    }

    /**
     * @return no button created with the default action handler
     */
    public JButton getNoButton()
    {
        return noButton;
    }

    /**
     * @return question linked to this panel
     */
    public Question getQuestion()
    {
        return question;
    }

    private final Question question;
    final QuestionPresenter presenter;

    /**
     * @param presenter question presenter to report user reply
     * @param question question configuration to use
     */
    public QuestionPanel(QuestionPresenter presenter, Question question)
    {
        this.presenter = presenter;
        this.question = question;
        // The buttons must exist before createButtonPanel runs, because that method adds these two
        // fields to the panel.
        yesButton = createButton(this.question.getYesLabel());
        noButton = createButton(this.question.getNoLabel());
        JPanel buttonPanel = createButtonPanel();
        JPanel textPanel = createTextPanel();
        setLayout(new BorderLayout());
        add(textPanel, BorderLayout.CENTER);
        addEastPanel(buttonPanel);
    }

    /**
     * @return panel containing question text
     */
    protected JPanel createTextPanel()
    {
        JPanel textPanel = new JPanel();
        JTextPane pane = new JTextPane();
        pane.setEditable(false);
        pane.setText(question.getText());
        // Background and contrast foreground are applied only when the question sets a background;
        // otherwise the pane keeps its default colors.
        if (Question.variant == 0) {
            if (this.question.getBackground() != null)
            {
                pane.setBackground(question.getBackground());
                pane.setForeground(ColorUtils.getContrastColor(question.getBackground()));
            }
            textPanel.add(pane);
            return textPanel;
        }
        return this;
    }

    /**
     * Adds yes/no buttons panel to default BorderLayout.EAST position
     * @param panel to add
     */
    protected void addEastPanel(JPanel panel)
    {
        add(panel, BorderLayout.EAST);
    }

    /**
     * @return new button panel with YES/NO buttons placed
     */
    protected JPanel createButtonPanel()
    {
        JPanel buttons = new JPanel();
        buttons.setBorder(new EmptyBorder(10, 0, 0, 0));
        buttons.add(yesButton);
        buttons.add(noButton);
        return buttons;
    }

    /**
     * @param label to place on new button
     * @return new button done with default action listener
     */
    protected JButton createButton(String label)
    {
        JButton button = new JButton(label);
        button.addActionListener(actionHandler);
        Dimension preferredSize = button.getPreferredSize();
        // Height is fixed at 17 pixels, while the width stays at the label's preferred width.
        preferredSize.height = 17;
        button.setPreferredSize(preferredSize);
        return button;
    }

    /**
     * Handles action clicks on yes/no buttons done with <code>#createButton</code> method
     * @param e as part of handling chain
     */
    protected void handleAction(ActionEvent e)
    {
        int variant = Question.variant;
        Object source = e.getSource();
        if (variant == 0) {
            // Action events from anything other than a JButton are ignored.
            if (!(source instanceof JButton))
            {
                return;
            }
            source = e.getSource();
        }
        String text = ((JButton) source).getText();
        // The yes label is checked first, so a text matching both labels is answered YES.
        boolean matched = ChartUtils.matches(text, question.getYesLabel());
        Question.Answer answer;
        if (variant == 0) {
            if (matched)
            {
                answer = Question.Answer.YES;
                if (variant == 0) {
                    QuestionPresenter.getListener(presenter).onAnswer(question, answer);
                    return;
                }
            }
            matched = ChartUtils.matches(text, this.question.getNoLabel());
        }
        if (matched)
        {
            answer = Question.Answer.NO;
            if (variant == 0) {
                QuestionPresenter.getListener(presenter).onAnswer(question, answer);
                return;
            }
        }
        // Text matching neither label is logged and reported as CANCELED, so the listener still
        // gets an answer for the click.
        answer = Question.Answer.CANCELED;
        ChartUtils.warn("Unrecognized button text: " + text);
        QuestionPresenter.getListener(presenter).onAnswer(question, answer);
    }
}
