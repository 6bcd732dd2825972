/*
 * Derivative filter that accepts a contract when the value it reports for one fixed column equals
 * a fixed expected value, compared with ChartUtils.equal; getColumnId exposes that column.
 */
package feature.derivatives;

import elrelin.ColumnIdEnum;

import jutils.ChartUtils;

/**
 * A simple column filter.
 */
public class ColumnFilter implements DerivativeFilter {
  private final ColumnIdEnum column;

  private final Object expected;

  @Override
  public ColumnIdEnum getColumnId() {
    return column;
  }

  public ColumnFilter(ColumnIdEnum column, Object expected) {
    this.column = column;
    this.expected = expected;
  }

  @Override
  public boolean matches(DerivativeContract c) {
    Object o = c.getValue(column, true);
    return ChartUtils.equal(expected, o);
  }
}
