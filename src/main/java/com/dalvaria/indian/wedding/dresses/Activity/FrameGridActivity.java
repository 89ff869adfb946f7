/*
 * Shows a three-column grid of thumbnails from ThumbnailAdapter in a full-screen RecyclerView with
 * 10 dp gaps, and closes when the action bar's up button is pressed. GridSpacingItemDecoration
 * works out each cell's insets from its column and row.
 */
package com.dalvaria.indian.wedding.dresses.Activity;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalvaria.indian.wedding.dresses.R;

public class FrameGridActivity extends AppCompatActivity {

	private RecyclerView recyclerView;
	public ThumbnailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as window features must be.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_frame_grid);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

		adapter = new ThumbnailAdapter(this);

		GridLayoutManager mLayoutManager = new GridLayoutManager(
				FrameGridActivity.this, 3);
		recyclerView.setLayoutManager(mLayoutManager);
		// The gap is converted to pixels for this screen's density, and true adds it along the
		// outer edges too.
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
				dpToPx(10), true));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Home is the up arrow enabled above; after finish, the event still reaches the parent's
		// handler.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

		private int spanCount;
		private int spacing;
		private boolean includeEdge;

		public GridSpacingItemDecoration(int spanCount, int spacing,
				boolean includeEdge) {
			this.spanCount = spanCount;
			this.spacing = spacing;
			this.includeEdge = includeEdge;
		}

		

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
				RecyclerView.State state)

		{

			int position = parent.getChildAdapterPosition(view); // item position
			// The column is position modulo spanCount, which holds only while each item takes one
			// span.
			int column = position % spanCount; // item column

			if (includeEdge) {
				// Each cell takes part of the spacing so that every gap adds up to one full
				// spacing: with 3 columns and 30 px, the columns get left and right insets of
				// 30/10, 20/20 and 10/30.
				outRect.left = spacing - column * spacing / spanCount;
				outRect.right = (column + 1) * spacing / spanCount;

				// Only the first row gets a top inset, while every row gets a bottom one, so rows
				// are separated by one spacing.
				if (position < spanCount) {
					outRect.top = spacing;
				}
				outRect.bottom = spacing;
			} else {
				// Without edges the outer sides get nothing: 30 px over 3 columns gives 0/20,
				// 10/10 and 20/0, and rows after the first get a top gap.
				outRect.left = column * spacing / spanCount;
				outRect.right = spacing - (column + 1) * spacing / spanCount;
				if (position >= spanCount) {
					outRect.top = spacing;
				}
			}
		}
	}

	private int dpToPx(int dp) {
		Resources r = getResources();
		// Scales by display density and rounds, so 10 dp at density 2 gives 20 px.
		return Math.round(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
	}

}
