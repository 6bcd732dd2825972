package veldaren.plaf;

public class ChartComponent {
}
