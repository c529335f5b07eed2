/*
 * Shows word search results as text rows in a RecyclerView. Each row displays the word's
 * getTibWords text in the application's font. A tap on a row passes the position bound to that row
 * to the OnItemClickLitener set by the caller. The result list can be swapped through
 * setWordBeanList.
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
import com.peltevia.dic.bean.WordBean;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private Context context;
    private List<WordBean> wordBeanList;

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }
    /**
     * Required before a row is tapped, because the row handler calls it without checking.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;

    }

    public SearchAdapter(Context context, List<WordBean> wordBeanList){
        this.context = context;
        this.wordBeanList = wordBeanList;

    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach; RecyclerView adds the
        // view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_list, parent, false);

        return new SearchAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SearchAdapter.ViewHolder holder, final int position) {
        holder.tv.setText(wordBeanList.get(position).getTibWords());
        // Reads the shared font from DictionaryApplication, so context must be part of that
        // application.
        holder.tv.setTypeface(((DictionaryApplication) context.getApplicationContext()).getFontFace());
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured at bind time, not read again when the tap happens.
                mOnItemClickLitener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reflects the list currently held, which setWordBeanList may have replaced.
        return wordBeanList.size();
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
     * Swaps the reference only; call a notify method afterwards so rows are rebound from the new
     * list.
     */
    public void setWordBeanList(List<WordBean> wordBeanList) {
        this.wordBeanList = wordBeanList;
    }
}
