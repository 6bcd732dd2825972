package feature.activitymonitor.ui;

import veldaren.plaf.BladeAdapter;

/**
 * What the orders view hands to its blade.
 */
class OrdersBladeAdapter implements BladeAdapter {
}
