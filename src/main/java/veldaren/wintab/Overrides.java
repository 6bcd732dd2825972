package veldaren.wintab;

/**
 * Tells whether an implementation overrides an interface's default method, so that a default
 * that answers with another name of the same member calls it only where it is implemented.
 */
final class Overrides {

    private Overrides() {
    }

    static boolean has(Object o, Class<?> declaring, String name, Class<?>... params) {
        try {
            return o.getClass().getMethod(name, params).getDeclaringClass() != declaring;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
