/*
 * Converts account group codes, which are single characters, to and from their tag texts and
 * numeric values, ranks codes against each other, and turns the client's group-to-accounts map
 * into lists of tag texts. charFromValue and valueFromChar undo each other for the nine codes, and
 * every lookup miss ends in '?', "???" or 7. getAccountCodes and getAccountsForGroup read the map
 * from AppContext on each call. resolveAccount picks the string of code characters for a group,
 * and toCodeList turns such a string into distinct tag texts.
 */
package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jclient.AppContext;
import jutils.ChartUtils;
import trader.common.tag.ChainTags;

public class AccountGroupCodes {
  /**
   * valueFromChar maps this code, like any other unlisted character, to 7, and charFromValue(7)
   * gives '?' again, so an unknown code survives a round trip.
   */
  public static final char unknownCode = '?';

  public static final char codeB = 'b';

  public static final char codeC = 'c';

  public static final char codeF = 'f';

  public static final char codeM = 'm';

  public static final char codeN = 'n';

  public static final char codeY = 'y';

  public static final char codeV = 'v';

  public static final char codeJ = 'j';

  public static final char codeP = 'p';

  public static final String unknownString = "???";

  /**
   * Tag texts are read from ChainTags once, when the class initialises. codeForTag tests them in a
   * fixed order, so if two texts were equal it would return the code tested first.
   */
  static final String tagGroupB = ChainTags.GROUP_B.getText();

  static final String tagGroupC = ChainTags.GROUP_C.getText();

  static final String tagGroupF = ChainTags.GROUP_F.getText();

  static final String tagGroupN = ChainTags.GROUP_N.getText();

  static final String tagGroupM = ChainTags.GROUP_M.getText();

  static final String tagGroupY = ChainTags.GROUP_Y.getText();

  static final String tagGroupV = ChainTags.GROUP_V.getText();

  static final String tagGroupP = ChainTags.GROUP_P.getText();

  static final String tagGroupJ = ChainTags.GROUP_J.getText();

  private static AppContext client() {
    return AppContext.getInstance();
  }

  /**
   * Holds only three of the nine codes: b, f and c, in that order.
   */
  public static final char[] codeChars = new char[] {
    codeB, codeF, codeC
  };

  /**
     Maps a group code to its tag text; unknown codes give "???".
   */
  public static String stringForCode(char code) {
    switch (code) {
      case codeB:
        return(tagGroupB);

      case codeC:
        return(tagGroupC);

      case codeF:
        return(tagGroupF);

      case codeN:
        return(tagGroupN);

      case codeM:
        return(tagGroupM);

      case codeY:
        return(tagGroupY);

      case codeV:
        return(tagGroupV);

      case codeP:
        return(tagGroupP);

      case codeJ:
        return(tagGroupJ);

      default:
        return(unknownString);
    }
  }

  /**
     Maps tag text back to its group code; unknown text gives '?'.
   */
  public static char codeForTag(String tag) {
    char code;

    // equals is called on the stored tag text, not on the argument, so a null tag fails every test
    // and gives unknownCode.
    if (tagGroupB.equals(tag)) {
      code = codeB;
    } else if (tagGroupC.equals(tag)) {
      code = codeC;
    } else if (tagGroupF.equals(tag)) {
      code = codeF;
    } else if (tagGroupM.equals(tag)) {
      code = codeM;
    } else if (tagGroupN.equals(tag)) {
      code = codeN;
    } else if (tagGroupY.equals(tag)) {
      code = codeY;
    } else if (tagGroupV.equals(tag)) {
      code = codeV;
    } else if (tagGroupP.equals(tag)) {
      code = codeP;
    } else if (tagGroupJ.equals(tag)) {
      code = codeJ;
    } else {
      code = unknownCode;
    }

    return(code);
  }

  /**
     Maps a numeric group value to its code; unknown values give '?'.
   */
  public static char charFromValue(int value) {
    char code;

    // For example, 9 gives 'j' and -1 gives 'p'. The values 6 and 7, and any value not listed,
    // give '?'.
    switch (value) {
      case 3:
        code = codeM;
        break;

      case 0:
        code = codeC;
        break;

      case 2:
        code = codeB;
        break;

      case 1:
        code = codeF;
        break;

      case 5:
        code = codeY;
        break;

      case 4:
        code = codeN;
        break;

      case 9:
        code = codeJ;
        break;

      case -1:
        code = codeP;
        break;

      case 8:
        code = codeV;
        break;

      default:
        code = unknownCode;
        break;
    }

    return(code);
  }

