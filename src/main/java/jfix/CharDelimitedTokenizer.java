package jfix;

/**
   Splits a string at any of a set of delimiter characters.
 */
public class CharDelimitedTokenizer {
  private final String source;

  private final char[] delimiters;

  /**
   * Starting at -1 makes the first token begin at index 0.
   */
  private int position = -1;

  public CharDelimitedTokenizer(String source, String delimiterChars) {
    this.source = source;
    this.delimiters = delimiterChars.toCharArray();
  }

  public boolean hasMoreTokens() {
    return(this.findNextDelimiter() != -1);
  }

  /**
     Position of the first delimiter found after the current position,
     trying the delimiters in order; the source length when none is
     left, or -1 once the end has been reached.
   */
  private int findNextDelimiter() {
    // After the last token the position equals the source length.
    if (this.position == this.source.length()) {
      return(-1);
    }

    int index = 0;
    int delim_pos = 0;

    // The first delimiter in the list that appears anywhere ahead wins, not the nearest one.
    // Source "a;b,c" with delimiters ",;" gives "a;b" as the first token.
    for ( ; index<this.delimiters.length; index++) {
      delim_pos =
        this.source.indexOf(
          this.delimiters[index],
          this.position + 1);

      if (delim_pos != -1) {
        break;
      }
    }

    return(
      (index == this.delimiters.length) ?
        this.source.length() :
        delim_pos);
  }

  /**
   * Returns null once exhausted. Adjacent or trailing delimiters give empty tokens: "a," gives "a"
   * and then "". An empty source gives one "".
   */
  public String nextToken() {
    int start_pos = this.position + 1;

    this.position = this.findNextDelimiter();

    String value = (
      (this.position == -1) ?
        null : this.source.substring(start_pos, this.position));

    return(value);
  }
}
