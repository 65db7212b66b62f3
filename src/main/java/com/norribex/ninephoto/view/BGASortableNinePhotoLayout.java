/*
 * Lays out a grid of photo thumbnails by hand. rebuild drops all children and recreates one cell
 * per path, plus an add cell when below the cap. onMeasure sizes every child to the same square
 * derived from the width, and onLayout puts child i at row i/3, column i%3. The data list is
 * shared with callers and passed to every Delegate call, so edits made through it show only after
 * the next rebuild. Thumbnails are decoded on the calling thread during each rebuild.
 */
package com.norribex.ninephoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid of picked photos, three to a row, each with a delete button in its corner, followed by an
 * add cell while fewer than the maximum are shown. Taps go to the Delegate; the layout removes a
 * photo only when removeItem is called.
 */
public class BGASortableNinePhotoLayout extends ViewGroup {

    /**
     * Fixed column count; cellSize and the row arithmetic in onMeasure and onLayout all depend on
     * it.
     */
    private static final int COLUMNS = 3;

    /**
     * Gap between cells in pixels, set once from 4 dp; for example, at density 2.75 it is
     * round(11.0) = 11.
     */
    private final int spacing;
    private ArrayList<String> data = new ArrayList<>();
    /**
     * Default cap; once data holds this many paths, or more, the add cell is not shown.
     */
    private int maxItemCount = 9;
    private Delegate delegate;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = Math.round(4 * getResources().getDisplayMetrics().density);
        // Builds the add cell at once, since data starts empty and 0 < 9.
        rebuild();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        // Rebuilds so the add cell appears or disappears under the new cap.
        rebuild();
    }

    /**
     * Shows the given paths. The list is kept, not copied, so removeItem also removes from it.
     */
    public void setData(ArrayList<String> data) {
        // Null becomes a fresh empty list, so the other methods never see null data.
        this.data = data == null ? new ArrayList<>() : data;
        rebuild();
    }

    public void removeItem(int position) {
        // ArrayList.remove(int) throws IndexOutOfBoundsException for a position outside the list;
        // nothing is rebuilt in that case.
        data.remove(position);
        rebuild();
    }

    private void rebuild() {
        // Every child is dropped, so any view added from outside is lost, and every thumbnail is
        // decoded again.
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            addView(createPhotoCell(i));
        }
        // The add cell comes last, so its index equals data.size(); with 4 photos it sits at row
        // 1, column 1.
        if (data.size() < maxItemCount) {
            addView(createAddCell());
        }
    }

    private View createPhotoCell(final int position) {
        // position and path are captured when the cell is built, so a rebuild must follow any list
        // change before taps report current values.
        final String path = data.get(position);
        FrameLayout cell = new FrameLayout(getContext());
        ImageView photo = new ImageView(getContext());
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photo.setBackgroundColor(Color.LTGRAY);
        // decodeThumbnail can return null, leaving only the gray background visible.
        photo.setImageBitmap(decodeThumbnail(path));
        photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, path, data);
                }
            }
        });
        cell.addView(photo, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView delete = new ImageView(getContext());
        delete.setImageResource(android.R.drawable.ic_delete);
        delete.setContentDescription("delete");
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, path, data);
                }
            }
        });
        // Pins the delete icon to the top end corner over the photo (the left corner in
        // right-to-left layouts).
        cell.addView(delete, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return cell;
    }

    private View createAddCell() {
        ImageView add = new ImageView(getContext());
        add.setScaleType(ImageView.ScaleType.CENTER);
        add.setBackgroundColor(Color.LTGRAY);
        add.setImageResource(android.R.drawable.ic_input_add);
        add.setContentDescription("add");
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    // Reports the current list size as the position, which is the index a newly
                    // added photo would take.
                    delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, data.size(), data);
                }
            }
        });
        return add;
    }

    /**
     * The image at the path scaled down to about 300 px, or null when it can't be read.
     */
    private static Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions, no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles sample while halving once more still leaves both sides at least 300 px. For
        // 4000×3000 it stops at 8 and decodes about 500×375. Non-positive bounds from an
        // unreadable file leave sample at 1.
        while (options.outWidth / (sample * 2) >= 300 && options.outHeight / (sample * 2) >= 300) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // The loop only produces powers of two, which is what the decoder's sampling uses.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private int cellSize(int width) {
        // Width left after padding and the two gaps, split evenly. For example, 1080 px with no
        // padding and a spacing of 11 gives (1080 - 22) / 3 = 352; the leftover pixels stay unused
        // at the right.
        return (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Clamped to 0 for widths smaller than the padding plus the gaps.
        int cell = Math.max(cellSize(width), 0);
        // Ceiling division: 10 children give (10 + 2) / 3 = 4 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Gaps are counted only between rows, so there are none with zero rows; resolveSize then
        // keeps the result within the parent's height limit.
        int height = getPaddingTop() + getPaddingBottom() + rows * cell + Math.max(rows - 1, 0) * spacing;
        // The spec's size is used as the width in every measure mode.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputed from the actual bounds; it matches onMeasure when the view was laid out at
        // its measured width.
        int cell = Math.max(cellSize(r - l), 0);
        for (int i = 0; i < getChildCount(); i++) {
            // Column is i % 3 and row is i / 3; child 4 sits at column 1, row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    /**
     * Receives every tap; on delete, removal is left to the delegate calling removeItem.
     */
    public interface Delegate {

        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        /**
         * Part of the interface for drag sorting, which this layout does not offer; it never calls it.
         */
        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromItemPosition, int toItemPosition, ArrayList<String> models);
    }
}
