/*
 * Names the setting groups; an entry's ordinal serves as its group id.
 */
package jp.co.alnevik.kaishuj.swt;

public enum ClassNaviConfigType {
	BROWSER
}
