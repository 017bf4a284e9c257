package jp.co.alnevik.kaishuj.models;

import java.io.Serializable;

/**
 * Serializable bean. methodInfoId and classInfoId are ints reading 0 until set, the eight Strings
 * read null, and setters store whatever is passed.
 */
public class MethodInfo implements Serializable {

	/**
	 * Keep this fixed, because a changed value makes earlier serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private int methodInfoId;
	
	private String methodName;

	private int classInfoId;

	private String methodDef;
	
	/**
	 * defineClass is a free String, separate from the int classInfoId, and nothing here keeps the
	 * two consistent.
	 */
	private String defineClass;

	/**
	 * The accessor names built on methodOrverride and methodKanren define the bean property names,
	 * so renaming them changes the properties read through getters and setters.
	 */
	private String methodOrverride;

	private String methodParam;

	private String methodException;

	private String methodKanren;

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
	 * @return the defineClass
	 */
	public String getDefineClass() {
		return defineClass;
	}

	/**
	 * @param defineClass the defineClass to set
	 */
	public void setDefineClass( String defineClass ) {
		this.defineClass = defineClass;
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
	 * @return the methodDef
	 */
	public String getMethodDef() {
		return methodDef;
	}

	/**
	 * @param methodDef
	 *            the methodDef to set
	 */
	public void setMethodDef( String methodDef ) {
		this.methodDef = methodDef;
	}

	/**
	 * @return the methodException
	 */
	public String getMethodException() {
		return methodException;
	}

	/**
	 * @param methodException
	 *            the methodException to set
	 */
	public void setMethodException( String methodException ) {
		this.methodException = methodException;
	}

	/**
	 * @return the methodInfoId
	 */
	public int getMethodInfoId() {
		return methodInfoId;
	}

	/**
	 * @param methodInfoId
	 *            the methodInfoId to set
	 */
	public void setMethodInfoId( int methodInfoId ) {
		this.methodInfoId = methodInfoId;
	}

	/**
	 * @return the methodKanren
	 */
	public String getMethodKanren() {
		return methodKanren;
	}

	/**
	 * @param methodKanren
	 *            the methodKanren to set
	 */
	public void setMethodKanren( String methodKanren ) {
		this.methodKanren = methodKanren;
	}

	/**
	 * @return the methodName
	 */
	public String getMethodName() {
		return methodName;
	}

	/**
	 * @param methodName
	 *            the methodName to set
	 */
	public void setMethodName( String methodName ) {
		this.methodName = methodName;
	}

	/**
	 * @return the methodOrverride
	 */
	public String getMethodOrverride() {
		return methodOrverride;
	}

	/**
	 * @param methodOrverride
	 *            the methodOrverride to set
	 */
	public void setMethodOrverride( String methodOrverride ) {
		this.methodOrverride = methodOrverride;
	}

	/**
	 * @return the methodParam
	 */
	public String getMethodParam() {
		return methodParam;
	}

	/**
	 * @param methodParam
	 *            the methodParam to set
	 */
	public void setMethodParam( String methodParam ) {
		this.methodParam = methodParam;
	}

}
