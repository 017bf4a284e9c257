/*
 * Stand-in for the PowerQL data layer, which no registry serves: written from its callers alone.
 * See the README.
 */
package jp.co.alnevik.powerql;

/**
 * A model whose table POQLManager.initTable seeds with initialData's rows.
 */
public interface POQLInitBean {
    Object[] initialData();

    /** true empties the table before it is seeded */
    boolean initialTruncate();
}
