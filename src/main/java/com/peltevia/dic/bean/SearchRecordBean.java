/*
 * Plain data object for the entity handled by SearchRecordBeanDao, which DaoSession registers
 * under this class. It carries ids and names for a big and a small category, the text fields
 * tibWords, tibSort and tibDescrip, image addresses, focus coordinates, creator and updater
 * details, and a numeric local update time. Every getter and setter stores or returns its value
 * unchanged, with no checks or conversions.
 */
package com.peltevia.dic.bean;

public class SearchRecordBean {

    /**
     * Primitive id, so an object from the empty constructor has id 0 until setId is called.
     */
    private long id;
    private long categoryIdBig;
    /**
     * The two category ids and two category names sit side by side; nothing here ties a name to
     * its id.
     */
    private long categoryIdSmall;
    private String categoryTibNameBig;
    private String categoryTibNameSmall;
    /**
     * createTime, createTime1 and createTime2 are independent strings, none derived from another,
     * and the same holds for the update time fields.
     */
    private String createTime;
    private String createTime1;
    private String createTime2;
    private String createUser;
    private String createUserName;
    /**
     * Focus coordinates are strings, not numbers; they are stored and returned without parsing.
     */
    private String focusX;
    private String focusY;
    private String idList;
    /**
     * imgUrl, imgUrl_M and imgUrl_S are separate strings; setting one leaves the others unchanged.
     */
    private String imgUrl;
    private String imgUrlId;
    private String imgUrl_M;
    private String imgUrl_S;
    /**
     * pid is a string while id is a long, so any comparison between them needs a conversion by the
     * caller.
     */
    private String pid;
    private String searchText;
    private String sortColumns;
    private String tibDescrip; //意思
    private String tibSort; //音
    private String tibWords; //词
    private String updateTime;
    private String updateTime1;
    private String updateTime2;
    private String updateUser;
    private String updateUserName;
    /**
     * Unlike the string time fields this is a long, and it stays 0 until set.
     */
    private long localUpdateTime;//本地更新时间
    /**
     * Parameters follow the field declaration order, with localUpdateTime last; positional calls
     * must keep that order.
     */
    public SearchRecordBean(long id, long categoryIdBig, long categoryIdSmall,
            String categoryTibNameBig, String categoryTibNameSmall,
            String createTime, String createTime1, String createTime2,
            String createUser, String createUserName, String focusX, String focusY,
            String idList, String imgUrl, String imgUrlId, String imgUrl_M,
            String imgUrl_S, String pid, String searchText, String sortColumns,
            String tibDescrip, String tibSort, String tibWords, String updateTime,
            String updateTime1, String updateTime2, String updateUser,
            String updateUserName, long localUpdateTime) {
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
        this.localUpdateTime = localUpdateTime;
    }
    /**
     * Leaves every string null and every number 0, for filling through the setters afterwards.
     */
    public SearchRecordBean() {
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
    /**
     * Returned as stored; nothing in this class updates it when other fields change.
     */
    public long getLocalUpdateTime() {
        return this.localUpdateTime;
    }
    /**
     * Any long is accepted; no timestamp is generated here, so callers must supply the value
     * themselves.
     */
    public void setLocalUpdateTime(long localUpdateTime) {
        this.localUpdateTime = localUpdateTime;
    }


}
