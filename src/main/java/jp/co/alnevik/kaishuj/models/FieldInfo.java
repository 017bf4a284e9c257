package jp.co.alnevik.kaishuj.models;

import java.io.Serializable;

/**
 * Serializable bean. fieldInfoId and classInfoId are ints that read 0 until set, the three Strings
 * read null, and setters accept any value, including null.
 */
public class FieldInfo implements Serializable {

	/**
	 * Must stay unchanged for previously serialized instances to keep deserializing.
	 */
	private static final long serialVersionUID = 1L;

	private int fieldInfoId;
	
	private int classInfoId;
	
	private String fieldName;
	
	private String fieldDef;
	
	private String explain;

	/**
	 * @return the classInfoId
	 */
	public int getClassInfoId() {
		return classInfoId;
	}

	/**
	 * @param classInfoId the classInfoId to set
	 */
	public void setClassInfoId( int classInfoId ) {
		this.classInfoId = classInfoId;
	}

	/**
	 * @return the fieldInfoId
	 */
	public int getFieldInfoId() {
		return fieldInfoId;
	}

	/**
	 * @param fieldInfoId the fieldInfoId to set
	 */
	public void setFieldInfoId( int fieldInfoId ) {
		this.fieldInfoId = fieldInfoId;
	}

	/**
	 * @return the fieldName
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * @param fieldName the fieldName to set
	 */
	public void setFieldName( String fieldName ) {
		this.fieldName = fieldName;
	}

	/**
	 * @return the explain
	 */
	public String getExplain() {
		return explain;
	}

	/**
	 * @param explain the explain to set
	 */
	public void setExplain( String explain ) {
		this.explain = explain;
	}

	/**
	 * @return the fieldDef
	 */
	public String getFieldDef() {
		return fieldDef;
	}

	/**
	 * @param fieldDef the fieldDef to set
	 */
	public void setFieldDef( String fieldDef ) {
		this.fieldDef = fieldDef;
	}

}
