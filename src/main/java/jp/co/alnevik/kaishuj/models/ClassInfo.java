package jp.co.alnevik.kaishuj.models;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Serializable bean with one field per property. Every String reads null and every int reads 0
 * until its setter runs, and setters store the value as given with no checks.
 */
public class ClassInfo implements Serializable {

	/**
	 * Keep this fixed so the serialized form stays readable after recompiling. Changing it makes
	 * instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private int classInfoId;
	
	private String className;
	
	private String packageName;
	
	private String typeName;
	
	private String explain;
	
	private String providedVersion;
	
	/**
	 * Held as an int beside the String classJavadocUrl, so an unset id reads 0, not null, and
	 * looks the same as a real 0.
	 */
	private int javadocUrlId;
	
	private String classJavadocUrl;
	
	/**
	 * The setter keeps the Timestamp passed in and the getter returns that same object, so
	 * mutating it through either reference changes this bean.
	 */
	private Timestamp createDt;

	/**
	 * @return the classInfoId
	 */
	public int getClassInfoId() {
		return classInfoId;
	}

	/**
	 * @param classInfoId
	 *            the classInfoId to set
	 */
	public void setClassInfoId( int classInfoId ) {
		this.classInfoId = classInfoId;
	}

	/**
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * @param className
	 *            the className to set
	 */
	public void setClassName( String className ) {
		this.className = className;
	}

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
	 * @return the explain
	 */
	public String getExplain() {
		return explain;
	}

	/**
	 * @param explain
	 *            the explain to set
	 */
	public void setExplain( String explain ) {
		this.explain = explain;
	}

	/**
	 * @return the packageName
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * @param packageName
	 *            the packageName to set
	 */
	public void setPackageName( String packageName ) {
		this.packageName = packageName;
	}

	/**
	 * @return the typeName
	 */
	public String getTypeName() {
		return typeName;
	}

	/**
	 * @param typeName
	 *            the typeName to set
	 */
	public void setTypeName( String typeName ) {
		this.typeName = typeName;
	}

	/**
	 * @return the providedVersion
	 */
	public String getProvidedVersion() {
		return providedVersion;
	}

	/**
	 * @param providedVersion
	 *            the providedVersion to set
	 */
	public void setProvidedVersion( String providedVersion ) {
		this.providedVersion = providedVersion;
	}

	/**
	 * @return the javadocUrlId
	 */
	public int getJavadocUrlId() {
		return javadocUrlId;
	}

	/**
	 * @param javadocUrlId the javadocUrlId to set
	 */
	public void setJavadocUrlId(int javadocUrlId) {
		this.javadocUrlId = javadocUrlId;
	}

	/**
	 * @return the classJavadocUrl
	 */
	public String getClassJavadocUrl() {
		return classJavadocUrl;
	}

	/**
	 * @param classJavadocUrl the classJavadocUrl to set
	 */
	public void setClassJavadocUrl(String classJavadocUrl) {
		this.classJavadocUrl = classJavadocUrl;
	}

}
