/*
 * Package-private class with an empty constructor and no fields or behaviour.
 */
package ia.portfolio;

class EmptyPortfolioHolder {
    EmptyPortfolioHolder() {
    }
}
