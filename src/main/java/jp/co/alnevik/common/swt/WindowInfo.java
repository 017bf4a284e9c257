package jp.co.alnevik.common.swt;

import java.io.Serializable;

/**
 * Serialization succeeds only if every element of constParams is serializable too.
 */
public class WindowInfo implements Serializable {
	private static final long serialVersionUID = -3393138411848473378L;
	private String showButtonLabel;
	private Class swtClass;
	private Object[] constParams;

	public WindowInfo(String show_button_label, Class swt_class) {
		// With this constructor, constParams is null.
		this(show_button_label, swt_class, null);
	}
	public WindowInfo(String show_button_label, Class swt_class, Object[] const_params) {
		showButtonLabel = show_button_label;
		swtClass = swt_class;
		constParams = const_params;
	}

	/**
	 * @return the showButtonLabel
	 */
	public String getShowButtonLabel() {
		return showButtonLabel;
	}

	/**
	 * @param showButtonLabel the showButtonLabel to set
	 */
	public void setShowButtonLabel(String showButtonLabel) {
		this.showButtonLabel = showButtonLabel;
	}

	/**
	 * @return the swtClass
	 */
	public Class getSwtClass() {
		return swtClass;
	}

	/**
	 * @param swtClass the swtClass to set
	 */
	public void setSwtClass(Class swtClass) {
		this.swtClass = swtClass;
	}
	/**
	 * @return the constParams
	 */
	public Object[] getConstParams() {
		// Returns the array itself, so changes to it change this object.
		return constParams;
	}
	/**
	 * @param constParams the constParams to set
	 */
	public void setConstParams(Object[] constParams) {
		this.constParams = constParams;
	}

}
