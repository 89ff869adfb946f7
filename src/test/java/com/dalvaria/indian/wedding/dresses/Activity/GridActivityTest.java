/*
 * Robolectric tests of the suit and sticker grids: item counts, the result a tap returns, the up
 * arrow, and item spacing. Both grid activities use the recycler_view id, so the same helpers and
 * expected values cover each.
 */
package com.dalvaria.indian.wedding.dresses.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.dalvaria.indian.wedding.dresses.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {

    private static RecyclerView grid(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    /**
     * Checks the adapter size, taps the holder at that position, then expects finishing with
     * RESULT_OK. The default of -1 makes a missing "position" extra fail.
     */
    private static void assertTapFinishesWithPosition(AppCompatActivity activity, int count, int position) {
        assertEquals(count, grid(activity).getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for items that are not laid out, so the
        // position must be on screen after setup.
        grid(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(position, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void suitTapFinishesWithItsPosition() {
        // The suit grid holds 31 items.
        assertTapFinishesWithPosition(Robolectric.setupActivity(FrameGridActivity.class), 31, 4);
    }

    @Test
    public void stickerTapFinishesWithItsPosition() {
        // The sticker grid holds 78 items.
        assertTapFinishesWithPosition(Robolectric.setupActivity(ObjectGridActivity.class), 78, 5);
    }

    @Test
    public void upArrowFinishesEitherGrid() {
        for (Class<? extends AppCompatActivity> type : new Class[] {FrameGridActivity.class, ObjectGridActivity.class}) {
            AppCompatActivity activity = Robolectric.setupActivity(type);
            assertTrue(activity.getSupportActionBar().isShowing());
            // Clicking android.R.id.home stands for the action bar's up arrow.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void spacingIsEvenPerColumnWithTheEdgesIncluded() {
        // 10dp is 10px at Robolectric's default density: columns get 10/3, 7/6 and 4/10, and only
        // the first row a top inset.
        int[][] expected = {{10, 10, 3, 10}, {7, 10, 6, 10}, {4, 10, 10, 10}, {10, 0, 3, 10}};
        // Both grids are held to the same values, so they must share column count and spacing.
        for (Class<? extends AppCompatActivity> type : new Class[] {FrameGridActivity.class, ObjectGridActivity.class}) {
            RecyclerView grid = grid(Robolectric.setupActivity(type));
            for (int position = 0; position < expected.length; position++) {
                Rect offsets = new Rect();
                grid.getItemDecorationAt(0).getItemOffsets(offsets,
                        grid.findViewHolderForAdapterPosition(position).itemView, grid, new RecyclerView.State());
                // The Rect order is left, top, right, bottom. Position 3 starts the second row, so
                // it repeats column 0's sides with a top of 0.
                assertEquals(new Rect(expected[position][0], expected[position][1], expected[position][2],
                        expected[position][3]), offsets);
            }
        }
    }
}
