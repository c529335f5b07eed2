/*
 * Lets the user search words: while the input is empty the list shows past search records from
 * DBManager, and once it holds text the list shows words matching it. Both adapters share one
 * RecyclerView and are swapped in by refreshRecordList and refreshList. A tap on either list goes
 * to chooseToJumpDetail, which stores the entry as a search record and then either opens
 * WordsDetailActivity or, when this screen was opened from a detail screen, returns the choice as
 * the result.
 */
package com.peltevia.dic.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.peltevia.dic.R;
import com.peltevia.dic.activity.base.BaseActivity;
import com.peltevia.dic.adapter.RecordAdapter;
import com.peltevia.dic.adapter.SearchAdapter;
import com.peltevia.dic.application.DictionaryApplication;
import com.peltevia.dic.bean.SearchRecordBean;
import com.peltevia.dic.bean.WordBean;
import com.peltevia.dic.common.ClassReflection;
import com.peltevia.dic.db.DBManager;
import com.peltevia.dic.sharedpre.SharedPreferencesHelper;

import java.util.List;

public class SearchActivity extends BaseActivity {
    private EditText keyWordInputEt;
    private List<WordBean> wordBeanList;
    private List<SearchRecordBean> searchRecordBeanList;
    private SearchAdapter searchAdapter;
    private RecordAdapter recordAdapter;
    private RecyclerView searchLv;
    private ImageView backBtn;
    /**
     * Makes the first onResume skip the record reload that init has just done.
     */
    private boolean isFirstStart;
    /**
     * Read from the isFromDetail extra; chooses between returning a result and starting a new
     * detail screen.
     */
    private boolean isFromDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeVh();
        setContentView(R.layout.activity_search);
        init();
    }

    private void init() {
        isFirstStart = true;
        isFromDetail = getIntent().getBooleanExtra("isFromDetail", false);
        searchRecordBeanList = DBManager.getInstance(this).querySearchRecord();
        recordAdapter = new RecordAdapter(this, searchRecordBeanList);
        recordAdapter.setOnItemClickLitener(new RecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseToJumpDetail(position, true);
            }
        });
        searchLv = (RecyclerView) findViewById(R.id.as_lv);
        backBtn = (ImageView) findViewById(R.id.as_back_iv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        searchLv.setLayoutManager(linearLayoutManager);
        searchLv.setAdapter(recordAdapter);
        keyWordInputEt = (EditText) findViewById(R.id.as_sv);
        keyWordInputEt.setHint(((DictionaryApplication) getApplicationContext()).getLanWord("lb0003"));

        // Language type 2 uses the application's font face at 24 sp; other types keep the default
        // face at 17 sp.
        if (SharedPreferencesHelper.getLanType(SearchActivity.this) == 2) {
            Typeface typeface = ((DictionaryApplication) getApplicationContext()).getFontFace();
            keyWordInputEt.setTextSize(24);
            keyWordInputEt.setTypeface(typeface);
        } else {
            keyWordInputEt.setTextSize(17);
        }

        keyWordInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Called on every edit, so each keystroke runs a database query for the current
                // text.
                changeList(editable.toString());
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Empty input is handled inside isHaveInput, which switches the list back to search records.
     */
    private void changeList(String keyWord) {
        if (isHaveInput(keyWord)) {
            wordBeanList = DBManager.getInstance(this).queryWordByKeyWord(keyWord);
            refreshList();
        }
    }

    /**
     * Also refreshes: for an empty string it reloads search records and shows them before
     * returning false. Only an empty string counts as empty, so text of a single space is
     * searched.
     */
    private boolean isHaveInput(String keyWord) {
        if (keyWord.equals("")) {
            searchRecordBeanList = DBManager.getInstance(this).querySearchRecord();
            refreshRecordList();
            return false;
        } else {
            return true;
        }
    }

    private void refreshList() {
        // The adapter and its click listener are created once; later searches only swap its word
        // list.
        if (searchAdapter == null) {
            searchAdapter = new SearchAdapter(this, wordBeanList);
            searchClickInit();
        } else {
            searchAdapter.setWordBeanList(wordBeanList);
        }
        // setAdapter runs each time because the RecyclerView may currently be showing the record
        // adapter.
        searchLv.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();
    }

    private void refreshRecordList() {
        recordAdapter.setSearchRecordBeans(searchRecordBeanList);
        searchLv.setAdapter(recordAdapter);
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        changeVh();
        if (isFirstStart) {
            isFirstStart = false;
        } else {
            // Back from another screen with an empty box, records are reloaded so a just-chosen
            // entry shows up; with text in the box nothing is refreshed.
            isHaveInput(keyWordInputEt.getText().toString());
        }
    }

    private void searchClickInit() {
        searchAdapter.setOnItemClickLitener(new SearchAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseToJumpDetail(position, false);
            }
        });
    }

    /**
     * position indexes whichever list was showing: searchRecordBeanList for records, wordBeanList
     * for search results.
     */
    private void chooseToJumpDetail(int position, boolean isSearchRecord) {
        Intent intent = new Intent(SearchActivity.this, WordsDetailActivity.class);
        long miniTypeId;
        if (isSearchRecord) {
            // The record goes through ClassReflection.reflectionAttr into a fresh WordBean; if
            // that throws, the trace is printed and the bean is still sent.
            WordBean wordBean = new WordBean();
            try {
                ClassReflection.reflectionAttr(searchRecordBeanList.get(position), wordBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("chooseInfo", wordBean);

            // The chosen record is inserted again into search history; for a search result the
            // converted SearchRecordBean is inserted instead.
            DBManager.getInstance(this).insertSearchRecord(searchRecordBeanList.get(position));
            miniTypeId = searchRecordBeanList.get(position).getCategoryIdSmall();
        } else {
            SearchRecordBean searchRecordBean = new SearchRecordBean();
            try {
                ClassReflection.reflectionAttr(wordBeanList.get(position), searchRecordBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("chooseInfo", wordBeanList.get(position));

            DBManager.getInstance(this).insertSearchRecord(searchRecordBean);
            miniTypeId = wordBeanList.get(position).getCategoryIdSmall();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("miniTypeId", miniTypeId);
        intent.putExtra("fromSearch", true);
        // Opened from a detail screen, the intent is returned as the result instead of started;
        // finish runs in both cases.
        if (isFromDetail) {
            setResult(RESULT_OK, intent);
        } else {
            startActivity(intent);
        }
        finish();
    }
}
