/*
 * Plain data object for the entity handled by MiniTypeBeanDao, which DaoSession registers under
 * this class. It holds category names, creator and updater details, time strings, image addresses
 * and three integer counters, with a getter and setter per field. No field is validated or derived
 * from another, and times and image addresses are kept as raw strings that are never parsed here.
 */
package com.peltevia.dic.bean;

public class MiniTypeBean {

    /**
     * The three counters have no enforced range: each accepts any int, and nowLength is never
     * compared with maxLength here.
     */
    private int isDownLoad;
    private int nowLength;
    private int maxLength;

    /**
     * Category id is a primitive long, so it reads 0 rather than null when never set.
     */
    private long categoryIdBig;
    private String categoryRemarks;
    private String categoryTibName;
    private String categoryTibNameBig;
    /**
     * createTime, createTime1 and createTime2 are three separate strings; none is computed from
     * another, and the same holds for the three update time fields.
     */
    private String createTime;
    private String createTime1;
    private String createTime2;
    private String createUser;
    private String createUserName;
    /**
     * Primitive id: an object made with the empty constructor has id 0 until setId is called.
     */
    private long id;
    private String idList;
    private String imgUrl;
    /**
     * The three image address fields are independent strings; setting one leaves the others
     * unchanged.
     */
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
     * Parameters follow a different order from the field declarations: id comes first and the
     * three counters come last, so positional calls must follow this list, not the field order.
     */
    public MiniTypeBean(long id, long categoryIdBig, String categoryRemarks,
            String categoryTibName, String categoryTibNameBig, String createTime,
            String createTime1, String createTime2, String createUser,
            String createUserName, String idList, String imgUrl, String imgUrl_M,
            String imgUrl_S, String imgUrlId, String searchText, String sortColumns,
            String updateTime, String updateTime1, String updateTime2,
            String updateUser, String updateUserName, int isDownLoad, int nowLength,
            int maxLength) {
        this.id = id;
        this.categoryIdBig = categoryIdBig;
        this.categoryRemarks = categoryRemarks;
        this.categoryTibName = categoryTibName;
        this.categoryTibNameBig = categoryTibNameBig;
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
        this.nowLength = nowLength;
        this.maxLength = maxLength;
    }

    /**
     * Leaves every string null and every number 0, for filling through the setters afterwards.
     */
    public MiniTypeBean() {
    }

    public long getCategoryIdBig() {
        return this.categoryIdBig;
    }

    public void setCategoryIdBig(long categoryIdBig) {
        this.categoryIdBig = categoryIdBig;
    }

    public String getCategoryRemarks() {
        return this.categoryRemarks;
    }

    public void setCategoryRemarks(String categoryRemarks) {
        this.categoryRemarks = categoryRemarks;
    }

    public String getCategoryTibName() {
        return this.categoryTibName;
    }

    public void setCategoryTibName(String categoryTibName) {
        this.categoryTibName = categoryTibName;
    }

    public String getCategoryTibNameBig() {
        return this.categoryTibNameBig;
    }

    public void setCategoryTibNameBig(String categoryTibNameBig) {
        this.categoryTibNameBig = categoryTibNameBig;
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

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returned exactly as stored; the string is not split into separate ids here.
     */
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


    public String getImgUrl_M() {
        return imgUrl_M;
    }

    public void setImgUrl_M(String imgUrl_M) {
        this.imgUrl_M = imgUrl_M;
    }

    public String getImgUrl_S() {
        return imgUrl_S;
    }

    public void setImgUrl_S(String imgUrl_S) {
        this.imgUrl_S = imgUrl_S;
    }

    /**
     * Returns the stored int unchanged; this class gives no meaning to particular values.
     */
    public int getIsDownLoad() {
        return isDownLoad;
    }

    public void setIsDownLoad(int isDownLoad) {
        this.isDownLoad = isDownLoad;
    }

    public int getNowLength() {
        return nowLength;
    }

    public void setNowLength(int nowLength) {
        this.nowLength = nowLength;
    }

    /**
     * Returned as stored; no relation to nowLength is checked, so callers computing progress must
     * handle a zero maxLength themselves.
     */
    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
