package jfix;

/**
 * A server message read into the form of its own kind, such as the accounts an account message
 * lists.
 */
public abstract class MessageBase {
}
