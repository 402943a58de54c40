/*
 * Adapts a list of DataModel tiles to a RecyclerView. Each row is inflated from
 * recycler_view_item, and a ViewHolder binds the tile's label, image and background colour. Each
 * holder keeps the model it last showed, so a tap on a row reports that model to the ItemListener.
 */
package solmenix.mobilenumberlocator;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the home tiles and hands a tapped tile's model to the listener.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference; later changes to it show only after the adapter is
     * notified.
     */
    ArrayList<DataModel> mValues;
    Context mContext;
    /**
     * May be null; taps then do nothing.
     */
    protected ItemListener mListener;

    public RecyclerViewAdapter(Context context, ArrayList<DataModel> values, ItemListener itemListener) {
        mValues = values;
        mContext = context;
        mListener = itemListener;
    }

    /**
     * Not static, so the click handler can reach the adapter's mListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        ImageView imageView;
        DataModel item;

        public ViewHolder(View v) {
            super(v);
            // The click listener is set once for each holder, but item is replaced on every bind,
            // so a recycled row reports the tile it currently shows.
            v.setOnClickListener(this);
            textView = (TextView) v.findViewById(R.id.textView);
            imageView = (ImageView) v.findViewById(R.id.imageView);
        }

        public void setData(DataModel item) {
            this.item = item;
            textView.setText(item.text);
            imageView.setImageResource(item.drawable);
            // Color.parseColor throws IllegalArgumentException on a string it cannot read, so
            // every tile's color must be a form such as "#3F51B5".
            itemView.setBackgroundColor(Color.parseColor(item.color));
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; parent is still
        // passed so that the layout's parameters are applied.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(mValues.get(position));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public interface ItemListener {
        void onItemClick(DataModel item);
    }
}
