/*
 * Shows one group of dictionary images, picked by the "miniTypeId" intent extra, as a thumbnail
 * list, a large main image and a text line for the current selection. initData loads the group
 * from DBManager and builds the list; the main image loads on window focus or on a thumbnail tap,
 * and once it loads, showPicPoint overlays tappable markers read for that image. A marker that has
 * child pictures opens a PopupWindow, and showPicPointPop places the child markers on the popup
 * image. The flags isFromSearch, isSearchPop and isFirstStart, with chooseBean, carry the wanted
 * selection across these async image callbacks. A search result re-enters initData through the
 * Handler, and position, intent and chosen marker survive rotation via
 * onRetainNonConfigurationInstance.
 */
package com.peltevia.dic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltevia.dic.R;
import com.peltevia.dic.activity.base.BaseTitleDetailBarActivity;
import com.peltevia.dic.adapter.WordsDetailAdapter;
import com.peltevia.dic.application.DictionaryApplication;
import com.peltevia.dic.bean.DetailSaveStateBean;
import com.peltevia.dic.bean.WordBean;
import com.peltevia.dic.common.CommonMethod;
import com.peltevia.dic.db.DBManager;
import com.peltevia.dic.event.SwitchVhEvent;
import com.peltevia.dic.file.FileConstants;
import com.peltevia.dic.sharedpre.SharedPreferencesHelper;
import com.peltevia.dic.view.SpaceItemDecoration;
import com.peltevia.dic.view.SpaceItemDecorationLand;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WordsDetailActivity extends BaseTitleDetailBarActivity implements View.OnClickListener, View.OnTouchListener {

    private ImageView mainIv;
    private TextView selfTv;
    private RecyclerView recyclerView;
    private RelativeLayout customDrawLayout;
    private LinearLayoutManager layoutManager;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private WordsDetailAdapter adapter;
    /**
     * Description of the current word, refreshed by isShowMoreBtn and copied into the "more" panel
     * when moreInfoBtn opens it.
     */
    private String tibDescrip;
    /**
     * Words of the group, one per thumbnail; nowPosition indexes this list.
     */
    private List<WordBean> showWordBeanList;
    /**
     * Group id from the intent; the default -1 means it was missing and the activity closes.
     */
    private long miniTypeId;
    /**
     * Marker overlay on the main image, rebuilt on each image load and removed before another
     * thumbnail or a search result is shown.
     */
    private RelativeLayout pointLayout;
    /**
     * Marker overlay on the popup image, emptied and dropped when the popup is dismissed.
     */
    private RelativeLayout popPointLayout;
    private RelativeLayout morePopLayout;
    private PopupWindow popupWindow;
    /**
     * Intent whose extras drive initData; replaced by the search result intent or by the one
     * retained across rotation.
     */
    private Intent mIntent;
    private int nowPosition;
    /**
     * Marker word to select once markers are drawn; null lets the first marker be highlighted by
     * default.
     */
    private WordBean chooseBean;
    //标记是否是横竖转换,搜索
    private boolean isChangeOrientation, isFromSearch, isSearchPop, isFirstStart, isMoreShow;
    private static final int REQUEST_CODE_SEARCH = 2;
    /**
     * Word picked in search; when it has a parent id, its marker is auto-selected inside the
     * popup.
     */
    private WordBean searchBean;
    /**
     * Text of the last tapped main-image marker, put back into selfTv when the popup closes; reset
     * to empty on a thumbnail tap.
     */
    private String saveTib;
    //More按钮
    private TextView moreInfoBtn, moreTv;

    private LinearLayout mainLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept before the orientation check, so a screen recreated by changeVh's request still
        // gets the intent through onRetainNonConfigurationInstance.
        mIntent = getIntent();
        // A true result from changeVh ends onCreate before any layout or view is set up.
        if (changeVh())
            return;

        setContentLayout(R.layout.activity_words_detail);

        initView();

        nowPosition = 0;
        isChangeOrientation = false;

        // After rotation the retained object brings back the position, the intent and the chosen
        // marker.
        if (getLastNonConfigurationInstance() != null) {
            isChangeOrientation = true;
            DetailSaveStateBean saveBean = (DetailSaveStateBean) getLastNonConfigurationInstance();
            nowPosition = saveBean.getPosition();
            mIntent = saveBean.getIntent();
            chooseBean = saveBean.getWordBean();
        }

        initData();
    }

    private void initView() {
        isMoreShow = false;
        searchBtn.setVisibility(View.VISIBLE);
        setBtn.setVisibility(View.VISIBLE);

        mainIv = (ImageView) findViewById(R.id.awd_main_iv);
        recyclerView = (RecyclerView) findViewById(R.id.awd_rv);
        selfTv = (TextView) findViewById(R.id.awd_self_tv);
        selfTv.setTypeface(((DictionaryApplication) getApplication()).getFontFace());
        customDrawLayout = (RelativeLayout) findViewById(R.id.awd_custom_draw_layout);
        moreInfoBtn = (TextView) findViewById(R.id.awd_more_info_btn);
        morePopLayout = (RelativeLayout) findViewById(R.id.awd_pop_more_layout);

        mainLayout = (LinearLayout) findViewById(R.id.abtb_main_layout);
        // Touching the main layout or the text closes the description panel through onTouch.
        mainLayout.setOnTouchListener(this);
        selfTv.setOnTouchListener(this);


        moreTv = (TextView) findViewById(R.id.mip_tv);
        moreTv.setTypeface(((DictionaryApplication) getApplication()).getFontFace());

        // Toggles the description panel; its text comes from tibDescrip, which isShowMoreBtn keeps
        // in step with nowPosition.
        moreInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMoreShow) {
                    morePopLayout.setVisibility(View.GONE);
                    isMoreShow = false;

                } else {
                    moreTv.setText(tibDescrip);
                    morePopLayout.setVisibility(View.VISIBLE);
                    isMoreShow = true;
                }
            }
        });

        // With the panel open the search button only closes it; otherwise SearchActivity opens and
        // its answer comes back in onActivityResult.
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMoreShow) {
                    morePopLayout.setVisibility(View.GONE);
                    isMoreShow = false;
                } else {
                    Intent toIntent = new Intent(WordsDetailActivity.this, SearchActivity.class);
                    toIntent.putExtra("isFromDetail", true);
                    startActivityForResult(toIntent, REQUEST_CODE_SEARCH);
                }
            }
        });
    }

    /**
     * Does not load the main image itself; setting isFirstStart lets the next window focus gain
     * call showMainImg.
     */
    private void initData() {
        isFirstStart = true;
        try {
            miniTypeId = mIntent.getLongExtra("miniTypeId", -1);
            if (miniTypeId == -1) {
                finish();
                return;
            }
        } catch (Exception e) {
            finish();
            return;
        }
        // After rotation the search selection is not replayed; the retained chooseBean picks the
        // marker through the isFirstStart path instead.
        isFromSearch = mIntent.getBooleanExtra("fromSearch", false);
        if (isChangeOrientation) {
            isFromSearch = false;
        }

        imageLoader = ImageLoader.getInstance();
        options = CommonMethod.getImageOptions(false, true);
        layoutManager = new LinearLayoutManager(this);

        // An empty group closes the activity; otherwise the first word supplies the title and the
        // initial text.
        showWordBeanList = DBManager.getInstance(this).queryWordsByMiniIdGroup(miniTypeId);
        if (showWordBeanList.size() <= 0) {
            finish();
            return;
        }

        setMainTitle(showWordBeanList.get(0).getCategoryTibNameBig() + " " + showWordBeanList.get(0).getCategoryTibNameSmall(), 2);

        selfTv.setText(showWordBeanList.get(0).getTibWords());

        adapter = new WordsDetailAdapter(this, showWordBeanList);
        // A tap while the panel is open only closes it. Otherwise chooseBean and saveTib are
        // cleared so the new image defaults to its first marker, and the old overlay is removed
        // before the new image loads.
        adapter.setOnItemClickLitener((view, position) -> {
            if (isMoreShow) {
                morePopLayout.setVisibility(View.GONE);
                isMoreShow = false;
                return;
            }

            chooseBean = null;
            saveTib = "";
            nowPosition = position;
            isShowMoreBtn();
            selfTv.setText(showWordBeanList.get(nowPosition).getTibWords());
            if (pointLayout != null) {
                pointLayout.removeAllViews();
                customDrawLayout.removeView(pointLayout);
                pointLayout = null;
            }

            showMainImg();


        });

        // Orientation and spacing are set before the adapter is attached.
        reviewonScreenChanged(getResources().getConfiguration());//初始化

        recyclerView.setAdapter(adapter);
        // nowPosition is 0 on a normal start and the retained index after rotation.
        recyclerView.scrollToPosition(nowPosition);
    }

    /**
     * Prefers an already downloaded copy in the category folder and falls back to the remote URL.
     */
    private void showMainImg() {
        String imgName = CommonMethod.getFileName(showWordBeanList.get(nowPosition).getImgUrl_M());
        File file = CommonMethod.getAlreadyDownloadFile(this, showWordBeanList.get(nowPosition).getCategoryIdSmall(), imgName);
        String finUrl = showWordBeanList.get(nowPosition).getImgUrl_M();
        if (file.exists())
            finUrl = "file://" + file.getAbsolutePath();


        imageLoader.displayImage(finUrl, mainIv, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Clearing the flags stops a failed load from leaving a search selection pending.
                isFromSearch = false;
                isFirstStart = false;
                isSearchPop = false;
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                String fileName = CommonMethod.getFileName(imageUri);
                // Saves the loaded bitmap under the external files folder, ALL_DATA_FOLDER and the
                // small category id, then measures the displayed image so markers match its scaled
                // size.
                CommonMethod.saveBitMap(getExternalFilesDir(null).getAbsolutePath() + FileConstants.ALL_DATA_FOLDER + "/" + showWordBeanList.get(nowPosition).getCategoryIdSmall(), fileName, loadedImage);
                int[] size = getImgDisplaySize((ImageView) view);
                showPicPoint(size[0], size[1]);
                // When the search target sits inside a popup, isFromSearch stays set so the popup
                // can auto-select it; the popup's own completion clears it.
                if (!isSearchPop)
                    isFromSearch = false;
                isFirstStart = false;
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Builds the overlay for the current image from its point list; nothing is added when the list
     * is empty.
     */
    private void showPicPoint(int width, int height) {
        final List<WordBean> pointList = DBManager.getInstance(this).queryPointListByImgId(showWordBeanList.get(nowPosition).getImgUrlId());
        if (pointList.size() < 1)
            return;

        pointLayout = new RelativeLayout(this);
        // The overlay is 20 dip wider and taller than the image and centered, leaving 10 dip on
        // each side so markers at the image edge still fit.
        RelativeLayout.LayoutParams pointLayoutPm = new RelativeLayout.LayoutParams(CommonMethod.dip2px(this, 20) + width, CommonMethod.dip2px(this, 20) + height);
        pointLayoutPm.addRule(RelativeLayout.CENTER_IN_PARENT);
        pointLayout.setLayoutParams(pointLayoutPm);
        pointLayout.setBackgroundColor(Color.TRANSPARENT);
        customDrawLayout.addView(pointLayout);
        boolean errorFor = false;
        for (int i = 0; i < pointList.size(); i++) {
            WordBean bean = pointList.get(i);
            double doubleX = 0, doubleY = 0;
            try {
                doubleX = Double.parseDouble(bean.getFocusX());
                doubleY = Double.parseDouble(bean.getFocusY());
            } catch (Exception e) {
                doubleX = 0;
                doubleY = 0;
            }
            // Both coordinates at most 1, which includes the 0,0 set on a parse failure, count as
            // unusable: no marker is drawn and only the text is shown, with errorFor set.
            boolean isNorma = (doubleX <= 1 && doubleY <= 1);
            if (bean.getFocusX() != null && bean.getFocusY() != null && !bean.getFocusX().equals("") && !bean.getFocusY().equals("") && !isNorma) {
                // Coordinates are on a 0 to 1000 scale. With width 600, focusX "500" and d =
                // dip2px(this, 10), x is 300 − d (rounded) and the left margin is x + d = 300, so
                // the 2d-wide marker's center lies 300 px into the image, which begins d inside
                // the overlay.
                int x = (int) ((doubleX / 1000.0) * width - CommonMethod.dip2px(this, 10) + 0.5);
                int y = (int) ((doubleY / 1000.0) * height - CommonMethod.dip2px(this, 10) + 0.5);
                RelativeLayout.LayoutParams picPointPm = new RelativeLayout.LayoutParams(CommonMethod.dip2px(this, 20), CommonMethod.dip2px(this, 20));
                picPointPm.setMargins(x + CommonMethod.dip2px(this, 10), y + CommonMethod.dip2px(this, 10), 0, 0);

                final ImageView picPoint = new ImageView(this);
                picPoint.setLayoutParams(picPointPm);
                picPoint.setImageResource(R.drawable.pic_olay_normal_bg);
                picPoint.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The tag holds this point's index in pointList for the click handler.
                picPoint.setTag(i);
                picPoint.setPadding(CommonMethod.dip2px(this, 6), CommonMethod.dip2px(this, 6), CommonMethod.dip2px(this, 6), CommonMethod.dip2px(this, 6));
                picPoint.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // An open description panel swallows the tap and is only closed.
                        if (isMoreShow) {
                            morePopLayout.setVisibility(View.GONE);
                            isMoreShow = false;
                            return;
                        }

                        int position = (int) v.getTag();
                        chooseBean = pointList.get(position);

                        // Child pictures of the tapped point decide between showing its text and
                        // opening a popup.
                        List<WordBean> childPicList = DBManager.getInstance(WordsDetailActivity.this).queryChildPicById(chooseBean.getId());

                        // Every overlay child is a marker ImageView, so all are reset to normal
                        // before the tapped one is highlighted.
                        for (int i = 0; i < pointLayout.getChildCount(); i++) {
                            ImageView iv = (ImageView) pointLayout.getChildAt(i);
                            iv.setImageResource(R.drawable.pic_olay_normal_bg);
                        }

                        ((ImageView) v).setImageResource(R.drawable.pic_olay_choosed_bg);
                        saveTib = pointList.get(position).getTibWords();
                        if (childPicList.size() < 1) {
                            selfTv.setText(saveTib);
                        } else {
                            // The popup shows the first child's image, and the text switches to
                            // the first child's word.
                            initPopWindow(v, childPicList.get(0).getImgUrl_M(), childPicList.get(0).getCategoryIdSmall(), childPicList);
                            selfTv.setText(childPicList.get(0).getTibWords());

                        }

                    }
                });

                pointLayout.addView(picPoint);
                // During a search replay the marker matching chooseBean, set in
                // onWindowFocusChanged, is clicked; otherwise a retained or earlier choice is
                // clicked. performClick runs the listener above at once and may open the popup.
                if (isFromSearch) {
                    if (bean.getId() == chooseBean.getId())
                        picPoint.performClick();
                } else if (chooseBean != null && bean.getId() == chooseBean.getId()) {
                    picPoint.performClick();
                }

            } else {
                selfTv.setText(bean.getTibWords());
                errorFor = true;
            }

        }

        // Only when every point produced a marker and nothing was chosen does the first marker get
        // the highlight.
        if (!errorFor && !isFromSearch && chooseBean == null) {
            ((ImageView) pointLayout.getChildAt(0)).setImageResource(R.drawable.pic_olay_choosed_bg);
        }
    }

    /**
     * Same placement arithmetic as showPicPoint, applied to the popup image inside clickArea.
     * Tapping a child marker only moves the highlight and changes the text; it opens nothing
     * further.
     */
    private void showPicPointPop(int width, int height, RelativeLayout clickArea, List<WordBean> childPicList) {
        if (childPicList.size() < 1)
            return;

        RelativeLayout.LayoutParams pointLayoutPm = new RelativeLayout.LayoutParams(CommonMethod.dip2px(this, 20) + width, CommonMethod.dip2px(this, 20) + height);
        pointLayoutPm.addRule(RelativeLayout.CENTER_IN_PARENT);
        popPointLayout = new RelativeLayout(this);
        popPointLayout.setLayoutParams(pointLayoutPm);
        popPointLayout.setBackgroundColor(Color.TRANSPARENT);
        clickArea.addView(popPointLayout);
        boolean errorFor = false;
        for (int i = 0; i < childPicList.size(); i++) {
            WordBean bean = childPicList.get(i);
            double doubleX = 0, doubleY = 0;
            try {
                doubleX = Double.parseDouble(bean.getFocusX());
                doubleY = Double.parseDouble(bean.getFocusY());
            } catch (Exception e) {
                doubleX = 0;
                doubleY = 0;
            }
            boolean isNorma = (doubleX <= 1 && doubleY <= 1);
            if (bean.getFocusX() != null && bean.getFocusY() != null && !bean.getFocusX().equals("") && !bean.getFocusY().equals("") && !isNorma) {
                int x = (int) ((doubleX / 1000.0) * width - CommonMethod.dip2px(this, 10) + 0.5);
                int y = (int) ((doubleY / 1000.0) * height - CommonMethod.dip2px(this, 10) + 0.5);
                RelativeLayout.LayoutParams picPointPm = new RelativeLayout.LayoutParams(CommonMethod.dip2px(this, 20), CommonMethod.dip2px(this, 20));
                picPointPm.setMargins(x + CommonMethod.dip2px(this, 10), y + CommonMethod.dip2px(this, 10), 0, 0);

                ImageView picPoint = new ImageView(this);
                picPoint.setLayoutParams(picPointPm);
                picPoint.setImageResource(R.drawable.pic_olay_normal_bg);
                picPoint.setScaleType(ImageView.ScaleType.FIT_CENTER);
                picPoint.setTag(i);
                picPoint.setPadding(CommonMethod.dip2px(this, 6), CommonMethod.dip2px(this, 6), CommonMethod.dip2px(this, 6), CommonMethod.dip2px(this, 6));
                picPoint.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        int position = (int) v.getTag();

                        for (int i = 0; i < popPointLayout.getChildCount(); i++) {
                            ImageView iv = (ImageView) popPointLayout.getChildAt(i);
                            iv.setImageResource(R.drawable.pic_olay_normal_bg);
                        }

                        ((ImageView) v).setImageResource(R.drawable.pic_olay_choosed_bg);

                        selfTv.setText(childPicList.get(position).getTibWords());

                    }
                });

                popPointLayout.addView(picPoint);
                // Auto-clicks the child matching searchBean only when the search target is known
                // to be inside this popup.
                if (isFromSearch) {
                    if (isSearchPop && bean.getId() == searchBean.getId())
                        picPoint.performClick();
                }
            } else {
                selfTv.setText(bean.getTibWords());
                errorFor = true;
            }
        }
        // Child 0 is highlighted by default, unless a search marker was auto-selected instead.
        if (!errorFor && !isFromSearch) {
            ((ImageView) popPointLayout.getChildAt(0)).setImageResource(R.drawable.pic_olay_choosed_bg);
        }
    }

    /**
     * Loads the main image when focus is gained. For a search, an empty pid means the found word
     * is itself a marker on a main image; otherwise its parent, read by parsing pid as a long, is
     * the marker and the word lies in that marker's popup.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (isFromSearch) {
                searchBean = (WordBean) mIntent.getSerializableExtra("chooseInfo");
                if (searchBean.getPid().equals("")) {
                    chooseBean = searchBean;
                    isSearchPop = false;
                } else {
                    chooseBean = DBManager.getInstance(this).queryWordById(Long.parseLong(searchBean.getPid()));
                    isSearchPop = true;
                }

                // Scrolls to and loads each list entry whose image id equals chooseBean's.
                for (int i = 0; i < showWordBeanList.size(); i++) {
                    if (chooseBean.getImgUrlId().equals(showWordBeanList.get(i).getImgUrlId())) {
                        layoutManager.scrollToPosition(i);
                        nowPosition = i;
                        showMainImg();
                    }
                }

            } else {
                if (isFirstStart) {
                    isFirstStart = false;
                    showMainImg();
                }
            }

        }
        // Runs on every focus change, so the description button also matches the first image after
        // initData.
        isShowMoreBtn();
    }

    private void reviewonScreenChanged(Configuration newConfig) {
        // Landscape lists the images vertically and portrait lists them horizontally. initData runs
        // again after a search, so the spacing added by an earlier call is removed first.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.addItemDecoration(new SpaceItemDecorationLand(10));
            recyclerView.setLayoutManager(layoutManager);
        } else {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.addItemDecoration(new SpaceItemDecoration(10));
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Any popup already showing is dismissed first. The vertical offset is -65 dip, or -33 dip on
     * API 25. The saved landscape preference gives a square of 0.9 × the main image height with
     * the offset on x; otherwise 0.9 of the width by 0.9 of the height with the offset on y.
     */
    private void initPopWindow(final View v, String imgUrl, long categoryId, List<WordBean> childPicList) {
        View popView = LayoutInflater.from(this).inflate(R.layout.detail_popwindow, null);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        int verticalOff = -CommonMethod.dip2px(this, 65);
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1){
            verticalOff = -CommonMethod.dip2px(this, 33);
        }
        if (SharedPreferencesHelper.getScreenOrientation(this) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            popupWindow = new PopupWindow(popView, (int) (mainIv.getHeight() * 0.9), (int) (mainIv.getHeight() * 0.9), true);
            popupWindow.showAtLocation(customDrawLayout, Gravity.CENTER, verticalOff, 0);

        } else {
            popupWindow = new PopupWindow(popView, (int) (mainIv.getWidth() * 0.9), (int) (mainIv.getHeight() * 0.9), true);
            popupWindow.showAtLocation(customDrawLayout, Gravity.CENTER, 0, verticalOff);
        }

        popupWindow.setOutsideTouchable(true);
        // On dismiss the popup markers are dropped and the tapped parent marker's text comes back
        // from saveTib.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popPointLayout != null) {
                    popPointLayout.removeAllViews();
                    popPointLayout = null;
                }
                if (saveTib != null && !saveTib.equals(""))
                    selfTv.setText(saveTib);
            }
        });


        final RelativeLayout clickArea = (RelativeLayout) popView.findViewById(R.id.dp_click_area);
        final ImageView imageView = (ImageView) popView.findViewById(R.id.dp_iv);

        File file = CommonMethod.getAlreadyDownloadFile(this, categoryId, CommonMethod.getFileName(imgUrl));
        final String urlFinal;
        if (file.exists()) {
            urlFinal = "file://" + file.getAbsolutePath();
        } else
            urlFinal = imgUrl;

        // Loading is posted to a later main-thread message, after showAtLocation has added the
        // popup view.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                ImageLoader.getInstance().displayImage(urlFinal, imageView, options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        isFromSearch = false;
                        isSearchPop = false;
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        String fileName = CommonMethod.getFileName(imageUri);
                        CommonMethod.saveBitMap(getExternalFilesDir(null).getAbsolutePath() + FileConstants.ALL_DATA_FOLDER + "/" + categoryId, fileName, loadedImage);
                        int[] size = getImgDisplaySize((ImageView) view);
                        showPicPointPop(size[0], size[1], clickArea, childPicList);
                        // Ends a search replay that reached the popup; the main image path left
                        // isFromSearch set for this case.
                        if (isSearchPop)
                            isFromSearch = false;
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
        });

    }


    @Override
    public Object onRetainNonConfigurationInstance() {
        // Keeps the intent, the index and any chosen marker so onCreate can restore them after
        // rotation.
        DetailSaveStateBean saveBean = new DetailSaveStateBean();
        saveBean.setIntent(mIntent);
        saveBean.setPosition(nowPosition);
        if (chooseBean != null)
            saveBean.setWordBean(chooseBean);
        return saveBean;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Label text comes from the application's language table; language type 2 uses the app
            // font at size 24, and any other type uses the default typeface at size 15.
            moreInfoBtn.setText(((DictionaryApplication) getApplication()).getLanWord("lb0048"));
            if (SharedPreferencesHelper.getLanType(this) == 2) {
                moreInfoBtn.setTextSize(24);
                moreInfoBtn.setTypeface(((DictionaryApplication) getApplication()).getFontFace());
            } else {
                moreInfoBtn.setTextSize(15);
                moreInfoBtn.setTypeface(null);
            }
        } catch (Exception e) {
        }

        changeVh();
    }

    /**
     * Displayed size is the drawable bounds times the scale entries of the image matrix (index 0
     * for x, 4 for y). An 800×600 drawable at scale 0.75 gives 600×450; with no drawable the
     * result is 0,0.
     */
    private int[] getImgDisplaySize(ImageView imageView) {
        int width = 0, height = 0;
        int[] result = new int[2];
        Drawable mDrawable = imageView.getDrawable();
        if (mDrawable != null) {
            int intrinsicWidth = mDrawable.getBounds().width();
            int intrinsicHeight = mDrawable.getBounds().height();
            Matrix matrix = imageView.getImageMatrix();
            float[] values = new float[10];
            matrix.getValues(values);
            float widthScale = values[0];
            float heightScale = values[4];
            width = (int) (intrinsicWidth * widthScale);
            height = (int) (intrinsicHeight * heightScale);
        }

        result[0] = width;
        result[1] = height;
        return result;
    }

    //隐藏更多info按钮
    private void isShowMoreBtn() {
        // onWindowFocusChanged calls this even when initData never set the list or the views were
        // never created.
        if (showWordBeanList == null || moreInfoBtn == null)
            return;

        tibDescrip = showWordBeanList.get(nowPosition).getTibDescrip();
        if (tibDescrip == null || tibDescrip.equals("")) {
            moreInfoBtn.setVisibility(View.GONE);
        } else {
            moreInfoBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * EventBus subscriber that re-applies changeVh whenever a SwitchVhEvent is posted.
     */
    @Subscribe
    public void onEventMainThread(SwitchVhEvent event) {
        changeVh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so registration is guarded; the
        // matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // A click routed here while the description panel is open only closes it; otherwise the
        // base class handles it.
        if (isMoreShow) {
            morePopLayout.setVisibility(View.GONE);
            isMoreShow = false;
        } else
            super.onClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes the touch only on ACTION_DOWN with the panel open; every other touch passes
        // through.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isMoreShow) {
            morePopLayout.setVisibility(View.GONE);
            isMoreShow = false;
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_SEARCH:
                if (resultCode == RESULT_OK && data != null) {
                    // The result intent is posted to the handler, so initData reruns on a later
                    // main-thread message.
                    Message msg = handler.obtainMessage();
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A search result is not a rotation. The old markers are removed, the intent is
            // replaced, and initData rebuilds the list from the new extras such as fromSearch and
            // chooseInfo.
            isChangeOrientation = false;
            if (pointLayout != null) {
                pointLayout.removeAllViews();
                customDrawLayout.removeView(pointLayout);
                pointLayout = null;
            }
            mIntent = (Intent) msg.obj;
            initData();
        }
    };
}
