/*
 * Feeds a ListView of news items from a shared list, picking one of four row layouts for each item
 * and filling that row through a ViewHolder cached in the row's tag. getItemViewType maps an
 * item's image count, rdthem code and video URL to a type from 1 to 4. getView then inflates or
 * reuses the matching layout and sets the title, read colour, time, view count and up to three
 * images loaded through BitmapUtils, resolving relative image paths against mUrlIp. Each row's
 * speak button calls getNewsStr, which asks the server for the item's broadcast text and opens
 * TtsDemo with it. addData appends a page and refreshes the list, while setUpList only flags an
 * item as read.
 */
package com.valmelia.qczl.baotou.Community.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.voicedemo.TtsDemo;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valmelia.qczl.baotou.Common.Utils.AreaSpecialHandlingUtil;
import com.valmelia.qczl.baotou.Common.Utils.MyDensityUtils;
import com.valmelia.qczl.baotou.Common.Utils.MyTimeUtils;
import com.valmelia.qczl.baotou.Community.bean.NewsInfo;
import com.valmelia.qczl.baotou.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListAdapter extends BaseAdapter {

    /**
     * Created anew from context on each inflation in getView and used only there.
     */
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so addData and setUpList change the caller's list too, and
     * every position in getView indexes straight into it.
     */
    private ArrayList<NewsInfo> mList;
    /**
     * When true, rows hide the author; when false, rows hide the speak button and show the author.
     * It is fixed at construction, so these one-way visibility changes stay consistent on recycled
     * rows.
     */
    private boolean is_native;
    /**
     * Server base put in front of relative image paths and of the broadcast request path in
     * getNewsStr.
     */
    private String mUrlIp;
    private Context context;
    /**
     * Pixel width from which row heights are derived as fractions, such as 2/7 for types 1 and 2,
     * or 5/11, 6/11 and 8/11 for types 3 and 4.
     */
    private int screenWidth;

    /**
     * A single loader shared by all rows; display is called on an image view only when that view's
     * tag no longer equals the item's image list.
     */
    private BitmapUtils bitmapUtils;

    /**
     * The parameter is an Activity because getNewsStr starts TtsDemo from this context without
     * adding a new-task flag.
     */
    public NewsListAdapter(Activity context, ArrayList<NewsInfo> mList, String mUrlIp, boolean is_native , int screenWidth) {
        this.context = context;
        this.mList = mList;
        this.mUrlIp = mUrlIp;
        this.is_native = is_native;
        this.screenWidth = screenWidth;

        bitmapUtils = new BitmapUtils(context);
    }

    /**
     * Flags the item as read without notifying the ListView, so its title turns grey only when
     * that row is bound again or the list is refreshed some other way.
     */
    public void setUpList(int position) {
        mList.get(position).setIsReaded(true);
    }

    /**
     * 分页后合并数据
     *
     * @param newList
     */
    public void addData(ArrayList<NewsInfo> newList) {
        // Appends to the same list the adapter shares, so rows already shown keep their positions;
        // notifyDataSetChanged then makes the ListView rebind its visible rows.
        mList.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    //根据当前位置返回分类的标识
    @Override
    public int getItemViewType(int position) {
        // Null images give 1. Exactly one image: an empty rdthem gives 1, "0" gives 3 if there is
        // a video URL and 1 otherwise, "1" to "4" give their own number, and any other code gives
        // 1. Any other count, including an empty list, gives 4 for rdthem "4" and 3 otherwise. For
        // example, one image with rdthem "0" and a video gives 3, and two images with rdthem "2"
        // give 3.
        return mList.get(position).getImages() == null ? 1 :
                mList.get(position).getImages().size() == 1 ? TextUtils.isEmpty(mList.get(position).getRdthem()) ? 1 :
                        mList.get(position).getRdthem().equals("0") ? TextUtils.isEmpty(mList.get(position).getVideoUrl()) ? 1 : 3 :
                                mList.get(position).getRdthem().equals("1") ? 1 : mList.get(position).getRdthem().equals("2") ? 2 : mList.get(position).getRdthem().equals("3") ? 3 : mList.get(position).getRdthem().equals("4") ? 4 : 1 :
                        TextUtils.isEmpty(mList.get(position).getRdthem()) ? 3 :
                                mList.get(position).getRdthem().equals("0") ? 3 : mList.get(position).getRdthem().equals("4") ? 4 : 3;
    }

    @Override
    public int getViewTypeCount() {
        // Six slots are declared, and getItemViewType returns only 1 to 4, all below this count as
        // BaseAdapter requires.
        return 6;
    }

    @Override
    public long getItemId(final int position) {
        // Ids are plain positions, so appending with addData leaves existing ids unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only one holder is filled per call, chosen by type: holder1 for the layouts of types 1
        // and 2, and holder2 for the layouts of types 3 and 4.
        ViewHolder holder1 = null;
        ViewHolder holder2 = null;
        // The type is computed once and reused for the choice of layout, the choice of holder and
        // the binding branch, so all three agree.
        int type = getItemViewType(position);

        // ListView hands back only a view of the same view type, so a recycled view's tag holds a
        // holder built for the layout this type needs.
        if (convertView == null) {

            inflater = LayoutInflater.from(context);
            if (type == 1 || type == 2) {
                if (type == 1) {
                    convertView = inflater.inflate(R.layout.item_newslist_one, parent, false);

                }else{
                    convertView = inflater.inflate(R.layout.item_newslist_one_1, parent, false);
                }

                holder1 = new ViewHolder();
                holder1.image1 = (ImageView) convertView.findViewById(R.id.image_view1);
                holder1.title = (TextView) convertView.findViewById(R.id.title_view1);//标题
                holder1.image_play = (ImageView) convertView.findViewById(R.id.image_media);//播放
                holder1.layout_image = (RelativeLayout) convertView.findViewById(R.id.layout_image);//图片容器
                // The title size of 16 and the author and time size of 11 are passed to
                // MyDensityUtils.setTextSiseIfDensityIs1 once, when the view is inflated, not on
                // each bind.
                MyDensityUtils.setTextSiseIfDensityIs1(context, holder1.title, 16);

                holder1.text_author = (TextView) convertView.findViewById(R.id.author1);//新闻来源
                holder1.time = (TextView) convertView.findViewById(R.id.time_view1);
                MyDensityUtils.setTextSiseIfDensityIs1(context, holder1.text_author, 11);
                MyDensityUtils.setTextSiseIfDensityIs1(context, holder1.time, 11);

                holder1.point = (TextView) convertView.findViewById(R.id.point_view1);
                holder1.comment = (TextView) convertView.findViewById(R.id.comment_view1);
                holder1.image_speek = (LinearLayout) convertView.findViewById(R.id.image_speek1);
                holder1.layout_item = (LinearLayout) convertView.findViewById(R.id.layout_item_one);

                // Type 1 and 2 rows get a fixed height of 2/7 of the screen width; a width of 1080
                // gives 308 px after integer division. It is set here only once because it never
                // depends on the item.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 2 / 7);
                holder1.layout_item.setLayoutParams(layoutParams);
                convertView.setTag(holder1);// tag储存viewHodel
            } else if (type == 3 || type == 4) {
                if (type == 3) {
                    convertView = inflater.inflate(R.layout.item_newslist_two, parent, false);
                }else{
                    convertView = inflater.inflate(R.layout.item_newslist_two_2, parent, false);
                }
                // The type 3 and 4 layouts add two more image views and separate title and info
                // containers. Their row height is set on every bind further down, because it
                // depends on the image count and the title.
                holder2 = new ViewHolder();
                holder2.image1 = (ImageView) convertView.findViewById(R.id.image1_view2);
                holder2.image2 = (ImageView) convertView.findViewById(R.id.image2_view2);
                holder2.image3 = (ImageView) convertView.findViewById(R.id.image3_view2);
                holder2.image_play = (ImageView) convertView.findViewById(R.id.image_media);//播放
                holder2.title = (TextView) convertView.findViewById(R.id.title_view2);//标题
                holder2.layout_image = (RelativeLayout) convertView.findViewById(R.id.layout_image);//图片容器
                holder2.layout_title = (LinearLayout) convertView.findViewById(R.id.layout_title);//标题容器
                holder2.layout_info = (LinearLayout) convertView.findViewById(R.id.layout_info);//信息作者，时间，浏览量

                MyDensityUtils.setTextSiseIfDensityIs1(context, holder2.title, 16);
                holder2.text_author = (TextView) convertView.findViewById(R.id.author2);//作者
                holder2.time = (TextView) convertView.findViewById(R.id.time_view2);
                MyDensityUtils.setTextSiseIfDensityIs1(context, holder2.text_author, 11);
                MyDensityUtils.setTextSiseIfDensityIs1(context, holder2.time, 11);
                holder2.point = (TextView) convertView.findViewById(R.id.point_view2);//浏览量
                holder2.comment = (TextView) convertView.findViewById(R.id.comment_view2);
                holder2.image_speek = (LinearLayout) convertView.findViewById(R.id.image_speek2);
                holder2.layout_item = (LinearLayout) convertView.findViewById(R.id.layout_item_two);



                convertView.setTag(holder2);
            }
        } else {//convertView不为空，直接从convertView中取出缓存的ViewHodel
            // Any type other than 1 or 2 reads its holder into holder2, matching the tag set for
            // types 3 and 4 above.
            if (type == 1 || type == 2) {
                holder1 = (ViewHolder) convertView.getTag();
            } else {
                holder2 = (ViewHolder) convertView.getTag();
            }
        }

        // Binding runs on every call, whether the view is new or recycled, so each visibility that
        // varies by item is set both ways here.
        if (type == 1 || type == 2) {
            if (!is_native) {
                holder1.image_speek.setVisibility(View.GONE);
                holder1.text_author.setText(mList.get(position).getAuthor());
            } else {
                holder1.text_author.setVisibility(View.GONE);//新闻来源
            }
            holder1.title.setText(mList.get(position).getTitle());
            // The read flag set by setUpList becomes a grey title; unread titles are black.
            holder1.title.setTextColor(mList.get(position).isReaded() ? Color.GRAY : Color.BLACK);
            holder1.time.setText(MyTimeUtils.getTimeJG(mList.get(position).getTime()));
            if (!TextUtils.isEmpty(mList.get(position).getVideoUrl())) {//是否有视频
                holder1.image_play.setVisibility(View.VISIBLE);
            }else{
                holder1.image_play.setVisibility(View.GONE);
            }
            // The view count shows only when traffic is neither empty nor "0" and
            // AreaSpecialHandlingUtil.isShowNewsSeeNum() is true. Traffic must be non-null because
            // equals is called on it. The text is set in both branches.
            if (mList.get(position).getTraffic().equals("") || mList.get(position).getTraffic().equals("0") ||
                    !AreaSpecialHandlingUtil.isShowNewsSeeNum()) {
                holder1.point.setVisibility(View.GONE);
                holder1.point.setText(mList.get(position).getTraffic() + "浏览量");
            } else {
                holder1.point.setVisibility(View.VISIBLE);
                holder1.point.setText(mList.get(position).getTraffic() + "浏览量");
            }

            // The image list itself is stored as image1's tag. When a recycled view already shows
            // an equal list, the bitmap load is skipped.
            if (mList.get(position).getImages() != null && mList.get(position).getImages().size() != 0) {//列表存在图片
                holder1.layout_image.setVisibility(View.VISIBLE);
                if (!mList.get(position).getImages().equals(holder1.image1.getTag())) {
                    // An empty first path shows the default background and tags its list too, so
                    // the next bind of this view compares against what it shows.
                    if (TextUtils.isEmpty(mList.get(position).getImages().get(0))){
                        holder1.image1.setImageResource(R.mipmap.defalt_bg);
                        holder1.image1.setTag(mList.get(position).getImages());

                    }else{
                        String image_url;
                        // A path that contains "http" anywhere is used as it is. Otherwise it
                        // becomes mUrlIp + "/smartcommunityott/" + path, so "up/a.jpg" turns into
                        // mUrlIp + "/smartcommunityott/up/a.jpg".
                        if (mList.get(position).getImages().get(0).contains("http")) {
                            image_url = mList.get(position).getImages().get(0);
                        } else {
                            image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(0);
                        }
                        bitmapUtils.display(holder1.image1,image_url);
                        holder1.image1.setTag(mList.get(position).getImages());
                    }
                }

            } else {
                // A type 1 item with a null image list lands here and collapses the image
                // container, because an empty list never maps to type 1 or 2.
                holder1.layout_image.setVisibility(View.GONE);//列表中没图片
            }
            // A new listener is set on every bind so that a recycled row speaks the item it now
            // shows; it reads position, which is captured as a final parameter.
            holder1.image_speek.setOnClickListener(new View.OnClickListener() {//播报
                @Override
                public void onClick(View view) {
                    getNewsStr(mList.get(position).getRecordJumpUrl(), mList.get(position).getTitle(), mList.get(position).getCreateType());
                }
            });
        } else if (type == 3 || type == 4) {
            if (!is_native) {
                holder2.image_speek.setVisibility(View.GONE);
                holder2.text_author.setText(mList.get(position).getAuthor());
            } else {
                holder2.text_author.setVisibility(View.GONE);//新闻来源
            }
            holder2.title.setText(mList.get(position).getTitle());
            holder2.title.setTextColor(mList.get(position).isReaded() ? Color.GRAY : Color.BLACK);
            holder2.time.setText(MyTimeUtils.getTimeJG(mList.get(position).getTime()));
            if (mList.get(position).getTraffic().equals("") || mList.get(position).getTraffic().equals("0") ||
                    !AreaSpecialHandlingUtil.isShowNewsSeeNum()) {
                holder2.point.setVisibility(View.GONE);
                holder2.point.setText(mList.get(position).getTraffic() + "浏览量");
            } else {
                holder2.point.setVisibility(View.VISIBLE);
                holder2.point.setText(mList.get(position).getTraffic() + "浏览量");
            }

            // A null, empty or all-blank title hides both the title container and the author, time
            // and count container, which leaves a card with only the image.
            if (TextUtils.isEmpty(mList.get(position).getTitle()) || TextUtils.isEmpty(mList.get(position).getTitle().trim())) {
                holder2.layout_title.setVisibility(View.GONE);
                holder2.layout_info.setVisibility(View.GONE);
            }else{
                holder2.layout_title.setVisibility(View.VISIBLE);
                holder2.layout_info.setVisibility(View.VISIBLE);
            }

            // A type 3 or 4 item can have an empty image list, since size 0 falls into the "not
            // one image" branch of getItemViewType. That case is handled by the final else, which
            // hides every image view.
            if (mList.get(position).getImages() != null && mList.get(position).getImages().size() != 0) {//列表存在图片

                // Single image: only image1 shows, and the play icon appears when the item has a
                // video URL. This is the path taken by a one-image item with rdthem "0" and a
                // video.
                if (mList.get(position).getImages().size() == 1) {
                    if (!TextUtils.isEmpty(mList.get(position).getVideoUrl())) {//是否有视频
                        holder2.image_play.setVisibility(View.VISIBLE);
                    }else{
                        holder2.image_play.setVisibility(View.GONE);
                    }

                    // The height depends on the title: 6/11 of the screen width without one and
                    // 8/11 with one, so a width of 1080 gives 589 or 785 px.
                    if (TextUtils.isEmpty(mList.get(position).getTitle()) || TextUtils.isEmpty(mList.get(position).getTitle().trim())) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 6 / 11);
                        holder2.layout_item.setLayoutParams(layoutParams);
                    }else{
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 8 / 11);
                        holder2.layout_item.setLayoutParams(layoutParams);
                    }


                    holder2.layout_image.setVisibility(View.VISIBLE);
                    holder2.image1.setVisibility(View.VISIBLE);
                    holder2.image2.setVisibility(View.GONE);
                    holder2.image3.setVisibility(View.GONE);

                    // Each image view keeps its own reference to the list in its tag, so image1,
                    // image2 and image3 are compared and reloaded independently of one another.
                    if (!mList.get(position).getImages().equals(holder2.image1.getTag())) {
                        String image_url = "";
                        if (mList.get(position).getImages().get(0).contains("http")) {
                            image_url = mList.get(position).getImages().get(0);
                        } else {
                            image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(0);
                        }
                        bitmapUtils.display(holder2.image1,image_url);
                        holder2.image1.setTag(mList.get(position).getImages());
                    }


                } else if (mList.get(position).getImages().size() == 2) {

                    if (!TextUtils.isEmpty(mList.get(position).getVideoUrl())) {//是否有视频
                        holder2.image_play.setVisibility(View.GONE);
                    }else{
                        holder2.image_play.setVisibility(View.GONE);
                    }

                    // Two images: the height is 5/11 of the screen width whether or not there is a
                    // title, so a width of 1080 gives 490 px.
                    if (TextUtils.isEmpty(mList.get(position).getTitle()) || TextUtils.isEmpty(mList.get(position).getTitle().trim())) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 5 / 11);
                        holder2.layout_item.setLayoutParams(layoutParams);
                    }else{
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 5 / 11);
                        holder2.layout_item.setLayoutParams(layoutParams);
                    }

                    holder2.layout_image.setVisibility(View.VISIBLE);
                    holder2.image1.setVisibility(View.VISIBLE);
                    holder2.image2.setVisibility(View.VISIBLE);
                    holder2.image3.setVisibility(View.GONE);


                    // Indices 0 and 1 are read here, which is safe because this branch runs only
                    // when the list has exactly two entries.
                    if (!mList.get(position).getImages().equals(holder2.image1.getTag())) {
                        String image_url = "";
                        if (mList.get(position).getImages().get(0).contains("http")) {
                            image_url = mList.get(position).getImages().get(0);
                        } else {
                            image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(0);
                        }
                        bitmapUtils.display(holder2.image1,image_url);
                        holder2.image1.setTag(mList.get(position).getImages());
                    }

                    if (!mList.get(position).getImages().equals(holder2.image2.getTag())) {
                        String image_url = "";
                        if (mList.get(position).getImages().get(1).contains("http")) {
                            image_url = mList.get(position).getImages().get(1);
                        } else {
                            image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(1);
                        }
                        bitmapUtils.display(holder2.image2,image_url);
                        holder2.image2.setTag(mList.get(position).getImages());
                    }

                } else {

                    if (!TextUtils.isEmpty(mList.get(position).getVideoUrl())) {//是否有视频
                        holder2.image_play.setVisibility(View.GONE);
                    }else{
                        holder2.image_play.setVisibility(View.GONE);
                    }

                    // Three or more images: the height is 6/11 of the screen width without a title
                    // and 5/11 with one. Only the first three paths are ever shown.
                    if (TextUtils.isEmpty(mList.get(position).getTitle()) || TextUtils.isEmpty(mList.get(position).getTitle().trim())) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 6 / 11);
                        holder2.layout_item.setLayoutParams(layoutParams);
                    }else{
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 5 / 11);
                        holder2.layout_item.setLayoutParams(layoutParams);
                    }

                    holder2.layout_image.setVisibility(View.VISIBLE);
                    holder2.image1.setVisibility(View.VISIBLE);
                    holder2.image2.setVisibility(View.VISIBLE);
                    holder2.image3.setVisibility(View.VISIBLE);

                    if (!mList.get(position).getImages().equals(holder2.image1.getTag())) {
                        String image_url = "";
                        if (mList.get(position).getImages().get(0).contains("http")) {
                            image_url = mList.get(position).getImages().get(0);
                        } else {
                            image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(0);
                        }
                        bitmapUtils.display(holder2.image1,image_url);
                        holder2.image1.setTag(mList.get(position).getImages());
                    }

                    if (!mList.get(position).getImages().equals(holder2.image2.getTag())) {
                        String image_url = "";
                        if (mList.get(position).getImages().get(1).contains("http")) {
                            image_url = mList.get(position).getImages().get(1);
                        } else {
                            image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(1);
                        }
                        bitmapUtils.display(holder2.image2,image_url);
                        holder2.image2.setTag(mList.get(position).getImages());
                    }

                    if (!mList.get(position).getImages().equals(holder2.image3.getTag())) {
                        String image_url = "";
                        if (mList.get(position).getImages().get(2).contains("http")) {
                            image_url = mList.get(position).getImages().get(2);
                        } else {
                            image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(2);
                        }
                        bitmapUtils.display(holder2.image3,image_url);
                        holder2.image3.setTag(mList.get(position).getImages());

                    }



                }
            } else {
                // With no images, the container and all three views are hidden, so a recycled row
                // drops the pictures of the item it showed before.
                holder2.layout_image.setVisibility(View.GONE);//列表中没图片
                holder2.image1.setVisibility(View.GONE);
                holder2.image2.setVisibility(View.GONE);
                holder2.image3.setVisibility(View.GONE);
            }
            // Same broadcast request as in the type 1 and 2 branch, using this item's jump link,
            // title and createType.
            holder2.image_speek.setOnClickListener(new View.OnClickListener() {//播报
                @Override
                public void onClick(View view) {
                    getNewsStr(mList.get(position).getRecordJumpUrl(), mList.get(position).getTitle(), mList.get(position).getCreateType());
                }
            });

        } else {
            if (!is_native) {
                holder2.image_speek.setVisibility(View.GONE);
                holder2.text_author.setText(mList.get(position).getAuthor());
            } else {
                holder2.text_author.setVisibility(View.GONE);//新闻来源
            }
            holder2.title.setText(mList.get(position).getTitle());
            holder2.title.setTextColor(mList.get(position).isReaded() ? Color.GRAY : Color.BLACK);
            holder2.time.setText(MyTimeUtils.getTimeJG(mList.get(position).getTime()));
            if (mList.get(position).getTraffic().equals("") || mList.get(position).getTraffic().equals("0")) {
                holder2.point.setVisibility(View.GONE);
                holder2.point.setText(mList.get(position).getTraffic() + "浏览量");
            } else {
                holder2.point.setVisibility(View.VISIBLE);
                holder2.point.setText(mList.get(position).getTraffic() + "浏览量");
            }

            if (mList.get(position).getImages().size() == 1) {
                holder2.image1.setVisibility(View.VISIBLE);
                holder2.image2.setVisibility(View.GONE);
                holder2.image3.setVisibility(View.GONE);

                if (!mList.get(position).getImages().equals(holder2.image1.getTag())) {
                    String image_url = "";
                    if (mList.get(position).getImages().get(0).contains("http")) {
                        image_url = mList.get(position).getImages().get(0);
                    } else {
                        image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(0);
                    }
                    bitmapUtils.display(holder2.image1,image_url);
                    holder2.image1.setTag(mList.get(position).getImages());
                }
            } else if (mList.get(position).getImages().size() == 2) {
                holder2.image1.setVisibility(View.VISIBLE);
                holder2.image2.setVisibility(View.VISIBLE);
                holder2.image3.setVisibility(View.GONE);

                if (!mList.get(position).getImages().equals(holder2.image1.getTag())) {
                    String image_url = "";
                    if (mList.get(position).getImages().get(0).contains("http")) {
                        image_url = mList.get(position).getImages().get(0);
                    } else {
                        image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(0);
                    }
                    bitmapUtils.display(holder2.image1,image_url);
                    holder2.image1.setTag(mList.get(position).getImages());
                }

                if (!mList.get(position).getImages().equals(holder2.image2.getTag())) {
                    String image_url = "";
                    if (mList.get(position).getImages().get(1).contains("http")) {
                        image_url = mList.get(position).getImages().get(1);
                    } else {
                        image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(1);
                    }
                    bitmapUtils.display(holder2.image2,image_url);
                    holder2.image2.setTag(mList.get(position).getImages());
                }
            } else {
                holder2.image1.setVisibility(View.VISIBLE);
                holder2.image2.setVisibility(View.VISIBLE);
                holder2.image3.setVisibility(View.VISIBLE);

                if (!mList.get(position).getImages().equals(holder2.image1.getTag())) {
                    String image_url = "";
                    if (mList.get(position).getImages().get(0).contains("http")) {
                        image_url = mList.get(position).getImages().get(0);
                    } else {
                        image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(0);
                    }
                    bitmapUtils.display(holder2.image1,image_url);
                    holder2.image1.setTag(mList.get(position).getImages());
                }

                if (!mList.get(position).getImages().equals(holder2.image2.getTag())) {
                    String image_url = "";
                    if (mList.get(position).getImages().get(1).contains("http")) {
                        image_url = mList.get(position).getImages().get(1);
                    } else {
                        image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(1);
                    }
                    bitmapUtils.display(holder2.image2,image_url);
                    holder2.image2.setTag(mList.get(position).getImages());
                }

                if (!mList.get(position).getImages().equals(holder2.image3.getTag())) {
                    String image_url = "";
                    if (mList.get(position).getImages().get(2).contains("http")) {
                        image_url = mList.get(position).getImages().get(2);
                    } else {
                        image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(2);
                    }
                    bitmapUtils.display(holder2.image3,image_url);
                    holder2.image3.setTag(mList.get(position).getImages());
                }
            }
            holder2.image_speek.setOnClickListener(new View.OnClickListener() {//播报
                @Override
                public void onClick(View view) {
                    getNewsStr(mList.get(position).getRecordJumpUrl(), mList.get(position).getTitle(), mList.get(position).getCreateType());
                }
            });
        }

        return convertView;
    }


    /**
     * A single holder class serves both layout families. Fields that a layout does not have stay
     * null; for example, image2, image3, layout_title and layout_info are never set for types 1
     * and 2.
     */
    class ViewHolder {
        TextView title;
        ImageView image1, image2, image3, image_play;
        TextView time, point, comment, text_author;
        RelativeLayout layout_image;
        LinearLayout image_speek;
        LinearLayout layout_info;//type3/4中信息的容器：作者，时间，浏览量
        LinearLayout layout_title;//type3/4中标题的容器：标题
        LinearLayout layout_item;
    }

    /**
     * Reads the uniqueID query parameter from the item's jump link and requests the broadcast text
     * with it and createType. The title is passed through unchanged as an extra for TtsDemo.
     */
    public void getNewsStr(String newsURL, final String newsTitle, String createType) {
        Uri uri = Uri.parse(newsURL);
        // When the link has no uniqueID parameter this value is null, and the string concatenation
        // below then puts the text "null" into the request.
        String newsId = uri.getQueryParameter("uniqueID");

        // A fresh HttpUtils is made on each call. The reply arrives in the callback below, so
        // getNewsStr itself returns without a result.
        HttpUtils httpUtils = new HttpUtils();
        String url = mUrlIp + "/Interface/Recodrd/recodContent.do?UniqueID=" + newsId + "&createType=" + createType;
        Log.i("JSON", "请求播报内容地址：" + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, "该内容暂不支持播报!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonstr = responseInfo.result;
                Log.i("JSON", "播报内容" + jsonstr);
                try {
                    JSONObject json = new JSONObject(jsonstr);
                    // A missing or JSON-null "data" field becomes an empty string, so both cases
                    // end in the same toast as an empty text.
                    String newsStr = json.isNull("data") ? "" : json.getString("data");// 播报内容
                    if (newsStr.equals("")) {
                        Toast.makeText(context, "该内容暂不支持播报", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only a non-empty text opens TtsDemo; the text and the title travel as
                        // the extras "newsStr" and "newsTitle".
                        context.startActivity(new Intent(context, TtsDemo.class).putExtra("newsStr", newsStr).putExtra("newsTitle", newsTitle));
                    }
                } catch (JSONException e) {
                    // A reply body that cannot be parsed is logged and reported with a toast. Its
                    // "!!" ending tells it apart from the network failure ("!") and the empty-text
                    // case (no "!").
                    Log.i("JSON", "播报内容解析错误");
                    Toast.makeText(context, "该内容暂不支持播报!!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
