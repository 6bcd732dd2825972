/*
 * Builds the strike-filter menu and picks which strikes to list around a reference strike
 * according to the selected choice. The menu offers row counts, all strikes, standard-deviation
 * bands and custom values. refresh fills the actions model, and getStrikes or getStrikesFor then
 * read actions.getSelected(), so refresh must run first. getStrikes draws from the contracts given
 * to setEntries and widens the result (rows times three, four strikes past the band).
 * getStrikesFor takes definitions directly and uses the narrower settings.
 */
package feature.optionselector.strikepulldown;

import feature.derivatives.DerivativeContract;
import feature.optionselector.strikepulldown.StrikesPullDownModel.StrikesActionTypes;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

import elrelin.SecurityDefinition;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

public class StrikesCalculator {

    /**
     * The number of strikes kept beyond the deviation band: the larger span is for contract lists
     * and the smaller for definition arrays.
     */
    private static final int SMALL_SPAN = 2;
    private static final int LARGE_SPAN = 4;
    private static final String ROW_OPTION_4 = "4";
    private static final String ROW_OPTION_6 = "6";
    public static final String ROW_OPTION_8 = "8";
    private static final String ROW_OPTION_10 = "10";
    private static final String STDDEV_OPTION_1 = "1";
    private static final String STDDEV_OPTION_2 = "2";
    /**
     * Formatting with the default locale makes these texts match the menu labels, for example
     * "1,5" where a comma is the decimal separator. For this reason selectStrikes maps them back
     * explicitly instead of using Double.parseDouble.
     */
    private static final String STDDEV_OPTION_1_5 = NumberFormat.getInstance().format(1.5);
    private static final String STDDEV_OPTION_2_5 = NumberFormat.getInstance().format(2.5);
    /**
     * The preset texts. addOption treats any value outside these as a custom entry.
     */
    private static final Set<String> ROW_OPTIONS;
    private static final Set<String> STDDEV_OPTIONS;
    private static final int ROW_SCALE = 3;

    private final SelectionModel<StrikesPullDownModel.StrikesActionTypes> actions;

    private Collection<DerivativeContract> entries;

    static {
        ROW_OPTIONS = ChartUtils.toSet(
                new String[] { ROW_OPTION_4, ROW_OPTION_6, ROW_OPTION_8, ROW_OPTION_10 });

        STDDEV_OPTIONS = ChartUtils.toSet(
                new String[] { STDDEV_OPTION_1, STDDEV_OPTION_2, STDDEV_OPTION_1_5,
                        STDDEV_OPTION_2_5 });
    }

    public StrikesCalculator() {
        actions = new SelectionModel<StrikesPullDownModel.StrikesActionTypes>();
    }

    public SelectionModel<StrikesActionTypes> getActions() {
        return actions;
    }

    public void setEntries(Collection<DerivativeContract> value) {
        entries = value;
    }

    public void refresh(String selValue, String seltype) {

        // seltype must be the exact name of a StrikesActionTypes constant, otherwise valueOf
        // throws.
        StrikesActionTypes curSelType = StrikesActionTypes.valueOf(seltype);

        actions.addTitle(ChainTags.ROWS_TITLE.text(), StrikesActionTypes.NONE);

        addFlag(ROW_OPTION_4, StrikesActionTypes.ROWS, selValue, curSelType);
        addFlag(ROW_OPTION_6, StrikesActionTypes.ROWS, selValue, curSelType);
        addFlag(ROW_OPTION_8, StrikesActionTypes.ROWS, selValue, curSelType);
        addFlag(ROW_OPTION_10, StrikesActionTypes.ROWS, selValue, curSelType);
        addOption(ChainTags.CUSTOM.text(), StrikesActionTypes.ROWS, selValue, curSelType, ROW_OPTIONS, Integer.class);

        addFlag(ChainTags.ALL_STRIKES.text(), StrikesActionTypes.ALL, selValue, curSelType);

        actions.addTitle(ChainTags.STDDEV_TITLE.text(), StrikesActionTypes.NONE);

        addFlag(STDDEV_OPTION_1, StrikesActionTypes.STDDEV, selValue, curSelType);
        addFlag(STDDEV_OPTION_1_5, StrikesActionTypes.STDDEV, selValue, curSelType);
        addFlag(STDDEV_OPTION_2, StrikesActionTypes.STDDEV, selValue, curSelType);
        addFlag(STDDEV_OPTION_2_5, StrikesActionTypes.STDDEV, selValue, curSelType);
        addOption(ChainTags.CUSTOM.text(), StrikesActionTypes.STDDEV, selValue, curSelType, STDDEV_OPTIONS, Double.class);

        // The menu order is: rows title, four row presets, custom rows, all strikes, deviation
        // title, four deviation presets, custom deviation.
        actions.fireChanged();

    }

    void addOption(String label, StrikesActionTypes an, String selValue,
            StrikesActionTypes curSelType, Set<String> options, Class<?> valueType) {

        // ROWS with "12" marks the custom row entry and pre-fills it with "12". ROWS with "8"
        // leaves the custom entry unmarked and empty, and addFlag checks "8" instead.
        boolean currentAct = (an == curSelType) && !options.contains(selValue);
        actions.addCustom(label, an, currentAct ? selValue : null, currentAct, valueType);

    }

    void addFlag(String label, StrikesActionTypes an, String selValue,
            StrikesActionTypes curSelType) {

        // A flag is checked only when both the type and the exact label text match the current
        // selection.
        boolean currentAct = (an == curSelType) && label.equals(selValue);
        actions.addAction(label, an, currentAct);

    }

