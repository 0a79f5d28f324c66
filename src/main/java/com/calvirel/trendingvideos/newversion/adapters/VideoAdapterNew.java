/*
 * Binds VideoModel items to item_video rows, each with a name, an embedded video player and
 * download and share buttons. Binding loads the item's cover image with Glide, points the player
 * at the item's video URL, and records the model in the holder. Taps on download or share then
 * pass that model to the ClickInterface given at construction. setGridData swaps the list and
 * rebinds every row. All holders register the one shared playerListener on their VideoView.
 */
package com.calvirel.trendingvideos.newversion.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvirel.trendingvideos.R;
import com.calvirel.trendingvideos.VideoModel;

import java.util.ArrayList;
import java.util.List;

import tcking.github.com.giraffeplayer2.DefaultPlayerListener;
import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.PlayerListener;
import tcking.github.com.giraffeplayer2.VideoView;

/**
 * This class is to populate video list into views
 */
public class VideoAdapterNew extends RecyclerView.Adapter<VideoAdapterNew.VideoItemHolder> {

    /**
     * This is replaced by the constructor and again by setGridData, and in both cases it is held
     * by reference.
     */
    List<VideoModel> list = new ArrayList<>();
    private Context context;
    /**
     * Called with the holder's stored model when download or share is tapped.
     */
    ClickInterface clickInterface;

    public VideoAdapterNew(Context context, List<VideoModel> list,ClickInterface clickInterface) {

        this.list = list;
        this.context = context;
        this.clickInterface=clickInterface;
    }
    /**
     * Replaces the list and calls notifyDataSetChanged so all visible rows rebind to the new
     * items.
     */
    public void setGridData(ArrayList<VideoModel> mGridData) {
        this.list = mGridData;
        notifyDataSetChanged();
    }

    @Override
    public VideoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video, parent, false);
        return new VideoItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoItemHolder holder, final int position) {

        // The model is stored first so that download and share taps refer to the item now shown in
        // this recycled holder.
        holder.setData(list.get(position));
        holder.name.setText(list.get(position).getName());

        // The cover is loaded only when the VideoView exposes a cover view.
        // DiskCacheStrategy.SOURCE keeps the downloaded source image in Glide's disk cache.
        if (holder.videoView.getCoverView() != null) {
            Glide.with(context)
                    .load(list.get(position).imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.videoView.getCoverView());
        }
        // Stops the player from switching to portrait when it goes full screen.
        holder.videoView.getVideoInfo().setPortraitWhenFullScreen(false);
        // The row position is set as the fingerprint together with the path, tying this player to
        // the position it is currently bound to.
        holder.videoView.setVideoPath(list.get(position).getVideoUrl()).setFingerprint(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * It is an inner class so it can reach both clickInterface and playerListener.
     */
    class VideoItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        VideoModel videoModel;
        TextView name;
        LinearLayout shareLL, downloadLL;
        VideoView videoView;


        public VideoItemHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.tv_name);
            downloadLL = itemView.findViewById(R.id.downloadLL);
            shareLL = itemView.findViewById(R.id.shareLL);
            videoView = itemView.findViewById(R.id.video_view);

            downloadLL.setOnClickListener(this);
            shareLL.setOnClickListener(this);

            // The listener is attached only when the inflated layout provides a video_view.
            if (videoView != null) {
                videoView.setPlayerListener(playerListener);
            }
        }

        public void setData(VideoModel videoModel) {

            this.videoModel=videoModel;

        }

        @Override
        public void onClick(View view) {

            // One listener serves both buttons, so the tapped view's id decides which callback
            // runs.
            if(view.getId()==R.id.downloadLL){
                clickInterface.onDownloadClick(videoModel);
            }else if(view.getId()==R.id.shareLL){
                clickInterface.shareClick(videoModel);
            }
        }
    }

    public interface ClickInterface {
        void onDownloadClick(VideoModel videoModel);
        void shareClick(VideoModel videoModel);
    }

    /**
     * A single listener instance, created with the adapter, is shared by every holder's VideoView.
     */
    private PlayerListener playerListener = new DefaultPlayerListener() {
        @Override
        public void onPreparing(GiraffePlayer player) {
        }
        @Override
        public void onCompletion(GiraffePlayer player) {
        }
    };
}
