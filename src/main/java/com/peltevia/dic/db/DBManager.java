/*
 * A process-wide access point to the dictionary's greenDAO tables: words, main types, mini types
 * and search records. Every method reaches its DAO by casting the stored application context to
 * DictionaryApplication and taking its DaoSession, so that application class must be the one in
 * use. The methods cover bulk insert, delete-all, queries filtered or grouped by category, image
 * or parent, and the download flag of a category. Search history is rewritten in full on each
 * insert and is limited to 30 new entries. A download map of file name to URL is built from one
 * mini type and its words.
 */
package com.peltevia.dic.db;

import android.content.Context;
import android.database.Cursor;

import com.peltevia.dic.application.DictionaryApplication;
import com.peltevia.dic.bean.DaoSession;
import com.peltevia.dic.bean.MainTypeBean;
import com.peltevia.dic.bean.MainTypeBeanDao;
import com.peltevia.dic.bean.MiniTypeBean;
import com.peltevia.dic.bean.MiniTypeBeanDao;
import com.peltevia.dic.bean.SearchRecordBean;
import com.peltevia.dic.bean.SearchRecordBeanDao;
import com.peltevia.dic.bean.WordBean;
import com.peltevia.dic.bean.WordBeanDao;
import com.peltevia.dic.common.CommonMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DBManager {
	/**
	 * Created on the first getInstance call; the context given to later calls is ignored.
	 */
	private static DBManager mInstance;
	private Context context;
	private DBManager(Context context){
		// Keeping the application context, not the caller's, stops this long-lived singleton from
		// holding an Activity alive.
		this.context = context.getApplicationContext();
	}
	/**
	 * The outer check avoids locking once the instance exists; the inner check stops two threads
	 * that both passed the first check from each creating one.
	 */
	public static DBManager getInstance(Context context){
		if(mInstance == null){
			synchronized (DBManager.class) {
				if(mInstance == null){
					mInstance = new DBManager(context);
				}
			}
		}
		return mInstance;
	}
	
	/**
	 * insertInTx writes the whole list in one transaction, which is much faster than inserting row
	 * by row.
	 */
	public void insertWordsBeanList(List<WordBean> words){
		((DictionaryApplication)context.getApplicationContext()).getDaoSession().getWordBeanDao().insertInTx(words);
	}
	
	public void deleteAllWords(){
		((DictionaryApplication)context.getApplicationContext()).getDaoSession().getWordBeanDao().deleteAll();
	}
	
	/**
	 * The inner SELECT orders by id descending, and the outer one keeps rows of this small
	 * category that have no parent, with pid null or an empty string. It then groups by imgUrlId,
	 * so one row per image is returned, ordered by tibSort and then id. The category id is a long,
	 * so concatenating it into the SQL yields a plain number.
	 */
	public List<WordBean> queryWordsByMiniIdGroup(long categoryIdSmall){
		//去掉子图
		String sql = "SELECT * FROM ("
				+"SELECT * FROM WORD_BEAN ORDER BY " + WordBeanDao.Properties.Id.columnName + " DESC"
				+")"
				+" WHERE " + WordBeanDao.Properties.CategoryIdSmall.columnName + " = " + categoryIdSmall
				+" and ("+WordBeanDao.Properties.Pid.columnName + " IS NULL OR " + WordBeanDao.Properties.Pid.columnName + "= \"\")"
				+" GROUP BY " + WordBeanDao.Properties.ImgUrlId.columnName
				+" ORDER BY "
				+ WordBeanDao.Properties.TibSort.columnName
				+" , " + WordBeanDao.Properties.Id.columnName
				;
		Database database = ((DictionaryApplication)context.getApplicationContext()).getDaoSession().getDatabase();
		List<WordBean> list = new ArrayList<>();
		Cursor cursor = null;
		try {
			// The read runs inside a transaction that the finally block ends, whether the loop
			// finishes or throws.
			database.beginTransaction();
			cursor = database.rawQuery(sql, null);
			// When there are no rows, getCount is 0 and the loop body never runs, so an empty list
			// is returned.
			cursor.moveToFirst();
			for (int i = 0; i<cursor.getCount(); i++){
				WordBean wordBean = new WordBean();
				
				// Only these columns are copied; create, update, search and sort fields stay null,
				// and tibSort is not set although the query orders by it.
				wordBean.setId(cursor.getLong(cursor.getColumnIndex(WordBeanDao.Properties.Id.columnName)));
				wordBean.setCategoryIdBig(cursor.getLong(cursor.getColumnIndex(WordBeanDao.Properties.CategoryIdBig.columnName)));
				wordBean.setCategoryIdSmall(cursor.getLong(cursor.getColumnIndex(WordBeanDao.Properties.CategoryIdSmall.columnName)));
				wordBean.setCategoryTibNameBig(cursor.getString(cursor.getColumnIndex(WordBeanDao.Properties.CategoryTibNameBig.columnName)));
				wordBean.setCategoryTibNameSmall(cursor.getString(cursor.getColumnIndex(WordBeanDao.Properties.CategoryTibNameSmall.columnName)));
				wordBean.setFocusX(cursor.getString(cursor.getColumnIndex(WordBeanDao.Properties.FocusX.columnName)));
				wordBean.setFocusY(cursor.getString(cursor.getColumnIndex(WordBeanDao.Properties.FocusY.columnName)));
				wordBean.setImgUrl(cursor.getString(cursor.getColumnIndex(WordBeanDao.Properties.ImgUrl.columnName)));
				wordBean.setImgUrlId(cursor.getString(cursor.getColumnIndex(WordBeanDao.Properties.ImgUrlId.columnName)));
				wordBean.setImgUrl_M(cursor.getString(cursor.getColumnIndex(WordBeanDao.Properties.ImgUrl_M.columnName)));
				wordBean.setImgUrl_S(cursor.getString(cursor.getColumnIndex(WordBeanDao.Properties.ImgUrl_S.columnName)));
				wordBean.setPid(cursor.getString(cursor.getColumnIndex(WordBeanDao.Properties.Pid.columnName)));
				wordBean.setTibDescrip(cursor.getString(cursor.getColumnIndex(WordBeanDao.Properties.TibDescrip.columnName)));
				wordBean.setTibWords(cursor.getString(cursor.getColumnIndex(WordBeanDao.Properties.TibWords.columnName)));
				
				list.add(wordBean);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			// An error is only printed, and the rows read before it are still returned.
			e.printStackTrace();
		}finally {
			if(cursor != null){
				cursor.close();
			}
			// Placed in finally so the transaction ends even after an exception, after the cursor
			// is closed.
			database.endTransaction();
		}
		return list;
	}
	
	public List<WordBean> queryWordsByMiniId(long categoryIdSmall){
		// greenDAO appends this clause to its own SELECT over the word table, and the category id
		// is bound to the "?". Unlike the grouped variant, there is no parent filter and no ORDER
		// BY.
		final String sql = " WHERE "+ WordBeanDao.Properties.CategoryIdSmall.columnName + " = ?" + " GROUP BY " + WordBeanDao.Properties.ImgUrlId.columnName;
		return ((DictionaryApplication)context.getApplicationContext()).getDaoSession().getWordBeanDao().queryRawCreate(sql, categoryIdSmall).list();
	}
	
	public void insertMainTypeBeanList(List<MainTypeBean> mainTypes){
		((DictionaryApplication)context.getApplicationContext()).getDaoSession().getMainTypeBeanDao().insertInTx(mainTypes);
	}
	
	public void deleteAllMainType(){
		((DictionaryApplication)context.getApplicationContext()).getDaoSession().getMainTypeBeanDao().deleteAll();
	}
	
	public List<MainTypeBean> queryMainTypeList(){
		// Returns every main type with no ordering.
		return ((DictionaryApplication)context.getApplicationContext()).getDaoSession().getMainTypeBeanDao().queryBuilder().list();
	}
	
	public void insertMiniTypeBeanList(List<MiniTypeBean> words){
		((DictionaryApplication)context.getApplicationContext()).getDaoSession().getMiniTypeBeanDao().insertInTx(words);
	}
	
	public void deleteAllMiniType(){
		((DictionaryApplication)context.getApplicationContext()).getDaoSession().getMiniTypeBeanDao().deleteAll();
	}
	
	public List<MiniTypeBean> queryMiniTypeList(){
		QueryBuilder<MiniTypeBean> miniTypeBeanQueryBuilder = ((DictionaryApplication)context.getApplicationContext()).getDaoSession().getMiniTypeBeanDao().queryBuilder();
		//使用Id升序排序
		miniTypeBeanQueryBuilder.orderAsc(MiniTypeBeanDao.Properties.Id);
		return miniTypeBeanQueryBuilder.list();
	}
	
	public List<WordBean> queryPointListByImgId(String imgUrlId){
		QueryBuilder<WordBean> wordBeanQueryBuilder = ((DictionaryApplication)context.getApplicationContext()).getDaoSession().getWordBeanDao().queryBuilder();
		// Rows sharing tibSort are ordered by id ascending.
		wordBeanQueryBuilder.where(WordBeanDao.Properties.ImgUrlId.eq(imgUrlId)).orderAsc(WordBeanDao.Properties.TibSort, WordBeanDao.Properties.Id);
		return wordBeanQueryBuilder.list();
	}
	
	public List<WordBean> queryChildPicById(long pid){
		QueryBuilder<WordBean> wordBeanQueryBuilder = ((DictionaryApplication)context.getApplicationContext()).getDaoSession().getWordBeanDao().queryBuilder();
		// Finds the rows whose parent column equals the given id.
		wordBeanQueryBuilder.where(WordBeanDao.Properties.Pid.eq(pid));
		return wordBeanQueryBuilder.list();
	}
	
	/**
	 * The mini type with this id must exist: load returns null for a missing row, and the next
	 * call would then throw a NullPointerException. Keys are file names, so two URLs ending in the
	 * same name leave one entry, the last one put.
	 */
	public Map<String,String> queryWordBeanAndMiniTypeDownloadMap(long id){
		DaoSession daoSession = ((DictionaryApplication)context.getApplicationContext()).getDaoSession();
		MiniTypeBean miniTypeBean = daoSession.getMiniTypeBeanDao().load(id);
		QueryBuilder<WordBean> builder = daoSession.getWordBeanDao().queryBuilder();
		builder.where(WordBeanDao.Properties.CategoryIdSmall.eq(id));
		List<WordBean> list = builder.list();
		Map<String, String> map = new HashMap<>();
		// The category's own small image is added first, then each word's small and medium image.
		map.put(CommonMethod.getFileName(miniTypeBean.getImgUrl_S()), miniTypeBean.getImgUrl_S());
		for (int i = 0; i < list.size(); i++) {
			map.put(CommonMethod.getFileName(list.get(i).getImgUrl_S()), list.get(i).getImgUrl_S());
			map.put(CommonMethod.getFileName(list.get(i).getImgUrl_M()), list.get(i).getImgUrl_M());
		}
		return map;
	}
	
	public List<WordBean> queryChildPicWithCount(){
		QueryBuilder<WordBean> wordBeanQueryBuilder = ((DictionaryApplication)context.getApplicationContext()).getDaoSession().getWordBeanDao().queryBuilder();
		// Top-level rows only (pid null or empty), capped at 100, in no stated order.
		wordBeanQueryBuilder.whereOr(WordBeanDao.Properties.Pid.isNull(), WordBeanDao.Properties.Pid.eq(""));
		wordBeanQueryBuilder.limit(100);
		return wordBeanQueryBuilder.list();
	}
	
	public List<WordBean> queryWordByKeyWord(String keyword){
		// Wrapping the keyword in "%" matches it anywhere in tibWords; for example, "ab" becomes
		// "%ab%". Any "%" or "_" inside the keyword also act as wildcards.
		String word = "%"+keyword+"%";
		QueryBuilder<WordBean> wordBeanQueryBuilder = ((DictionaryApplication)context.getApplicationContext()).getDaoSession().getWordBeanDao().queryBuilder();
		wordBeanQueryBuilder.where(WordBeanDao.Properties.TibWords.like(word));
		wordBeanQueryBuilder.limit(100);
		return wordBeanQueryBuilder.list();
	}
	
	public List<SearchRecordBean> querySearchRecord(){
		QueryBuilder<SearchRecordBean> wordBeanQueryBuilder = ((DictionaryApplication)context.getApplicationContext()).getDaoSession().getSearchRecordBeanDao().queryBuilder();
		// Newest first, using the time set by insertSearchRecord.
		wordBeanQueryBuilder.orderDesc(SearchRecordBeanDao.Properties.LocalUpdateTime);
		return wordBeanQueryBuilder.list();
	}
	
	public void insertSearchRecord(SearchRecordBean searchRecord){
		// Stamped before the rebuild so this record sorts first in later reads.
		searchRecord.setLocalUpdateTime(System.currentTimeMillis());
		SearchRecordBeanDao searchRecordDao = ((DictionaryApplication)context.getApplicationContext()).getDaoSession().getSearchRecordBeanDao();
		List<SearchRecordBean> searchRecordList = searchRecordDao.queryBuilder().orderDesc(SearchRecordBeanDao.Properties.LocalUpdateTime).list();
		
		//判断数据库是否已存在记录
		boolean hasRecord = false;
		int hasRecordIndex = 0;
		for (int i = 0; i < searchRecordList.size(); i++) {
			// Records are matched by id; if several matched, the last match found is the one
			// replaced.
			if(searchRecordList.get(i).getId() == searchRecord.getId()){
				hasRecord = true;
				hasRecordIndex = i;
			}
		}
		// A repeat search is moved to the front, so the list size does not change and no trimming
		// is needed.
		if(hasRecord){
			searchRecordList.remove(hasRecordIndex);
			searchRecordList.add(0, searchRecord);
		}else{
			searchRecordList.add(0, searchRecord);
			// Example: 30 stored plus 1 new gives 31, and the last loaded (oldest) entry is dropped
			// to keep 30.
			if(searchRecordList.size() > 30){
				searchRecordList = searchRecordList.subList(0, 30);
			}
		}
		// The whole table is cleared and rewritten from the list. Deleting first keeps the stored
		// ids from clashing with the rows inserted next.
		searchRecordDao.deleteAll();
		searchRecordDao.insertInTx(searchRecordList);
	}
	
	/**
	 * Loads the category by id, sets its download flag and writes it back; a missing id makes load
	 * return null and the setter then throws.
	 */
	public void updateMiniBeanDownloadStateById(long id,int down){
		MiniTypeBeanDao miniTypeBeanDao = ((DictionaryApplication)context.getApplicationContext()).getDaoSession().getMiniTypeBeanDao();
		MiniTypeBean miniTypeBean = miniTypeBeanDao.load(id);
		miniTypeBean.setIsDownLoad(down);
		miniTypeBeanDao.update(miniTypeBean);
	}
	
	/**
	 * Same load, set and update steps as the mini type method, with the same failure on an unknown
	 * id.
	 */
	public void updateMainTypeDownloadStateByID(long id, int down){
		MainTypeBeanDao mainTypeBeanDao = ((DictionaryApplication)context.getApplicationContext()).getDaoSession().getMainTypeBeanDao();
		MainTypeBean mainTypeBean = mainTypeBeanDao.load(id);
		mainTypeBean.setIsDownLoad(down);
		mainTypeBeanDao.update(mainTypeBean);
	}
	
	/**
	 * Returns null when no word has this id.
	 */
	public WordBean queryWordById(long id){
		WordBeanDao dao = ((DictionaryApplication)context.getApplicationContext()).getDaoSession().getWordBeanDao();
		return dao.load(id);
	}
}
