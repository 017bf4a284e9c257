/*
 * Describes one choice of target type for a search condition, holding an id, a display name and a
 * list of quoted names, and supplies four fixed rows of these through initialData to meet the
 * POQLInitBean contract it implements. Its initialTruncate answers false alongside that data.
 */
package jp.co.alnevik.kaishuj.models;

import jp.co.alnevik.powerql.POQLInitBean;

public class SearchCondTargetType implements POQLInitBean {

	private static final long serialVersionUID = -6246509571322386760L;

	private int searchCondTargetTypeId;

	private String typeName;

	private String typeNameSqlIn;

	/**
	 * The no-argument constructor leaves all three fields at their defaults (0 and null), and the
	 * setters fill them in afterwards.
	 */
	public SearchCondTargetType() {
	}

	public SearchCondTargetType( int id, String name, String sqlinPara ) {
		this.searchCondTargetTypeId = id;
		this.typeName = name;
		this.typeNameSqlIn = sqlinPara;
	}

	@Override
	public Object[] initialData() {
		// Ids run from 1 to 4. Id 1 holds all three quoted names, "Class","Interface","Enum", as
		// one comma-separated value, while ids 2 to 4 each hold just one of them, so row 1 covers
		// what rows 2 to 4 cover singly.
		SearchCondTargetType[] datas = { new SearchCondTargetType( 1, "All Type",
				"\"Class\",\"Interface\",\"Enum\"" ),
				new SearchCondTargetType( 2, "Class", "\"Class\"" ),
				new SearchCondTargetType( 3, "Interface", "\"Interface\"" ),
				new SearchCondTargetType( 4, "Enum", "\"Enum\"" ) };
		return datas;
	}

	public boolean initialTruncate() {
		return false;
	}

	/**
	 * @return the searchCondTargetTypeId
	 */
	public int getSearchCondTargetTypeId() {
		return searchCondTargetTypeId;
	}

	/**
	 * @param searchCondTargetTypeId
	 *            the searchCondTargetTypeId to set
	 */
	public void setSearchCondTargetTypeId( int searchCondTargetTypeId ) {
		this.searchCondTargetTypeId = searchCondTargetTypeId;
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
	 * @return the typeNameSqlIn
	 */
	public String getTypeNameSqlIn() {
		return typeNameSqlIn;
	}

	/**
	 * @param typeNameSqlIn
	 *            the typeNameSqlIn to set
	 */
	public void setTypeNameSqlIn( String typeNameSqlIn ) {
		this.typeNameSqlIn = typeNameSqlIn;
	}

}
