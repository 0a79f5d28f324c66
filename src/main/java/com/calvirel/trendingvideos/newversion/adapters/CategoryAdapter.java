/*
 * Binds a list of CategoryModel items to rows of the category_list_row layout in a RecyclerView
 * and reports row taps to a callback. The adapter keeps the list and the CategoryClickInterface
 * passed to its constructor, and setGridData can later swap in a new list and force a full rebind.
 * On each bind, the model is stored in its MyViewHolder, which fills the title and background
 * image. The overlay, and for the first two rows the right pillar, is then tinted by row position.
 * A tap on the row's mainLL view hands the holder's current model to the callback.
 */
package com.calvirel.trendingvideos.newversion.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvirel.trendingvideos.R;
import com.calvirel.trendingvideos.newversion.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the  category view
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    /**
     * The list is held by reference and read by both getItemCount and onBindViewHolder, so it must
     * not be null by the time the RecyclerView first asks for a count.
     */
    private List<CategoryModel> categoryList;
    /**
     * Used only to resolve color resources during binding.
     */
    Context context;
    /**
     * Receives the model of whichever row is tapped; it is called directly, with no null check.
     */
    protected CategoryClickInterface clickInterface;

    /**
     * Replaces the list reference and calls notifyDataSetChanged so every visible row is rebound
     * against the new data. Later edits to the same list only show after another notify.
     */
    public void setGridData(ArrayList<CategoryModel> mGridData) {
        this.categoryList = mGridData;
        notifyDataSetChanged();
    }

    public CategoryAdapter(Context context, List<CategoryModel> categoryList,CategoryClickInterface clickInterface) {
        this.categoryList = categoryList;
        this.context = context;
        this.clickInterface = clickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still applying the parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list_row, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The model is stored in the holder before tinting, so a later tap on this recycled holder
        // reports the item now at this position.
        holder.setData(categoryList.get(position));


        // Colors depend on position, not on the model. Row 0 uses p1 and c1, row 1 uses p2 and c2,
        // and rows 2 to 15 set only the overlay, from c3 up to c16. For example, position 4 gets
        // c5. Rows at position 16 or beyond get no color from this method.
        if (position == 0) {

            holder.right.setBackgroundColor(context.getResources()
                    .getColor(R.color.p1));
            holder.overlay.setBackgroundColor(context.getResources()
                    .getColor(R.color.c1));

        } else if (position == 1) {

            holder.right.setBackgroundColor(context.getResources()
                    .getColor(R.color.p2));
            holder.overlay.setBackgroundColor(context.getResources()
                    .getColor(R.color.c2));

        }
        else if (position == 2) {

            holder.overlay.setBackgroundColor(context.getResources()
                    .getColor(R.color.c3));

        } else if (position == 3) {

            holder.overlay.setBackgroundColor(context.getResources()
                    .getColor(R.color.c4));

        } else if (position == 4) {

            holder.overlay.setBackgroundColor(context.getResources()
                    .getColor(R.color.c5));

        }
        else if (position == 5) {

            holder.overlay.setBackgroundColor(context.getResources()
                    .getColor(R.color.c6));

        } else if (position == 6) {

            holder.overlay.setBackgroundColor(context.getResources()
                    .getColor(R.color.c7));

        } else if (position == 7) {

            holder.overlay.setBackgroundColor(context.getResources()
                    .getColor(R.color.c8));

        } else if (position == 8) {

            holder.overlay.setBackgroundColor(context.getResources()
                    .getColor(R.color.c9));

        } else if (position == 9) {

            holder.overlay.setBackgroundColor(context.getResources()
                    .getColor(R.color.c10));

        }
        else if (position == 10) {

            holder.overlay.setBackgroundColor(context.getResources()
                    .getColor(R.color.c11));

        } else if (position == 11) {

            holder.overlay.setBackgroundColor(context.getResources()
                    .getColor(R.color.c12));

        } else if (position == 12) {

            holder.overlay.setBackgroundColor(context.getResources()
                    .getColor(R.color.c13));

        } else if (position == 13) {

            holder.overlay.setBackgroundColor(context.getResources()
                    .getColor(R.color.c14));

        } else if (position == 14) {

            holder.overlay.setBackgroundColor(context.getResources()
                    .getColor(R.color.c15));

        } else if (position == 15) {

            holder.overlay.setBackgroundColor(context.getResources()
                    .getColor(R.color.c16));

        }

    }

    @Override
    public int getItemCount() {
        // The count follows whatever list is current, so after setGridData it reflects the new
        // list's size.
        return categoryList.size();
    }


    /**
     * The callback is handed the model stored in the tapped row's holder.
     */
    public interface CategoryClickInterface {
        void categoryClick(CategoryModel categoryModel);
    }


    /**
     * It is a non-static inner class so onClick can reach the adapter's clickInterface.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView catTitle;
        public FrameLayout catImg;
        public LinearLayout left, right;
        public LinearLayout overlay;
        public LinearLayout mainLL;


        /**
         * Holds the model last bound to this holder; it is replaced on every bind as the holder is
         * recycled.
         */
        CategoryModel categoryModel;

        public MyViewHolder(View view) {
            super(view);
            catTitle = view.findViewById(R.id.catTitle);
            catImg = view.findViewById(R.id.catImg);
            left = view.findViewById(R.id.leftpiller);
            right = view.findViewById(R.id.rightpiller);
            mainLL = view.findViewById(R.id.mainLL);
            overlay = view.findViewById(R.id.overlay);

            // Only mainLL is given this listener, which is why onClick checks for that id.
            mainLL.setOnClickListener(this);

        }

        public void setData(CategoryModel categoryModel) {
            this.categoryModel = categoryModel;
            catTitle.setText(categoryModel.getCatName());
            // The image comes from a drawable resource id set as the FrameLayout's background, not
            // from a loaded URL.
            catImg.setBackgroundResource(categoryModel.getImgResId());

        }
        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.mainLL) {

                clickInterface.categoryClick(categoryModel);

            }

        }
    }
}
