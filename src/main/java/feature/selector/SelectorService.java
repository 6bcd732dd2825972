package feature.selector;

public class SelectorService {
}
