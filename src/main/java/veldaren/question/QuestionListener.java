package veldaren.question;

/**
 * Told the user's reply to a question.
 */
public interface QuestionListener {

    void onAnswer(Question question, Question.Answer answer);
}
