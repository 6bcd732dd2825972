package feature.company.ratios;

public class RatioData {
}
