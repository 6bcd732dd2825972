package elrelin;

/**
 * A mark that a column sets on its rows.
 */
class Tag {
}
