package trader.common.factory;

/** A bean that a factory bean creator makes: a window factory or manager of a feature. */
public interface FeatureBean {
}
