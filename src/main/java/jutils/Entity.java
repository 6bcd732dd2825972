package jutils;

/**
 * Marks the model objects that are kept and compared by their own identity (news items and the
 * like).
 */
public interface Entity {
}
