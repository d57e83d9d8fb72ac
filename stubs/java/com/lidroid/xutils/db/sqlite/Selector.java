// Stand-in for xUtils 2 (not served by any registry): a query on one entity class, with one condition.
package com.lidroid.xutils.db.sqlite;

public class Selector {
    public final Class<?> entityType;
    public String whereColumn, whereOp;
    public Object whereValue;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        whereColumn = column;
        whereOp = op;
        whereValue = value;
        return this;
    }
}
