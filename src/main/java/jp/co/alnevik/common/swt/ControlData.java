/*
 * Contract for reading and writing a screen control's value as text or as a bean value.
 */
package jp.co.alnevik.common.swt;

public interface ControlData {
    void setText(String text);

    String getText();

    Object getBeanValue();
}
