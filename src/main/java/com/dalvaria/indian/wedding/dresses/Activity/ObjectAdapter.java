/*
 * Feeds a RecyclerView grid with a fixed list of sticker thumbnails and turns a tap into the
 * result of the hosting activity. Each cell is inflated from object_cardview and gets its drawable
 * from thumbnailIds by position. On a click it sets RESULT_OK with that position in the "position"
 * extra and finishes the activity, so whoever started that activity for a result learns the chosen
 * entry by its index.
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
 * Uses the raw RecyclerView.Adapter type, so the bind method has to cast the holder. The cast
 * holds because onCreateViewHolder only ever builds ObjectViewHolder instances.
 */
public class ObjectAdapter extends RecyclerView.Adapter {
    /**
     * The activity whose result is set and which is finished on a tap; ObjectGridActivity passes
     * itself.
     */
    private FragmentActivity activity;
    public ObjectAdapter(FragmentActivity activity) {
        this.activity=activity;
    }
    /**
     * Holds 78 entries: 22 flower thumbnails, then 56 probes thumbnails. An entry's index is the
     * value returned, so the first probes thumbnail is reported as position 22. Reordering or
     * inserting entries changes the meaning of every later index.
     */
    static final Integer[] thumbnailIds = {
            R.drawable.thumb_flower_sticker_1, R.drawable.thumb_flower_sticker_2,
            R.drawable.thumb_flower_sticker_3, R.drawable.thumb_flower_sticker_4,
            R.drawable.thumb_flower_sticker_5, R.drawable.thumb_flower_sticker_6,
            R.drawable.thumb_flower_sticker_7, R.drawable.thumb_flower_sticker_8,
            R.drawable.thumb_flower_sticker_9, R.drawable.thumb_flower_sticker_10,
            R.drawable.thumb_flower_sticker_11, R.drawable.thumb_flower_sticker_12,
            R.drawable.thumb_flower_sticker_13, R.drawable.thumb_flower_sticker_14,
            R.drawable.thumb_flower_sticker_15, R.drawable.thumb_flower_sticker_16,
            R.drawable.thumb_flower_sticker_17, R.drawable.thumb_flower_sticker_18,
            R.drawable.thumb_flower_sticker_19, R.drawable.thumb_flower_sticker_20,
            R.drawable.thumb_flower_sticker_21, R.drawable.thumb_flower_sticker_22,
            R.drawable.thumb_probes_1, R.drawable.thumb_probes_2,
            R.drawable.thumb_probes_3, R.drawable.thumb_probes_4,
            R.drawable.thumb_probes_5, R.drawable.thumb_probes_6,
            R.drawable.thumb_probes_7, R.drawable.thumb_probes_8,
            R.drawable.thumb_probes_9, R.drawable.thumb_probes_10,
            R.drawable.thumb_probes_11, R.drawable.thumb_probes_12,
            R.drawable.thumb_probes_13, R.drawable.thumb_probes_14,
            R.drawable.thumb_probes_15, R.drawable.thumb_probes_16,
            R.drawable.thumb_probes_17, R.drawable.thumb_probes_18,
            R.drawable.thumb_probes_19, R.drawable.thumb_probes_20

            , R.drawable.thumb_probes_21, R.drawable.thumb_probes_22,
            R.drawable.thumb_probes_23, R.drawable.thumb_probes_24
            , R.drawable.thumb_probes_25, R.drawable.thumb_probes_26,
            R.drawable.thumb_probes_27, R.drawable.thumb_probes_28
            , R.drawable.thumb_probes_29, R.drawable.thumb_probes_30,
            R.drawable.thumb_probes_31, R.drawable.thumb_probes_32
            , R.drawable.thumb_probes_33, R.drawable.thumb_probes_34,
            R.drawable.thumb_probes_35, R.drawable.thumb_probes_36
            , R.drawable.thumb_probes_37, R.drawable.thumb_probes_38,
            R.drawable.thumb_probes_39, R.drawable.thumb_probes_40
            , R.drawable.thumb_probes_41, R.drawable.thumb_probes_42,
            R.drawable.thumb_probes_43, R.drawable.thumb_probes_44
            , R.drawable.thumb_probes_45, R.drawable.thumb_probes_46,
            R.drawable.thumb_probes_47, R.drawable.thumb_probes_48
            , R.drawable.thumb_probes_49, R.drawable.thumb_probes_50,
            R.drawable.thumb_probes_51, R.drawable.thumb_probes_52
            , R.drawable.thumb_probes_53, R.drawable.thumb_probes_54,
            R.drawable.thumb_probes_55, R.drawable.thumb_probes_56
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because all cells share one layout.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the array, so adding a drawable to thumbnailIds is enough
        // for it to appear in the grid.
        return thumbnailIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindThumbnail((ObjectViewHolder) holder, position);
    }

    /**
     * Runs for each cell coming into view, including when a recycled holder is reused. The
     * listener is replaced every time, so it always reports the position this holder is currently
     * bound to.
     */
    public void bindThumbnail(ObjectViewHolder holder, final int position) {
        holder.thumbnail.setImageResource(thumbnailIds[position]);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("position",position);
                // setResult has to come before finish for the caller to receive this code and
                // intent.
                activity.setResult(Activity.RESULT_OK,returnIntent);
                activity.finish();
            }
        });
    }


    public ObjectViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so the card's layout parameters are applied.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.object_cardview, parent, false);
        return new ObjectViewHolder(itemView);
    }

    public class ObjectViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public ObjectViewHolder(View itemView) {
            super(itemView);
            // The card layout must contain an ImageView with id thumb_img, since bindThumbnail
            // uses it without a null check.
            thumbnail = (ImageView) itemView.findViewById(R.id.thumb_img);

        }
    }
}
