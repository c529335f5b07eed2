/*
 * Holds one main category record. Its fields are filled in one of two ways: through the full
 * constructor, in the DAO's column order, when a stored row is read; or through the no-argument
 * constructor plus setters when a reader builds the bean field by field. Every accessor is a plain
 * get or assignment, with no checks, conversion or derived values. Times, users and image
 * references stay as the strings they arrived as. isDownLoad is the one field the app changes on
 * its own, recording whether the category's sub categories are all stored.
 */
package com.peltevia.dic.bean;

/**
 * A main category as the server sends it and MainTypeBeanDao stores it; isDownLoad is 1 when all
 * of its sub categories are downloaded, else 0.
 */
public class MainTypeBean {
    /**
     * A primitive long, so an id is never null; a bean made with the no-argument constructor has
     * id 0 until setId is called.
     */
    private long id;
    private String categoryRemarks;
    private String categoryTibName;
    /**
     * The time fields are plain text; nothing here parses, orders or checks their format.
     */
    private String createTime;
    private String createTime1;
    private String createTime2;
    private String createUser;
    private String createUserName;
    /**
     * A single string, not a list type; it is stored exactly as given.
     */
    private String idList;
    private String imgUrl;
    private String imgUrl_M;
    private String imgUrl_S;
    private String imgUrlId;
    private String searchText;
    private String sortColumns;
    private String updateTime;
    private String updateTime1;
    private String updateTime2;
    private String updateUser;
    private String updateUserName;
    /**
     * An int, not a boolean, because it is stored as a number column; a fresh bean reads 0, that
     * is, not downloaded.
     */
    private int isDownLoad;

    /**
     * Arguments follow the DAO's column order, as readEntity passes them.
     */
    public MainTypeBean(long id, String categoryRemarks, String categoryTibName,
            String createTime, String createTime1, String createTime2, String createUser,
            String createUserName, String idList, String imgUrl, String imgUrl_M,
            String imgUrl_S, String imgUrlId, String searchText, String sortColumns,
            String updateTime, String updateTime1, String updateTime2, String updateUser,
            String updateUserName, int isDownLoad) {
        // Pure assignment in parameter order; swapping two String arguments would compile and
        // silently put values into the wrong fields.
        this.id = id;
        this.categoryRemarks = categoryRemarks;
        this.categoryTibName = categoryTibName;
        this.createTime = createTime;
        this.createTime1 = createTime1;
        this.createTime2 = createTime2;
        this.createUser = createUser;
        this.createUserName = createUserName;
        this.idList = idList;
        this.imgUrl = imgUrl;
        this.imgUrl_M = imgUrl_M;
        this.imgUrl_S = imgUrl_S;
        this.imgUrlId = imgUrlId;
        this.searchText = searchText;
        this.sortColumns = sortColumns;
        this.updateTime = updateTime;
        this.updateTime1 = updateTime1;
        this.updateTime2 = updateTime2;
        this.updateUser = updateUser;
        this.updateUserName = updateUserName;
        this.isDownLoad = isDownLoad;
    }

    /**
     * Leaves every String null and both numeric fields 0, so callers must set at least the id
     * before the bean names a real row.
     */
    public MainTypeBean() {
    }

    /**
     * Never null; 0 here may mean either a real id of 0 or an id that was never set.
     */
    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCategoryRemarks() {
        return this.categoryRemarks;
    }

    /**
     * No null or empty check; whatever is passed is kept as is.
     */
    public void setCategoryRemarks(String categoryRemarks) {
        this.categoryRemarks = categoryRemarks;
    }

    public String getCategoryTibName() {
        return this.categoryTibName;
    }

    public void setCategoryTibName(String categoryTibName) {
        this.categoryTibName = categoryTibName;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    /**
     * Accepts any string, including null, without checking its format.
     */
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

    public String getIdList() {
        return this.idList;
    }

    /**
     * The value is kept verbatim; any splitting into separate ids is left to the caller.
     */
    public void setIdList(String idList) {
        this.idList = idList;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public String getImgUrlId() {
        return this.imgUrlId;
    }

    public void setImgUrlId(String imgUrlId) {
        this.imgUrlId = imgUrlId;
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

    /**
     * Stored as given; this class does not use it to sort anything.
     */
    public void setSortColumns(String sortColumns) {
        this.sortColumns = sortColumns;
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

    /**
     * Expected to be 1 or 0, but nothing here enforces that, so a caller testing for 1 treats
     * every other value as not downloaded.
     */
    public int getIsDownLoad() {
        return this.isDownLoad;
    }

    /**
     * Takes any int; writing anything other than 0 or 1 breaks the meaning the class comment gives
     * the field.
     */
    public void setIsDownLoad(int isDownLoad) {
        this.isDownLoad = isDownLoad;
    }
}