    /**
     * Copies up to acnt elements in the given set's iteration order into an ascending TreeSet. For
     * a descending set this keeps the nearest strikes below, yet returns them in ascending order.
     * An acnt of zero or less yields an empty set.
     */
    private static Set<Double> takeFirst(Set<Double> attailSet, int acnt) {

        TreeSet<Double> res = new TreeSet<Double>();
        int count = 0;
        for (Double s : attailSet) {
            if (count++ >= acnt) {
                break;
            }
            res.add(s);
        }
        return res;

    }

    public Object[] getStrikes(double alastStrike, double aStrikeNear) {

        // Throws if setEntries has not supplied a collection.
        return collectStrikes(entries, alastStrike, actions.getSelected(), aStrikeNear);

    }

    private static Object[] collectStrikes(
            Collection<DerivativeContract> aentries, double alastStrike,
            MenuItemModel<StrikesActionTypes> actionsCurrent, double aStrikeNear) {
        ArrayList<Double> strikes = new ArrayList<Double>();
        for (DerivativeContract entry : aentries) {
            strikes.add(entry.getStrike());
        }
        return selectStrikes(strikes, alastStrike, actionsCurrent, aStrikeNear, true);

    }

    public Object[] getStrikesFor(SecurityDefinition[] allCal, double alastStrike,
            double aStrikeNear) {

        ArrayList<Double> strikes = new ArrayList<Double>();
        for (SecurityDefinition ws : allCal) {
            strikes.add(ws.getStrike());
        }
        return selectStrikes(strikes, alastStrike, actions.getSelected(), aStrikeNear, false);

    }

    private static Object[] selectStrikes(Collection<Double> aentries, double alastStrike,
            MenuItemModel<StrikesActionTypes> actionsCurrent, double aStrikeNear,
            boolean addExist) {

        ArrayList<Object> result = new ArrayList<Object>();
        // The TreeSet drops duplicate strikes and sorts them in ascending order, so ALL returns
        // each distinct strike once.
        TreeSet<Double> strikes = new TreeSet<Double>(aentries);

        if (StrikesActionTypes.ALL == actionsCurrent.getType()) {
            result.addAll(strikes);
            return result.toArray(new Object[result.size()]);
        }

        // The upper side includes a strike equal to alastStrike. The lower side excludes it and is
        // iterated nearest first.
        NavigableSet<Double> above = strikes.tailSet(alastStrike, true);
        NavigableSet<Double> below = strikes.headSet(alastStrike, false)
                .descendingSet();

        if (StrikesActionTypes.ROWS == actionsCurrent.getType()) {
            // Integer.parseInt throws for a non-integer value. For "8", contracts give cnt 24,
            // with 12 at or above and 12 below, while definitions give 4 and 4. An odd count such
            // as 5 puts 3 above and 2 below.
            int cnt = Integer.parseInt(actionsCurrent.getValue());
            if (addExist) {
                cnt *= ROW_SCALE;
            }
            int half = cnt / 2;
            result.addAll(takeFirst(above, cnt - half));
            result.addAll(takeFirst(below, half));
            return result.toArray(new Object[result.size()]);
        }

        if (StrikesActionTypes.STDDEV == actionsCurrent.getType()) {
            String stdDevText = actionsCurrent.getValue();
            // Preset texts map to fixed numbers, and any other text is parsed as a plain double.
            double stdDev = STDDEV_OPTION_1_5.equals(stdDevText) ? 1.5
                    : STDDEV_OPTION_2_5.equals(stdDevText) ? 2.5 : Double.parseDouble(stdDevText);
            above = strikes.tailSet(alastStrike, true);
            // As above, a strike equal to alastStrike is passed to addNearest from the upper side
            // only, so it is listed once.
            below = strikes.headSet(alastStrike, false).descendingSet();
            int scale = addExist ? LARGE_SPAN : SMALL_SPAN;
            // Strikes are appended upward from alastStrike first, then downward.
            addNearest(above, alastStrike, aStrikeNear, stdDev, result, scale);
            scale = addExist ? LARGE_SPAN : SMALL_SPAN;
            addNearest(below, alastStrike, aStrikeNear, stdDev, result, scale);
        }

        return result.toArray(new Object[result.size()]);

    }

    /**
     * Walks strikes outward from alastStrike, adding all of them inside the band and then up to
     * acnt more beyond it. Distance grows along each walk, so once a strike falls outside the
     * band, every later one does too. For example, with last 100, near 0.1, deviation 1 and acnt
     * 2: 100 and 105 lie inside (0 and 0.5), 112 and 118 are added as overflow, and 125 stops the
     * walk.
     */
    private static void addNearest(Set<Double> attail, double alastStrike,
            double aStrikeNear, double astdDev, ArrayList<Object> aws, int acnt) {
        for (Double s : attail) {
            double dist = distance(s, aStrikeNear, alastStrike);
            // The sentinel means no band can be computed, so every strike is listed.
            if (dist == Double.MAX_VALUE) {
                aws.add(s);
                continue;
            }
            double sdist = dist / aStrikeNear;
            // beyond the requested deviation only a limited number of strikes is added
            if (!(sdist < astdDev)) {
                if (acnt-- <= 0) {
                    break;
                }
                aws.add(s);
                continue;
            }
            aws.add(s);
        }

    }

    /**
     * Returns the strike's relative offset from alastStrike, which addNearest scales by
     * aStrikeNear. The sentinel is returned when aStrikeNear is zero or negative, or when
     * alastStrike is Double.MAX_VALUE.
     */
    private static double distance(double st, double aStrikeNear, double alastStrike) {
        if (aStrikeNear <= 0) {
            return Double.MAX_VALUE;
        }
        if (alastStrike == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        return Math.abs((st / alastStrike) - 1.0);
    }

}
