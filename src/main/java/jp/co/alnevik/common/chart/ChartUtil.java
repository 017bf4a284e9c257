/*
 * Declares an empty public class with no fields or methods.
 */
package jp.co.alnevik.common.chart;

public class ChartUtil
{
}
