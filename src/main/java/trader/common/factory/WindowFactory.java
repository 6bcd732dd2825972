package trader.common.factory;

public class WindowFactory {
}
