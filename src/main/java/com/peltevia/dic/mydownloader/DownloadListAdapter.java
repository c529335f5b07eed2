/*
 * Feeds an expandable list from a list of DownloadAdapterBean: each bean becomes one group row
 * that shows its MainTypeBean, and its MiniTypeBean list supplies the child rows. A child row
 * shows its download state with an icon, a progress bar and a now/max count, and a row in state 1
 * can be swiped open to reveal a delete button. Clicks on a group row, on a child's state icon and
 * on the delete button go to three listeners, and none of them is null-checked, so the caller must
 * set all three before rows are clicked. The canRefresh flag links the swipe listeners to
 * refreshSelf: while a row opens or stays open, refreshes are skipped, and one runs when a row
 * closes.
 */
package com.peltevia.dic.mydownloader;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltevia.dic.R;
import com.peltevia.dic.application.DictionaryApplication;
import com.peltevia.dic.bean.MiniTypeBean;
import com.peltevia.dic.sharedpre.SharedPreferencesHelper;
import com.daimajia.swipe.SwipeLayout;

import java.util.List;

public class DownloadListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mLayoutInflater;
    private OnGroupItemClickListener onGroupItemClickListener;
    private OnDownloadStateClickListener onDownloadStateClickListener;
    private OnChildDeleteClickListener onChildDeleteClickListener;
    private Context context;

    /**
     * This typeface is read once here and used only for the delete button. The other text views
     * fetch the typeface from the application on each bind.
     */
    private Typeface fontFace;
    /**
     * The adapter keeps the caller's list by reference, so changes the caller makes appear after
     * refreshSelf or notifyDataSetChanged.
     */
    private List<DownloadAdapterBean> downloadAdapterBeans;

    /**
     * False from the moment any row starts to swipe open until a row closes. While it is false,
     * refreshSelf drops its call, so notifyDataSetChanged is not run while a row is open. Every
     * row's swipe listener shares this one flag.
     */
    private boolean canRefresh;

    public DownloadListAdapter(Context context, List<DownloadAdapterBean> downloadAdapterBeans) {
        this.context = context;
        this.downloadAdapterBeans = downloadAdapterBeans;
        mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        canRefresh = true;
        // The application context is cast to DictionaryApplication, so the app must use that class
        // as its Application, or this throws ClassCastException.
        fontFace = ((DictionaryApplication) context.getApplicationContext()).getFontFace();
    }

    @Override
    public int getGroupCount() {
        return downloadAdapterBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every bean needs a non-null MiniTypeBean list, or this throws NullPointerException.
        return downloadAdapterBeans.get(groupPosition).getMiniTypeBeanList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return downloadAdapterBeans.get(groupPosition).getMainTypeBean();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return downloadAdapterBeans.get(groupPosition).getMiniTypeBeanList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false: an id names a slot,
        // not an item, and it changes when the list is reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates with attachToRoot set to false because the list attaches the row itself. A
            // recycled row skips this step and is rebound below.
            convertView = mLayoutInflater.inflate(R.layout.item_down_load_group, parent, false);
        }
        // A new listener is set on every bind so that it captures the current groupPosition. A
        // recycled row would otherwise report the position it held before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGroupItemClickListener.OnGroupItemClick(v, groupPosition);
            }
        });
        TextView mText = (TextView) convertView.findViewById(R.id.idlg_tv);
        mText.setTypeface(((DictionaryApplication) context.getApplicationContext()).getFontFace());
        ImageView img = (ImageView) convertView.findViewById(R.id.idlg_down_btn);
        mText.setText(downloadAdapterBeans.get(groupPosition).getMainTypeBean().getCategoryTibName());
        // A value of 0 shows the undownloaded icon and 1 shows the complete icon. Any other value
        // leaves the image that the recycled row last had.
        if (downloadAdapterBeans.get(groupPosition).getMainTypeBean().getIsDownLoad() == 0) {
            img.setImageResource(R.drawable.item_undownload);
        } else if (downloadAdapterBeans.get(groupPosition).getMainTypeBean().getIsDownLoad() == 1) {
            img.setImageResource(R.drawable.item_download_complete);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // This is recorded before convertView is reassigned below, and it decides whether the
        // swipe listener gets added.
        boolean isNewRow = convertView == null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_down_load_sub, parent, false);
        }
        MiniTypeBean miniTypeBean = downloadAdapterBeans.get(groupPosition).getMiniTypeBeanList().get(childPosition);

        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.idls_main_layout);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        TextView mText = (TextView) convertView.findViewById(R.id.idls_tv);
        TextView mFileCountTv = (TextView) convertView.findViewById(R.id.idls_file_count_tv);

        mText.setTypeface(((DictionaryApplication) context.getApplicationContext()).getFontFace());
        ImageView img = (ImageView) convertView.findViewById(R.id.idls_down_btn);
        ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.idls_child_progressBar1);
        // The max is set before the progress because ProgressBar clamps progress to its current
        // max. With an old max of 10 and new values of 60 of 80, setting progress first would
        // leave the bar at 10.
        progressBar.setMax(miniTypeBean.getMaxLength());
        progressBar.setProgress(miniTypeBean.getNowLength());

        // Shows, for example, 3/10 for nowLength 3 and maxLength 10. The text is set in every
        // state but is visible only in state 2.
        mFileCountTv.setText(miniTypeBean.getNowLength() + "/" + miniTypeBean.getMaxLength());
        mText.setText(miniTypeBean.getCategoryTibName());

        // Only state 1 enables swiping, so the delete button can be reached only on a row that
        // shows the complete icon, and only state 2 shows the bar and the count. Any other value
        // keeps the swipe setting and visibility of the recycled row.
        if (miniTypeBean.getIsDownLoad() == 0) {
            //不允许滑动
            swipeLayout.setSwipeEnabled(false);
            img.setImageResource(R.drawable.item_undownload);
            progressBar.setVisibility(View.INVISIBLE);
            mFileCountTv.setVisibility(View.INVISIBLE);
        } else if (miniTypeBean.getIsDownLoad() == 1) {
            //允许滑动
            swipeLayout.setSwipeEnabled(true);
            img.setImageResource(R.drawable.item_download_complete);
            progressBar.setVisibility(View.INVISIBLE);
            mFileCountTv.setVisibility(View.INVISIBLE);
        } else if(miniTypeBean.getIsDownLoad() == 2){
            //不允许滑动
            swipeLayout.setSwipeEnabled(false);
            img.setImageResource(R.drawable.item_downloading);
            mFileCountTv.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        Button deleteBtn = (Button) convertView.findViewById(R.id.idls_delete);
        // Both branches set a size, so a recycled row never keeps the size that suited another
        // language type.
        if (SharedPreferencesHelper.getLanType(context) == 2) {
            deleteBtn.setTextSize(22);
            deleteBtn.setTypeface(fontFace);
        } else {
            deleteBtn.setTextSize(15);
        }
        // Listeners are replaced on each bind so that the captured group and child positions match
        // this row's current data.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownloadStateClickListener.onDownloadStateClick(v, groupPosition, childPosition);
            }
        });

        deleteBtn.setText(((DictionaryApplication) context.getApplicationContext()).getLanWord("lb0015"));

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts closing the row with its listeners notified before the delete is
                // reported, so onClose later sets canRefresh back to true and calls refreshSelf.
                swipeLayout.close(true, true);
                onChildDeleteClickListener.onDeleteClick(v, groupPosition, childPosition);
            }
        });

        SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Refreshes are blocked as soon as a drag begins, not only once the row is fully
                // open.
                canRefresh = false;
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                canRefresh = false;
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onClose(SwipeLayout layout) {
                // The flag must be re-enabled before refreshSelf runs, because refreshSelf does
                // nothing while it is false. The refresh then applies any data changes that were
                // skipped while the row was open.
                canRefresh = true;
                refreshSelf();
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }
        };
        // The listener refers to no position, so a recycled row keeps the one it got when it was
        // made instead of gaining another on every bind.
        if (isNewRow) {
            swipeLayout.addSwipeListener(swipeListener);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means the list's own child-click callback never fires. Child rows
        // respond only through the icon and delete-button listeners set above.
        return false;
    }

    /**
     * Each setter below keeps a single listener of its kind and replaces any earlier one.
     */
    public interface OnGroupItemClickListener {
        void OnGroupItemClick(View view, int groupPosition);
    }

    public interface OnDownloadStateClickListener {
        void onDownloadStateClick(View view, int groupPosition, int childPosition);
    }

    public interface OnChildDeleteClickListener {
        void onDeleteClick(View view, int groupPosition, int childPosition);
    }

    public void setOnGroupItemClickListener(OnGroupItemClickListener listener) {
        onGroupItemClickListener = listener;
    }

    public void setOnDownloadStateClickListener(OnDownloadStateClickListener listener) {
        onDownloadStateClickListener = listener;
    }

    public void setOnChildDeleteClickListener(OnChildDeleteClickListener listener) {
        onChildDeleteClickListener = listener;
    }

    /**
     * While canRefresh is false the call is dropped rather than queued, so outside changes to the
     * beans appear only at the refresh that follows a row closing.
     */
    public void refreshSelf() {
        if(canRefresh){
            notifyDataSetChanged();
        }
    }

}
