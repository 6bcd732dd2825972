package feature.lh;

import java.util.ArrayList;

/**
 * The futures groups that a contract belongs to, by group code.
 */
public class FuturesGroupList extends ArrayList<String> {
}
