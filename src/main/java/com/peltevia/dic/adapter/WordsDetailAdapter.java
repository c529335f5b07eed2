package com.peltevia.dic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltevia.dic.R;
import com.peltevia.dic.bean.WordBean;
import com.peltevia.dic.common.CommonMethod;
import com.peltevia.dic.file.FileConstants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.List;

public class WordsDetailAdapter extends RecyclerView.Adapter<WordsDetailAdapter.ViewHolder> {
    private Context context;
    private List<WordBean> wordBeanList;
    private ImageLoader imageLoader;
    /**
     * Created once with getImageOptions(false, false) and reused for every row.
     */
    private DisplayImageOptions options;

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }
    /**
     * Stays null until set; rows bound while it is null get no click listener.
     */
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Only rows bound after this call pick up the listener.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;

    }

    public WordsDetailAdapter(Context context, List<WordBean> wordBeanList){
        this.context = context;
        this.wordBeanList = wordBeanList;

        imageLoader = ImageLoader.getInstance();
        options = CommonMethod.getImageOptions(false, false);


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the inflated row loses its root layout params, so RecyclerView
        // applies defaults.
        View v = View.inflate(parent.getContext(), R.layout.item_main_menu, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Used only for the disk lookup; the save below derives its own name.
        final String fileName = CommonMethod.getFileName(wordBeanList.get(position).getImgUrl_S());
        String imgLocalPath = "";
        // Cached images are grouped by small category id, not by the word itself, so words in one
        // category share a folder.
        final File file = CommonMethod.getAlreadyDownloadFile(context ,wordBeanList.get(position).getCategoryIdSmall() , fileName);

        // Chooses the local copy when it exists, otherwise the remote small image URL.
        if(file.exists()){
            // 若该文件存在
            imgLocalPath = "file://" + file.getAbsolutePath();
        }else{
            imgLocalPath = wordBeanList.get(position).getImgUrl_S();
        }
        imageLoader.displayImage(imgLocalPath , holder.imageView , options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            // Fires for disk and network loads alike and saves to externalFilesDir +
            // ALL_DATA_FOLDER + "/" + getCategoryIdSmall.
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // 将下载好的bitmap保存在本地。
                String fileName = CommonMethod.getFileName(s);
                String saveFilePath = context.getExternalFilesDir(
                        null).getAbsolutePath() +
                        FileConstants.ALL_DATA_FOLDER + "/" + wordBeanList.get(position).getCategoryIdSmall();
                CommonMethod.saveBitMap(saveFilePath, fileName, bitmap);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Uses getLayoutPosition at tap time, so the position stays right after rows
                    // move.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder
                            .getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the list passed to the constructor.
        return wordBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView ;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imm_iv);
        }
    }
}
