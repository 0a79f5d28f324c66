/*
 * Binds a list of VideoModel items to RecyclerView rows. Each row has a title, a GiraffePlayer
 * VideoView whose cover image Glide loads, and download and share buttons. Taps on those buttons
 * are forwarded to the ClickInterface given to the constructor, together with the model the row
 * was last bound to. setGridData swaps in a whole new list and redraws every row.
 */
package com.calvirel.trendingvideos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import tcking.github.com.giraffeplayer2.DefaultPlayerListener;
import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.PlayerListener;
import tcking.github.com.giraffeplayer2.VideoView;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoItemHolder> {

    /**
     * The constructor and setGridData store the caller's list reference itself. Changes the caller
     * makes to that list show up once the adapter is notified, so this initial empty list is
     * replaced right away.
     */
    List<VideoModel> list = new ArrayList<>();
    ClickInterface clickInterface;

    interface ClickInterface{
        void onDownloadClick(VideoModel videoModel);
        void shareClick(VideoModel videoModel);
    }
    private Context context;

    public VideoAdapter(Context context, List<VideoModel> list, ClickInterface clickInterface) {
        this.list = list;
        this.context = context;
        this.clickInterface = clickInterface;
    }

    public void setGridData(ArrayList<VideoModel> mGridData) {
        this.list = mGridData;
        notifyDataSetChanged();
    }

    @Override
    public VideoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new VideoItemHolder(v);
    }

    @Override
    public void onBindViewHolder(VideoItemHolder holder, int position) {
        // setData must run on every bind because holders are recycled. Without it, a tap would
        // report the video a reused row showed before.
        holder.setData(list.get(position));
        holder.name.setText(list.get(position).getName());
        if (holder.videoView.getCoverView() != null) {
            Glide.with(context).load(list.get(position).imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.videoView.getCoverView());
        }
        holder.videoView.getVideoInfo().setPortraitWhenFullScreen(false);
        // Path and fingerprint are set on every bind so that a recycled VideoView takes the new
        // row's source. The fingerprint used here is the row position.
        holder.videoView.setVideoPath(list.get(position).getVideoUrl()).setFingerprint(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VideoItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView name;
        VideoView videoView;
        LinearLayout downloadLL, shareLL;
        VideoModel videoModel;

        public VideoItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            downloadLL = itemView.findViewById(R.id.downloadLL);
            shareLL = itemView.findViewById(R.id.shareLL);
            videoView = itemView.findViewById(R.id.video_view);
            // Listeners are attached once per holder, not per bind. The holder is the listener for
            // both buttons, so onClick tells them apart by view id.
            downloadLL.setOnClickListener(this);
            shareLL.setOnClickListener(this);
            if (videoView != null) {
                videoView.setPlayerListener(playerListener);
            }
        }

        public void setData(VideoModel videoModel) {
            this.videoModel = videoModel;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.downloadLL) {
                clickInterface.onDownloadClick(videoModel);
            } else if (v.getId() == R.id.shareLL) {
                clickInterface.shareClick(videoModel);
            }
        }
    }

    /*
     *implements PlayerListener interface
     */
    private PlayerListener playerListener = new DefaultPlayerListener() {
        // One listener instance is shared by every row's VideoView, and its preparing and
        // completion callbacks take no action.
        @Override
        public void onPreparing(GiraffePlayer player) {
        }

        @Override
        public void onCompletion(GiraffePlayer player) {
        }
    };

}