  /**
     Maps a group code to its numeric value; unknown codes give 7.
   */
  public static int valueFromChar(char code) {
    int value;

    // Mirrors charFromValue for all nine codes. For example, 'p' gives -1, and charFromValue(-1)
    // gives 'p' back.
    switch (code) {
      case codeB:
        value = 2;
        break;

      case codeC:
        value = 0;
        break;

      case codeF:
        value = 1;
        break;

      case codeM:
        value = 3;
        break;

      case codeV:
        value = 8;
        break;

      case codeN:
        value = 4;
        break;

      case codeY:
        value = 5;
        break;

      case codeJ:
        value = 9;
        break;

      case codeP:
        value = -1;
        break;

      default:
        value = 7;
        break;
    }

    return(value);
  }

  /**
     Returns the code with the lower rank, code1 on a tie.
     Codes without a rank rank lowest of all.
  */
  public static char minCode(char code1, char code2) {
    int order1 = orderRank(code1);
    int order2 = orderRank(code2);
    char ret;

    // The strict greater-than keeps code1 on equal ranks. For example, minCode('c', 'j') compares
    // 7 with 1 and returns 'j'. minCode('v', 'j') compares 0 with 1 and returns 'v', because
    // unranked codes get 0.
    ret = (order1 > order2) ? code2 : code1;

    return(ret);
  }

  private static int orderRank(char code) {
    int order;

    // Ranks run j 1, y 2, m 3, n 4, b 5, f 6, c 7. Here b ranks below f, so the order differs from
    // the numeric values. v, p and any other character get 0.
    switch (code) {
      case codeJ:
        order = 1;
        break;

      case codeY:
        order = 2;
        break;

      case codeM:
        order = 3;
        break;

      case codeN:
        order = 4;
        break;

      case codeF:
        order = 6;
        break;

      case codeB:
        order = 5;
        break;

      case codeC:
        order = 7;
        break;

      default:
        order = 0;
    }

    return(order);
  }

  /**
     addPrefix: if true and the prefix flag is set, the P group tag
     is put first in the list.
   */
  public static List<String> getAccountCodes(boolean addPrefix) {
    // Collects each distinct code character across all map values in first-seen order. That order
    // is lost later, because toCodeList goes through a HashSet.
    String code_chars = "";

    // Each map value must be non-null, since length() is called on it.
    for (String valstr : client().getAccountSettings().getGroupAccountMap().values()) {
      for (int i = 0; i < valstr.length(); i++) {
        char code_char = valstr.charAt(i);

        if (code_chars.indexOf(code_char) < 0) {
          code_chars += code_char;
        }
      }
    }

    // Unknown characters all map to the same "???" text. For example, 'x' and 'z' give a single
    // "???" entry.
    List<String> code_list = toCodeList(code_chars);

    if (addPrefix) {
      boolean add_prefix = AppContext.getInstance().isPrefixEnabled();

      if (add_prefix) {
        code_list.add(0, tagGroupP);
      }
    }

    return(code_list);
  }

  public static List<String> getAccountsForGroup(String group) {
    Map<String, String> acc_map = client().getAccountSettings().getGroupAccountMap();
    // The value is null when neither the group nor "*" is a key of the map.
    String value = resolveAccount(group, acc_map);

    List<String> code_list;

    if (ChartUtils.isEmpty(value)) {
      // The empty list from Collections.emptyList cannot be changed. The other branch returns a
      // modifiable ArrayList.
      code_list = Collections.emptyList();
    } else {
      code_list = toCodeList(value);
    }

    return(code_list);
  }

  public static String resolveAccount(String group, Map<String, String> accMap) {
    String retVal = null;

    // An exact group key wins over the "*" entry. Because containsKey is tested, a key mapped to
    // null returns null and does not fall back to "*". For example, with the map {"*": "bc"},
    // group "X" gets "bc". When neither key is present, the error is logged and null is returned.
    if (accMap.containsKey(group)) {
      retVal = accMap.get(group);
    } else if (accMap.containsKey("*")) {
      retVal = accMap.get("*");
    } else {
      ChartUtils.logError(
        "Error: can't find Option Accounts for group \"%s\", available acc. group map \"%s\"",
        new Object[] {group, accMap});
    }

    return(retVal);
  }

  public static List<String> toCodeList(String codeChars) {
    // The HashSet drops duplicate tag texts, and the list order follows the hash order, not the
    // input. For example, "bfb" gives two entries, the tags of b and f.
    java.util.Set<String> code_set = new java.util.HashSet<String>();

    for (int i = 0; i < codeChars.length(); i++) {
      String code_str = stringForCode(codeChars.charAt(i));
      code_set.add(code_str);
    }

    List<String> accs = new ArrayList<String>(code_set);

    return(accs);
  }
}
