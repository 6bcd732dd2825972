package jxmlable;

/**
 * Marks a class whose state the quality checks read through its toString.
 */
public interface ForQA {
}
