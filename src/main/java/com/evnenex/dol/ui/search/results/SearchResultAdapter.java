/*
 * Shows search result items in a RecyclerView as cards with a cover image and a title, and each
 * card opens VideoPlayerActivity when tapped. The owner pushes items with setDatas, which copies
 * them into the adapter's own list along with the vreg string. The owner must then call
 * notifyDataSetChanged itself. Binding reads from that copy by position, and each click handler
 * passes on the vreg from the latest setDatas call.
 */
package com.evnenex.dol.ui.search.results;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.SearchResponse;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Activity context;
  private LayoutInflater inflater;
  private final int screenWidth;

  private List<SearchResponse.SearchItem> datas = new ArrayList<>();
  private String vreg;


  public SearchResultAdapter(Activity context) {
    this.context = context;
    this.screenWidth = ScreenUtil.getScreenWidth(context);
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
    // The inflater is created on first use and kept for all later holders.
    if (inflater == null) {
      inflater = LayoutInflater.from(context);
    }

      View view = inflater.inflate(R.layout.x0insertion_wisest, parent, false);
      return new ItemViewHolder(view);

  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ItemViewHolder) {
      setHolder_SearHolder((ItemViewHolder) holder, position);
    }
  }



  @Override
  public int getItemCount() {

      return datas.size();
  }

  /**
   * Returns the default type for every position, so one holder type serves the whole list.
   */
  @Override
  public int getItemViewType(int position) {
    return super.getItemViewType(position);
  }


  private class ItemViewHolder extends RecyclerView.ViewHolder {


    ImageView coverImage;

    TextView genreText;

    TextView subtitleText;
    TextView titleText;




    CardView cardView;

    public ItemViewHolder(View itemView) {
      super(itemView);
      coverImage = (ImageView) itemView.findViewById(R.id.dIiR);
      genreText = (TextView) itemView.findViewById(R.id.dfke);
      subtitleText = (TextView) itemView.findViewById(R.id.dicT);
      titleText = (TextView) itemView.findViewById(R.id.dDtc);
      cardView = (CardView) itemView.findViewById(R.id.dAik);

      // Three cards per row, with a fixed poster aspect ratio
      int width = (screenWidth - 64) / 3;
      ViewGroup.LayoutParams coverParams = cardView.getLayoutParams();
      coverParams.width = width;
      // Example: a 1080 px wide screen gives a width of (1080 - 64) / 3 = 338 px and a height of
      // 338 * 268 / 182 = 497 px, since integer division truncates both.
      coverParams.height = (width * 268 / 182);
      cardView.setLayoutParams(coverParams);

    }
  }

  private void setHolder_SearHolder(ItemViewHolder holder, int position) {
    // item is final, so the click listener below captures this position's item instead of reading
    // datas again later.
    final SearchResponse.SearchItem item = datas.get(position);
    holder.titleText.setText(item.title);
    ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.coverImage, item.cover,R.drawable.k13timeout_available);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        VideoPlayerActivity.startMyActivity(context,item.video_link,item.title,item.genres,item.release,item.description,vreg);
      }
    });


  }

  /**
   * A null list keeps the current items, but vreg is replaced either way. The list is copied, so
   * later changes to the caller's list are not seen until the next call.
   */
  public void setDatas(List<SearchResponse.SearchItem> infolist,String vreg) {
    if (infolist != null) {
      datas.clear();
      datas.addAll(infolist);
    }
    this.vreg=vreg;
  }
}
