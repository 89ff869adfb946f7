/*
 * Supplies a RecyclerView with 31 fixed suit thumbnails in thumbnail_cardview cells. On a tap it
 * ends the hosting activity with RESULT_OK and puts the tapped index in the "position" extra. It
 * follows the same pattern as ObjectAdapter, with a different image list and layout.
 */
package com.dalvaria.indian.wedding.dresses.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvaria.indian.wedding.dresses.R;

/**
 * Raw adapter type, so onBindViewHolder casts to ThumbnailViewHolder. The cast holds because
 * inflateViewHolder builds only that type.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter {
    private FragmentActivity activity;
    public ThumbnailAdapter(FragmentActivity activity) {
        this.activity=activity;
    }
    /**
     * Indices 0 to 30 map in order to thumb_suit_1 through thumb_suit_31, so thumb_suit_5 is
     * reported as position 4. The returned number has meaning only against this order.
     */
    static final Integer[] thumbnailIds = {
            R.drawable.thumb_suit_1, R.drawable.thumb_suit_2,
            R.drawable.thumb_suit_3

            , R.drawable.thumb_suit_4
            , R.drawable.thumb_suit_5, R.drawable.thumb_suit_6
            , R.drawable.thumb_suit_7, R.drawable.thumb_suit_8
            , R.drawable.thumb_suit_9
            , R.drawable.thumb_suit_10, R.drawable.thumb_suit_11,
            R.drawable.thumb_suit_12, R.drawable.thumb_suit_13

            , R.drawable.thumb_suit_14
            , R.drawable.thumb_suit_15, R.drawable.thumb_suit_16
            , R.drawable.thumb_suit_17, R.drawable.thumb_suit_18,
            R.drawable.thumb_suit_19, R.drawable.thumb_suit_20,
            R.drawable.thumb_suit_21
            , R.drawable.thumb_suit_22, R.drawable.thumb_suit_23,
            R.drawable.thumb_suit_24, R.drawable.thumb_suit_25
            , R.drawable.thumb_suit_26, R.drawable.thumb_suit_27,
            R.drawable.thumb_suit_28, R.drawable.thumb_suit_29,
            R.drawable.thumb_suit_30, R.drawable.thumb_suit_31};

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return thumbnailIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindThumbnail((ThumbnailViewHolder) holder, position);
    }

    public void bindThumbnail(ThumbnailViewHolder holder, final int position) {
        // position is final so that the click listener can capture it.
        holder.thumbnail.setImageResource(thumbnailIds[position]);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("position",position);
                // The result is set before finish so that it reaches the caller.
                activity.setResult(Activity.RESULT_OK,returnIntent);
                activity.finish();
            }
        });

    }


    public ThumbnailViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView attaches each cell itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.thumbnail_cardview, parent, false);

        return new ThumbnailViewHolder(itemView);
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            // thumbnail_cardview must define thumb_img as an ImageView, otherwise binding fails.
            thumbnail = (ImageView) itemView.findViewById(R.id.thumb_img);

        }
    }
}
