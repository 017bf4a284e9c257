package jp.co.alnevik.kaishuj.models;

import java.io.Serializable;

/**
 * Serializable bean carrying an int classInfoId beside its own id. Ints read 0 and Strings null
 * until set, and no setter checks its input.
 */
public class ConstructorInfo implements Serializable {

	/**
	 * Keep this value fixed, or instances serialized earlier stop deserializing.
	 */
	private static final long serialVersionUID = 1L;

	private int constructorInfoId;
	
	private String constructorName;

	private int classInfoId;
	
	/**
	 * param, simpleExplain and explain are separate free-text Strings, and nothing here derives
	 * one from another.
	 */
	private String param;
	
	private String simpleExplain;
	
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
	 * @return the constructorInfoId
	 */
	public int getConstructorInfoId() {
		return constructorInfoId;
	}

	/**
	 * @param constructorInfoId the constructorInfoId to set
	 */
	public void setConstructorInfoId( int constructorInfoId ) {
		this.constructorInfoId = constructorInfoId;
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
	 * @return the param
	 */
	public String getParam() {
		return param;
	}

	/**
	 * @param param the param to set
	 */
	public void setParam( String param ) {
		this.param = param;
	}

	/**
	 * @return the simpleExplain
	 */
	public String getSimpleExplain() {
		return simpleExplain;
	}

	/**
	 * @param simpleExplain the simpleExplain to set
	 */
	public void setSimpleExplain( String simpleExplain ) {
		this.simpleExplain = simpleExplain;
	}

	/**
	 * @return the constructorName
	 */
	public String getConstructorName() {
		return constructorName;
	}

	/**
	 * @param constructorName
	 *            the constructorName to set
	 */
	public void setConstructorName( String constructorName ) {
		this.constructorName = constructorName;
	}

}
