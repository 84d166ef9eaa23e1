/*
 * Binds a list of media path strings to thumbnail cells in a RecyclerView and lets the user mark
 * up to SelectionState.maxSelection of them. A tap on the thumbnail toggles its position in the
 * shared SelectionState list. A tap elsewhere on the cell goes to the OnItemClickListener instead.
 * Every cell gets the same size, worked out from display metrics read once in the constructor.
 */
package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.other.Video_Player_Screen_Set;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class VideoThumbAdapter extends RecyclerView.Adapter<VideoThumbAdapter.VideoThumbHolder>{

    private ArrayList<String> paths;
    Context context;
    OnItemClickListener listener;

    /**
     * Read once at construction, so this adapter keeps sizing cells from these values even if the
     * display changes later.
     */
    int screenWidth;
    int screenHeight;

    VideoThumbAdapter(ArrayList<String> paths, Context context, OnItemClickListener listener) {
        this.paths = paths;
        this.context = context;
        this.listener = listener;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

    }

    @NonNull
    @Override
    public VideoThumbHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VideoThumbHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.application_img_option,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoThumbHolder holder, final int position) {
        // Only the path part of the parsed string goes to Glide, so a file URI and a bare file
        // path load the same file.
        Uri uri = Uri.parse(paths.get(position));
        Glide.with(context).load(uri.getPath()).into(holder.thumbnail);
        // Holders are recycled, so the mark is hidden first and shown only if this position is in
        // the shared selection; otherwise a reused cell would keep the previous item's mark.
        holder.selectedMark.setVisibility(View.GONE);
        for (int i = 0; i < SelectionState.selectedPositions.size(); i++) {
            // The Integer is unboxed against the int position, so values are compared, not
            // references.
            if(SelectionState.selectedPositions.get(i) == position) {
                holder.selectedMark.setVisibility(View.VISIBLE);
            }
        }

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A visible mark means this position is selected: hide it, drop the position from
                // the shared list and stop, so a deselect never runs into the cap check.
                if(holder.selectedMark.getVisibility() != View.GONE) {
                    holder.selectedMark.setVisibility(View.GONE);

                    for (int i = 0; i < SelectionState.selectedPositions.size(); i++) {
                        if(SelectionState.selectedPositions.get(i) == position) {
                            SelectionState.selectedPositions.remove(i);

                        }
                    }
                    return;
                }

                // Adds only while below the cap; with the default cap of 1, a second pick is
                // refused with the toast "Select only 1 Videos" and nothing changes.
                if(SelectionState.selectedPositions.size() < SelectionState.maxSelection) {
                    holder.selectedMark.setVisibility(View.VISIBLE);
                    SelectionState.selectedPositions.add(position);
                }
                else {
                    Toast.makeText(context,"Select only " + SelectionState.maxSelection + " Videos",Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured when this cell was bound.
                listener.onItemClick(view,position);
            }
        });


        // Sizes are scaled from a 1080x1920 reference screen
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((300 * screenWidth)/1080,(244 * screenHeight)/1920);
        // On a 1440 by 2560 screen, 300*1440/1080 = 400 and 244*2560/1920 = 325 after truncation;
        // one params object is shared by all three views.
        holder.thumbnail.setLayoutParams(layoutParams);
        holder.selectedMark.setLayoutParams(layoutParams);
        holder.background.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        // The count comes from the paths list alone; the selection does not affect it.
        return paths.size();
    }

    /**
     * Looks up the cell's views once per inflated cell, so binding does not search the view tree
     * again.
     */
    class VideoThumbHolder extends RecyclerView.ViewHolder{
        Video_Player_Screen_Set thumbnail;
        ImageView selectedMark,background;
        RelativeLayout iconLayout;


        VideoThumbHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.show_app_imgview);
            selectedMark = itemView.findViewById(R.id.click_img_app_show);
            background = itemView.findViewById(R.id.img_app_background);
            iconLayout = itemView.findViewById(R.id.icone_relative_screen);

        }
    }
}
