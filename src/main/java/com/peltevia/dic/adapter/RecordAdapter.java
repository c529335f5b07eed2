/*
 * Lists search records as text rows in a RecyclerView. Each row shows the record's getTibWords
 * text in the application's font. A tap on a row reports that row's bound position to the listener
 * registered with setOnItemClickLitener.
 */
package com.peltevia.dic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltevia.dic.R;
import com.peltevia.dic.application.DictionaryApplication;
import com.peltevia.dic.bean.SearchRecordBean;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
    private Context context;
    private List<SearchRecordBean> searchRecordBeans;

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * Must be set before any row is tapped, since each row's click handler calls it directly.
     */
    private OnItemClickListener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;

    }

    public RecordAdapter(Context context, List<SearchRecordBean> searchRecordBeans){
        this.context = context;
        this.searchRecordBeans = searchRecordBeans;

    }
    @Override
    public RecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating into parent with attach false keeps the item layout's own params without
        // adding the view to the list twice.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_list, parent, false);

        return new RecordAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecordAdapter.ViewHolder holder, final int position) {
        holder.tv.setText(searchRecordBeans.get(position).getTibWords());
        // Every row uses the font face kept by DictionaryApplication, so the context must belong
        // to that application.
        holder.tv.setTypeface(((DictionaryApplication) context.getApplicationContext()).getFontFace());
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, not a position read when the tap
                // happens.
                mOnItemClickLitener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts whatever list is current, including one swapped in through setSearchRecordBeans.
        return searchRecordBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mainLayout;
        private TextView tv;

        public ViewHolder(View view) {
            super(view);

            mainLayout = (LinearLayout) view.findViewById(R.id.isl_main_layout);
            tv = (TextView) view.findViewById(R.id.isl_tv);
        }
    }

    /**
     * Only replaces the reference; the caller must notify the adapter for the RecyclerView to
     * redraw.
     */
    public void setSearchRecordBeans(List<SearchRecordBean> searchRecordBeans) {
        this.searchRecordBeans = searchRecordBeans;
    }
}
