package pelbetec.privatehk.pdf;

public class SpreadAnalyzerStress {
}
