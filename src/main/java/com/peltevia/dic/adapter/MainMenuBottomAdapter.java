package com.peltevia.dic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltevia.dic.R;
import com.peltevia.dic.bean.MiniTypeBean;
import com.peltevia.dic.common.CommonMethod;
import com.peltevia.dic.file.FileConstants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.List;

public class MainMenuBottomAdapter extends RecyclerView.Adapter<MainMenuBottomAdapter.ViewHolder> {
    private Context context;
    private List<MiniTypeBean> miniTypeBeanList;
    private ImageLoader imageLoader;
    /**
     * Built once in the constructor with getImageOptions(false, false) and shared by every row.
     */
    private DisplayImageOptions options;

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }
    /**
     * Null until setOnItemClickLitener is called; rows bound while it is null get no click
     * listener.
     */
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Affects only rows bound after this call; rows already on screen keep their old click state
     * until they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;

    }

    public MainMenuBottomAdapter(Context context, List<MiniTypeBean> miniTypeBeanList){
        this.context = context;
        // Stores the caller's list reference, so changes made through it show up after the adapter
        // is notified.
        this.miniTypeBeanList = miniTypeBeanList;

        imageLoader = ImageLoader.getInstance();
        options = CommonMethod.getImageOptions(false, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null parent drops the item root's layout params, so RecyclerView
        // gives the row default params.
        View v = View.inflate(parent.getContext(), R.layout.item_main_menu, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Both the disk lookup here and the save in onLoadingComplete below use this name, derived
        // from the small image URL.
        final String fileName = CommonMethod.getFileName(miniTypeBeanList.get(position).getImgUrl_S());
        String imgLocalPath = "";

        final File file = CommonMethod.getAlreadyDownloadFile(context ,miniTypeBeanList.get(position).getId() , fileName);

        if(file.exists()){
            // 若该文件存在
            imgLocalPath = "file://" + file.getAbsolutePath();
        }else{
            imgLocalPath = miniTypeBeanList.get(position).getImgUrl_S();
        }
        imageLoader.displayImage(imgLocalPath , holder.imageView , options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            // Runs after every successful load, from disk or network, and writes the bitmap to
            // externalFilesDir + ALL_DATA_FOLDER + "/" + the item's id, using the name from the
            // URL.
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // 将下载好的bitmap保存在本地。
                String saveFilePath = context.getExternalFilesDir(
                        null).getAbsolutePath() +
                        FileConstants.ALL_DATA_FOLDER + "/" + miniTypeBeanList.get(position).getId();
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
                    // Reads the position when the tap happens, through getLayoutPosition, so it
                    // stays correct if rows have moved since binding.
                    mOnItemClickLitener.onItemClick(holder.itemView,holder
                            .getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the list held by reference.
        return miniTypeBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView ;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imm_iv);

        }
    }
}
