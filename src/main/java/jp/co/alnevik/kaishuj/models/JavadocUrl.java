package jp.co.alnevik.kaishuj.models;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Serializable bean. Ints read 0 and other fields null until set, and setters store values without
 * checks.
 */
public class JavadocUrl implements Serializable {

	/**
	 * This value only needs to stay fixed for this class. The same number in SearchCondTargetType
	 * does not link the two, since each class's value is checked on its own.
	 */
	private static final long serialVersionUID = -6246509571322386760L;

	private int javadocUrlId;

	private String url;
	
	private String moduleName;

	private String moduleVersion;

	private String locale;

	private String encode;

	private int licenseId;

	/**
	 * The Timestamp getters and setters share the passed object rather than copying it, so
	 * mutating it elsewhere changes this bean.
	 */
	private Timestamp createDt;

	private Timestamp updateDt;

	/**
	 * Kept as a String, unlike the Timestamp fields createDt and updateDt, so nothing here parses
	 * or validates its format.
	 */
	private String lastRoundDt;

	/**
	 * An int, so an unset count and a real 0 look the same.
	 */
	private int lastRoundObjNum;


	/**
	 * @return the createDt
	 */
	public Timestamp getCreateDt() {
		return createDt;
	}

	/**
	 * @param createDt
	 *            the createDt to set
	 */
	public void setCreateDt( Timestamp createDt ) {
		this.createDt = createDt;
	}

	/**
	 * @return the encode
	 */
	public String getEncode() {
		return encode;
	}

	/**
	 * @param encode
	 *            the encode to set
	 */
	public void setEncode( String encode ) {
		this.encode = encode;
	}

	/**
	 * @return the javadocUrlId
	 */
	public int getJavadocUrlId() {
		return javadocUrlId;
	}

	/**
	 * @param javadocUrlId
	 *            the javadocUrlId to set
	 */
	public void setJavadocUrlId( int javadocUrlId ) {
		this.javadocUrlId = javadocUrlId;
	}

	/**
	 * @return the licenseId
	 */
	public int getLicenseId() {
		return licenseId;
	}

	/**
	 * @param licenseId
	 *            the licenseId to set
	 */
	public void setLicenseId( int licenseId ) {
		this.licenseId = licenseId;
	}

	/**
	 * @return the locale
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * @param locale
	 *            the locale to set
	 */
	public void setLocale( String locale ) {
		this.locale = locale;
	}

	/**
	 * @return the name
	 */
	public String getModuleName() {
		return moduleName;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setModuleName( String name ) {
		// The parameter is called name but it sets moduleName, which getModuleName returns.
		this.moduleName = name;
	}

	/**
	 * @return the updateDt
	 */
	public Timestamp getUpdateDt() {
		return updateDt;
	}

	/**
	 * @param updateDt
	 *            the updateDt to set
	 */
	public void setUpdateDt( Timestamp updateDt ) {
		this.updateDt = updateDt;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl( String url ) {
		this.url = url;
	}

	/**
	 * @return the lastRoundObjNum
	 */
	public int getLastRoundObjNum() {
		return lastRoundObjNum;
	}

	/**
	 * @param lastRoundObjNum
	 *            the lastRoundObjNum to set
	 */
	public void setLastRoundObjNum( int lastRoundObjNum ) {
		this.lastRoundObjNum = lastRoundObjNum;
	}

	/**
	 * @return the moduleVersion
	 */
	public String getModuleVersion() {
		return moduleVersion;
	}

	/**
	 * @param moduleVersion the moduleVersion to set
	 */
	public void setModuleVersion( String moduleVersion ) {
		this.moduleVersion = moduleVersion;
	}

	/**
	 * @return the lastRoundDt
	 */
	public String getLastRoundDt() {
		return lastRoundDt;
	}

	/**
	 * @param lastRoundDt the lastRoundDt to set
	 */
	public void setLastRoundDt( String lastRoundDt ) {
		this.lastRoundDt = lastRoundDt;
	}

}
