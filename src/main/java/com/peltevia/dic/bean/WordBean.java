/*
 * A serializable holder for one word row: two category ids and names, image URLs at several sizes,
 * a point position, the word text, description and sort key, a parent id, and create and update
 * data, most of them kept as strings. DBManager stores and reads it through its generated DAO,
 * either filling every field through the full constructor or starting from the empty one and
 * calling setters. The methods do no checks or conversion, so any value, null included, is stored
 * as given.
 */
package com.peltevia.dic.bean;

import java.io.Serializable;

public class WordBean implements Serializable {
	/**
	 * Serialized instances carry this value, so changing it stops instances written before the
	 * change from being read back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Primary key: DBManager.queryWordById loads a row by this value, and the grouped and point
	 * queries use it as the last sort key.
	 */
	private long id;
	/**
	 * Together with categoryIdSmall, a plain long: with the no-argument constructor it stays 0
	 * until a setter or the full constructor sets it.
	 */
	private long categoryIdBig;
	/**
	 * DBManager filters words by this value when listing the words of one small category and when
	 * collecting its image downloads.
	 */
	private long categoryIdSmall;
	private String categoryTibNameBig;
	private String categoryTibNameSmall;
	private String createTime;
	private String createTime1;
	private String createTime2;
	private String createUser;
	private String createUserName;
	/**
	 * Kept as text with focusY, so any number parsing is left to the caller; the grouped query
	 * copies both values unchanged.
	 */
	private String focusX;
	private String focusY;
	private String idList;
	private String imgUrl;
	/**
	 * Rows that share this value belong to the same image: DBManager groups on it to get one row
	 * per image and lists all rows of one image by it.
	 */
	private String imgUrlId;
	private String imgUrl_M;
	private String imgUrl_S;
	/**
	 * A null or an empty string both mean "no parent" in DBManager's queries; a row with a value
	 * here is found by queryChildPicById.
	 */
	private String pid;
	private String searchText;
	private String sortColumns;
	private String tibDescrip;
	/**
	 * Stored as a string, so ordering on it compares text: "10" comes before "9" unless the values
	 * are padded to the same width.
	 */
	private String tibSort;
	private String tibWords;
	private String updateTime;
	private String updateTime1;
	private String updateTime2;
	private String updateUser;
	private String updateUserName;
	/**
	 * Assigns each argument to the field of the same name, in declaration order. Most parameters
	 * are Strings, so two swapped arguments still compile and silently land in the wrong fields.
	 */
	public WordBean(long id, long categoryIdBig, long categoryIdSmall,
			String categoryTibNameBig, String categoryTibNameSmall,
			String createTime, String createTime1, String createTime2,
			String createUser, String createUserName, String focusX,
			String focusY, String idList, String imgUrl, String imgUrlId,
			String imgUrl_M, String imgUrl_S, String pid, String searchText,
			String sortColumns, String tibDescrip, String tibSort,
			String tibWords, String updateTime, String updateTime1,
			String updateTime2, String updateUser, String updateUserName) {
		this.id = id;
		this.categoryIdBig = categoryIdBig;
		this.categoryIdSmall = categoryIdSmall;
		this.categoryTibNameBig = categoryTibNameBig;
		this.categoryTibNameSmall = categoryTibNameSmall;
		this.createTime = createTime;
		this.createTime1 = createTime1;
		this.createTime2 = createTime2;
		this.createUser = createUser;
		this.createUserName = createUserName;
		this.focusX = focusX;
		this.focusY = focusY;
		this.idList = idList;
		this.imgUrl = imgUrl;
		this.imgUrlId = imgUrlId;
		this.imgUrl_M = imgUrl_M;
		this.imgUrl_S = imgUrl_S;
		this.pid = pid;
		this.searchText = searchText;
		this.sortColumns = sortColumns;
		this.tibDescrip = tibDescrip;
		this.tibSort = tibSort;
		this.tibWords = tibWords;
		this.updateTime = updateTime;
		this.updateTime1 = updateTime1;
		this.updateTime2 = updateTime2;
		this.updateUser = updateUser;
		this.updateUserName = updateUserName;
	}
	/**
	 * Leaves every reference field null and every long 0; DBManager's grouped query builds rows
	 * this way and then sets only the columns it copies.
	 */
	public WordBean() {
	}
	public long getId() {
		return this.id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getCategoryIdBig() {
		return this.categoryIdBig;
	}
	public void setCategoryIdBig(long categoryIdBig) {
		this.categoryIdBig = categoryIdBig;
	}
	public long getCategoryIdSmall() {
		return this.categoryIdSmall;
	}
	public void setCategoryIdSmall(long categoryIdSmall) {
		this.categoryIdSmall = categoryIdSmall;
	}
	public String getCategoryTibNameBig() {
		return this.categoryTibNameBig;
	}
	public void setCategoryTibNameBig(String categoryTibNameBig) {
		this.categoryTibNameBig = categoryTibNameBig;
	}
	public String getCategoryTibNameSmall() {
		return this.categoryTibNameSmall;
	}
	public void setCategoryTibNameSmall(String categoryTibNameSmall) {
		this.categoryTibNameSmall = categoryTibNameSmall;
	}
	public String getCreateTime() {
		return this.createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getCreateTime1() {
		return this.createTime1;
	}
	public void setCreateTime1(String createTime1) {
		this.createTime1 = createTime1;
	}
	public String getCreateTime2() {
		return this.createTime2;
	}
	public void setCreateTime2(String createTime2) {
		this.createTime2 = createTime2;
	}
	public String getCreateUser() {
		return this.createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public String getCreateUserName() {
		return this.createUserName;
	}
	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}
	public String getFocusX() {
		return this.focusX;
	}
	public void setFocusX(String focusX) {
		this.focusX = focusX;
	}
	public String getFocusY() {
		return this.focusY;
	}
	public void setFocusY(String focusY) {
		this.focusY = focusY;
	}
	public String getIdList() {
		return this.idList;
	}
	public void setIdList(String idList) {
		this.idList = idList;
	}
	public String getImgUrl() {
		return this.imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getImgUrlId() {
		return this.imgUrlId;
	}
	public void setImgUrlId(String imgUrlId) {
		this.imgUrlId = imgUrlId;
	}
	public String getImgUrl_M() {
		return this.imgUrl_M;
	}
	public void setImgUrl_M(String imgUrl_M) {
		this.imgUrl_M = imgUrl_M;
	}
	public String getImgUrl_S() {
		return this.imgUrl_S;
	}
	public void setImgUrl_S(String imgUrl_S) {
		this.imgUrl_S = imgUrl_S;
	}
	public String getPid() {
		return this.pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getSearchText() {
		return this.searchText;
	}
	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}
	public String getSortColumns() {
		return this.sortColumns;
	}
	public void setSortColumns(String sortColumns) {
		this.sortColumns = sortColumns;
	}
	public String getTibDescrip() {
		return this.tibDescrip;
	}
	public void setTibDescrip(String tibDescrip) {
		this.tibDescrip = tibDescrip;
	}
	public String getTibSort() {
		return this.tibSort;
	}
	public void setTibSort(String tibSort) {
		this.tibSort = tibSort;
	}
	public String getTibWords() {
		return this.tibWords;
	}
	public void setTibWords(String tibWords) {
		this.tibWords = tibWords;
	}
	public String getUpdateTime() {
		return this.updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getUpdateTime1() {
		return this.updateTime1;
	}
	public void setUpdateTime1(String updateTime1) {
		this.updateTime1 = updateTime1;
	}
	public String getUpdateTime2() {
		return this.updateTime2;
	}
	public void setUpdateTime2(String updateTime2) {
		this.updateTime2 = updateTime2;
	}
	public String getUpdateUser() {
		return this.updateUser;
	}
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
	public String getUpdateUserName() {
		return this.updateUserName;
	}
	public void setUpdateUserName(String updateUserName) {
		this.updateUserName = updateUserName;
	}
}
