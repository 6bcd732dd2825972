/*
 * Declares an empty package-private class with no members or behavior.
 */
package feature.volatilitylab.skew;

class SkewPlaceholder
{
}
