package veldaren.table;

/**
 * A dummy class to provide method parameter for inner classes contructors.
 */
class EmptyHelper {
    /**
     * Carries no state. Only its type tells constructor overloads apart, as in IconLabelLayout.
     */
    EmptyHelper() {
        super();
    }
}
