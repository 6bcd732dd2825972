package jplugin;

/**
 * Has no members. It serves as the parameter type of the IndicatorRegistrar constructor.
 */
class RegistrarToken {
}
