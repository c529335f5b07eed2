/*
 * Shows the dictionary's main menu: three top-level category tabs, each with an image and a label,
 * above a list of the sub categories of the selected tab. Tapping a sub category opens
 * WordsDetailActivity for it. Category lists come from DBManager in init and onResume, or are
 * carried across a rotation through onRetainNonConfigurationInstance and read back in init.
 * onResume posts GET_MINI_TYPE_SUCCESS to the handler, which selects tab 0; tab taps in onClick
 * and orientation changes then go through showMiniType and reviewonScreenChanged. Two back presses
 * within one second end the process.
 */
package com.peltevia.dic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.peltevia.dic.R;
import com.peltevia.dic.activity.base.BaseActivity;
import com.peltevia.dic.adapter.MainMenuBottomAdapter;
import com.peltevia.dic.application.DictionaryApplication;
import com.peltevia.dic.bean.MainClassCacheViewBean;
import com.peltevia.dic.bean.MainTypeBean;
import com.peltevia.dic.bean.MiniTypeBean;
import com.peltevia.dic.common.CommonMethod;
import com.peltevia.dic.db.DBManager;
import com.peltevia.dic.event.SwitchVhEvent;
import com.peltevia.dic.sharedpre.SharedPreferencesHelper;
import com.peltevia.dic.view.SpaceItemDecoration;
import com.peltevia.dic.view.SpaceItemDecorationLand;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainMenuActivity extends BaseActivity implements View.OnClickListener {
    // 菜单界面数据缓存
    private Map<String, List> historyData;

    /**
     * Message codes for handler: build the sub category list for tab 0, and close the progress
     * dialog opened in init.
     */
    private static final int GET_MINI_TYPE_SUCCESS = 1;
    private static final int CANCEL_DIALOG = 2;
    /**
     * Keys of the map built in onRetainNonConfigurationInstance and read back in init.
     */
    private static final String SAVE_MINI_TYPE_KEY = "SAVE_MINI_TYPE_KEY";
    private static final String SAVE_MAIN_TYPE_KEY = "SAVE_MAIN_TYPE_KEY";

    /**
     * One instance serves the bottom list for its whole life; reviewonScreenChanged flips its
     * orientation instead of creating a new one.
     */
    private LinearLayoutManager layoutManager;
    private DisplayImageOptions options;

    private ImageView typeIv1, typeIv2, typeIv3, searchBtn, setBtn, switchVHBtn;

    private TextView typeTv1, typeTv2, typeTv3;

    private List<MainTypeBean> mainTypeBeanList;
    private List<MiniTypeBean> miniTypeBeanList;
    private List<MiniTypeBean> showMiniTypeList;

    private MainMenuBottomAdapter mainMenuBottomAdapter;
    private RecyclerView bottomListView;

    /**
     * Index, 0 to 2, of the selected main tab; onClick compares against it to ignore taps on the
     * tab already shown.
     */
    private int nowPosition;
    /**
     * Static and volatile because every instance shares it and a Timer thread resets it to 0 one
     * second after each back press.
     */
    private static volatile int BACK_CLICK_NUMBER;
    private ImageLoader imageLoader;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_MINI_TYPE_SUCCESS:
                    // With no main categories there is nothing to select, so the blocking error
                    // dialog is shown instead of a list.
                    if (mainTypeBeanList.size() > 0) {
                        nowPosition = 0;
                        showMiniType(mainTypeBeanList.get(0).getId(), false);
                    } else {
                        // 没有分类数据时显示错误提示
                        netErroNotice();
                    }
                    break;
                case CANCEL_DIALOG:
                    cancelProgressDialog();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 切换横竖屏
        changeVh();

        getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        setContentView(R.layout.activity_main_menu);
        init();
    }

    private void init() {
        // When launched with isInitWord, a progress dialog covers the first second; CANCEL_DIALOG
        // closes it after 1000 ms whatever state loading is in.
        if (getIntent().getBooleanExtra("isInitWord", false)) {
            showProgressDialog();
            handler.sendEmptyMessageDelayed(CANCEL_DIALOG, 1000);
        }
        layoutManager = new LinearLayoutManager(this);
        switchVHBtn = (ImageView) findViewById(R.id.amm_switch_screen_btn);
        switchVHBtn.setOnClickListener(this);
        setBtn = (ImageView) findViewById(R.id.amm_set_btn);
        setBtn.setOnClickListener(this);
        searchBtn = (ImageView) findViewById(R.id.amm_search_btn);
        searchBtn.setOnClickListener(this);
        bottomListView = (RecyclerView) findViewById(R.id.amm_bottom_rv);

        typeIv1 = (ImageView) findViewById(R.id.amm_type_iv1);
        typeIv2 = (ImageView) findViewById(R.id.amm_type_iv2);
        typeIv3 = (ImageView) findViewById(R.id.amm_type_iv3);
        typeTv1 = (TextView) findViewById(R.id.amm_type_tv1);
        typeTv2 = (TextView) findViewById(R.id.amm_type_tv2);
        typeTv3 = (TextView) findViewById(R.id.amm_type_tv3);

        // 如果界面是旋转恢复的，则读取缓存数据
        Object objectHistory = getLastNonConfigurationInstance();
        if (objectHistory != null) {
            // The unchecked cast holds because onRetainNonConfigurationInstance returns this map
            // type.
            historyData = (Map<String, List>) objectHistory;
            mainTypeBeanList = historyData.get(SAVE_MAIN_TYPE_KEY);
            miniTypeBeanList = historyData.get(SAVE_MINI_TYPE_KEY);
        }

        // An empty restored list counts as missing, so the database is queried again.
        if (mainTypeBeanList == null || mainTypeBeanList.size() <= 0) {
            mainTypeBeanList = DBManager.getInstance(this).queryMainTypeList();
        }
    }

    /**
     * Filters miniTypeBeanList to entries whose getCategoryIdBig equals mainTypeId and installs a
     * new adapter over them. For example, with big ids 5, 7, 5 and mainTypeId 5, the first and
     * third entries are shown. isClick is false only for the handler's call, which also reapplies
     * the orientation layout; tab taps keep the layout already set.
     */
    private void showMiniType(long mainTypeId, boolean isClick) {
        // Reused across calls: cleared when present, created on the first call.
        if (showMiniTypeList != null) {
            showMiniTypeList.clear();
        } else {
            showMiniTypeList = new ArrayList<>();
        }
        for (MiniTypeBean miniTypeBean : miniTypeBeanList) {
            if (miniTypeBean.getCategoryIdBig() == mainTypeId) {
                showMiniTypeList.add(miniTypeBean);
            }
        }
        mainMenuBottomAdapter = new MainMenuBottomAdapter(MainMenuActivity.this, showMiniTypeList);
        mainMenuBottomAdapter.setOnItemClickLitener(new MainMenuBottomAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MainMenuActivity.this, WordsDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // position indexes showMiniTypeList, the list this adapter was built over.
                intent.putExtra("miniTypeId", showMiniTypeList.get(position).getId());
                startActivity(intent);
            }
        });
        // The layout manager is attached only inside reviewonScreenChanged, so this non-click call
        // is what normally first gives the list one.
        if (!isClick) {
            reviewonScreenChanged(MainMenuActivity.this.getResources().getConfiguration());
        }
        bottomListView.setAdapter(mainMenuBottomAdapter);
        mainMenuBottomAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the three tabs from the first three main categories, loading each image through
     * ImageLoader; with fewer than three categories it returns and leaves the tabs unchanged. A
     * tab's label and its click handling are set only once its image finishes loading.
     */
    private void showMainType() {
        if (mainTypeBeanList.size() < 3) {
            return;
        }
        imageLoader = ImageLoader.getInstance();
        options = CommonMethod.getImageOptionsHome();
        // Pairs each tab's ImageView and TextView so the listener for index nowPos can reach the
        // matching label.
        final List<MainClassCacheViewBean> mainClassCacheViewBeanList = new ArrayList<>();
        MainClassCacheViewBean mainClassCacheViewBean1 = new MainClassCacheViewBean();
        mainClassCacheViewBean1.setImageView(typeIv1);
        mainClassCacheViewBean1.setTextView(typeTv1);
        MainClassCacheViewBean mainClassCacheViewBean2 = new MainClassCacheViewBean();
        mainClassCacheViewBean2.setImageView(typeIv2);
        mainClassCacheViewBean2.setTextView(typeTv2);
        MainClassCacheViewBean mainClassCacheViewBean3 = new MainClassCacheViewBean();
        mainClassCacheViewBean3.setImageView(typeIv3);
        mainClassCacheViewBean3.setTextView(typeTv3);
        mainClassCacheViewBeanList.add(mainClassCacheViewBean1);
        mainClassCacheViewBeanList.add(mainClassCacheViewBean2);
        mainClassCacheViewBeanList.add(mainClassCacheViewBean3);

        for (int i = 0; i < 3; i++) {
            // Copied into a final local so each anonymous listener captures its own iteration's
            // index.
            final int nowPos = i;
            ImageView imageView = mainClassCacheViewBeanList.get(nowPos).getImageView();
            imageLoader.displayImage(mainTypeBeanList.get(i).getImgUrl_M(), imageView, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                // Language type 0 gets fixed Chinese labels chosen by tab position; any other type
                // shows the category's getCategoryTibName value.
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // 分类名称
                    if (SharedPreferencesHelper.getLanType(MainMenuActivity.this) == 0) {
                        switch (nowPos) {
                            case 0:
                                mainClassCacheViewBeanList.get(nowPos).getTextView().setText("牧民类");
                                break;
                            case 1:
                                mainClassCacheViewBeanList.get(nowPos).getTextView().setText("农民类");
                                break;
                            case 2:
                                mainClassCacheViewBeanList.get(nowPos).getTextView().setText("公共类");
                                break;
                        }
                    } else {
                        mainClassCacheViewBeanList.get(nowPos).getTextView().setText(mainTypeBeanList.get(nowPos).getCategoryTibName());
                    }

                    // 分类按钮点击事件
                    mainClassCacheViewBeanList.get(nowPos).getTextView().setOnClickListener(MainMenuActivity.this);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.amm_type_tv1:
                // Tapping the tab already selected returns early, so the same list is not rebuilt.
                if (nowPosition == 0) {
                    return;
                }
                nowPosition = 0;
                showMiniType(mainTypeBeanList.get(0).getId(), true);
                break;
            case R.id.amm_type_tv2:
                if (nowPosition == 1) {
                    return;
                }
                nowPosition = 1;
                showMiniType(mainTypeBeanList.get(1).getId(), true);
                break;
            case R.id.amm_type_tv3:
                if (nowPosition == 2) {
                    return;
                }
                nowPosition = 2;
                showMiniType(mainTypeBeanList.get(2).getId(), true);
                break;
            case R.id.amm_switch_screen_btn:
                CommonMethod.changeScreenOrientation(MainMenuActivity.this);
                break;
            case R.id.amm_set_btn:
                startActivity(new Intent(MainMenuActivity.this, SettingActivity.class));
                break;
            case R.id.amm_search_btn:
                startActivity(new Intent(MainMenuActivity.this, SearchActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Runs when the activity handles the configuration change itself; the bottom list is
     * re-laid-out for the new orientation while its adapter stays.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        reviewonScreenChanged(newConfig);
    }

    /**
     * Landscape lays the sub categories out vertically; portrait lays them out horizontally.
     * Spacing 10 is passed to the decoration, which replaces the one an earlier call added.
     */
    private void reviewonScreenChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (null != layoutManager) {
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                if (bottomListView.getItemDecorationCount() > 0) {
                    bottomListView.removeItemDecorationAt(0);
                }
                bottomListView.addItemDecoration(new SpaceItemDecorationLand(10));
                bottomListView.setLayoutManager(layoutManager);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            if (null != layoutManager) {
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                if (bottomListView.getItemDecorationCount() > 0) {
                    bottomListView.removeItemDecorationAt(0);
                }
                bottomListView.addItemDecoration(new SpaceItemDecoration(10));
                bottomListView.setLayoutManager(layoutManager);
            }
        }
    }

    /**
     * Hands the loaded category lists to the instance created after a configuration change, so its
     * init and onResume can skip the database.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        Map<String, List> mapHistory = new HashMap<>();
        mapHistory.put(SAVE_MAIN_TYPE_KEY, mainTypeBeanList);
        mapHistory.put(SAVE_MINI_TYPE_KEY, miniTypeBeanList);
        return mapHistory;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 根据本地缓存动态改变橫移标识
        changeVh();
        // The logo follows the stored language type (0 versus any other) and the stored
        // orientation preference, not the current configuration.
        int orientationType = SharedPreferencesHelper.getScreenOrientation(MainMenuActivity.this);
        int langType = SharedPreferencesHelper.getLanType(MainMenuActivity.this);
        ImageView logoIs = (ImageView) findViewById(R.id.amm_logo_iv);
        if (langType == 0) {
            if (orientationType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                logoIs.setImageResource(R.drawable.menu_logo_land_hh);
            } else {
                logoIs.setImageResource(R.drawable.menu_logo_vertical_h);
            }
        } else {
            if (orientationType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                logoIs.setImageResource(R.drawable.menu_logo_land);
            } else {
                logoIs.setImageResource(R.drawable.menu_logo_vertical);
            }
        }

        // Runs on every resume, so tab images and labels are reloaded each time the screen
        // returns.
        showMainType();

        // Sub categories are queried only when none are held, as on a fresh start; after a
        // rotation they come from historyData.
        if (miniTypeBeanList == null || miniTypeBeanList.size() <= 0) {
            miniTypeBeanList = DBManager.getInstance(this).queryMiniTypeList();
        }
        // Posted rather than handled inline, so on every resume the selection goes back to tab 0
        // and the list is rebuilt after onResume completes.
        handler.sendEmptyMessage(GET_MINI_TYPE_SUCCESS);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 0 s and 0.5 s raise the count to 1 then 2, so the second press
            // exits; presses at 0 s and 1.2 s let the first timer reset the count to 0 at 1 s, so
            // the second press shows the prompt again.
            BACK_CLICK_NUMBER++;
            // A new Timer per press; the reset runs on the timer's own thread, which then ends.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    BACK_CLICK_NUMBER = 0;
                    timer.cancel();
                }
            }, 1000);

            if (BACK_CLICK_NUMBER == 1) {
                DictionaryApplication dictionaryApplication = (DictionaryApplication) MainMenuActivity.this.getApplication();
                // The prompt text comes from DictionaryApplication.getLanWord with key lb0042.
                Toast.makeText(MainMenuActivity.this, dictionaryApplication.getLanWord("lb0042"), Toast.LENGTH_SHORT).show();
            } else if (BACK_CLICK_NUMBER == 2) {
                finish();
                // finish followed by System.exit ends the whole process, not just this screen.
                System.exit(0);
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Reapplies the screen orientation whenever a SwitchVhEvent is posted on EventBus.
     */
    @Subscribe
    public void onEventMainThread(SwitchVhEvent switchVhEvent) {
        changeVh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws on a second registration, and onStart can run again after onStop while
        // unregistering happens only in onDestroy, so the check keeps a single registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Non-cancelable warning whose only exit is the confirm button, which dismisses it, finishes
     * the activity and ends the process.
     */
    private void netErroNotice() {
        SweetAlertDialog sd = new SweetAlertDialog(MainMenuActivity.this, SweetAlertDialog.WARNING_TYPE);
        sd.setCancelable(false);
        sd.setTitleText(this.getString(R.string.sa_switch_dialog_title_cn))
                .setContentText(this.getString(R.string.sa_switch_data_erro))
                .setConfirmText(this.getString(R.string.sa_switch_dialog_confirm_cn))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        MainMenuActivity.this.finish();
                        System.exit(0);
                    }
                });
        sd.show();
    }
}
