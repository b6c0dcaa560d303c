/*
 * Feeds a ListView of news records, turning each NewsInfo into one of eight row layouts: articles
 * with one to three images (types 1 to 4), picture-text albums (20), topics (30), inline videos
 * (40) and audio (50). getItemViewType picks the type from the record type, the image count,
 * rdthem and the video URL. getView inflates that layout once, caches its views in a ViewHolder
 * stored as the row's tag, and rebinds the holder each time the row is reused. Video rows share
 * one piece of state, mCurViewHolder, which the start, stop, pause and restart methods act on and
 * which a cover tap switches. Share and play taps go to a MyNewsClickListener and full-screen
 * requests go to an OnFullScreenListener. The speaker button fetches the article text over HTTP
 * and opens the text-to-speech screen.
 */
package com.valmelia.news.adapter;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.iflytek.voicedemo.TtsDemo;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.valmelia.interfaces.MyNewsClickListener;
import com.valmelia.qczl.baotou.Community.bean.NewsInfo;
import com.valmelia.qczl.baotou.Common.Utils.MyDensityUtils;
import com.valmelia.qczl.baotou.Common.Utils.MyTimeUtils;
import com.valmelia.qczl.baotou.R;
import com.valmelia.qnvideo.utils.Utils_qn;
import com.valmelia.qnvideo.widget.MediaController;
import com.valmelia.qczl.baotou.Common.Utils.AreaSpecialHandlingUtil;
import com.valmelia.qczl.baotou.Common.Utils.ColorStrToIntUtil;
import com.valmelia.util.MyDrawableUtils;
import com.valmelia.qczl.baotou.Common.Utils.MyLog;
import com.valmelia.util.SharedUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListAdapter_qn extends BaseAdapter {

    /**
     * The adapter's backing list, held by reference. It is the caller's list from the constructor,
     * addData appends to it and getData hands it back, so outside changes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<NewsInfo> mList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Server base address. It is prefixed with "/smartcommunityott/" to image paths that lack
     * "http", and it is the host of the broadcast-text request in getNewsStr.
     */
    private String mUrlIp;
    /**
     * When true, article rows hide the author. When false, they hide the speaker button and show
     * the author instead.
     */
    private boolean is_native;
    /**
     * Width in pixels from which every fixed image-area height below is computed; see the worked
     * numbers at each layout-params line.
     */
    private int screenWidth;
    /**
     * Passed through unchanged as the "news_tag" extra when a single-image article opens its web
     * page.
     */
    private String titleTag = "";

    //存放条目控件
    class ViewHolder {
        /**
         * Fields for the article layouts (types 1 to 4); image2, image3, layout_title and
         * layout_info are only looked up for types 3 and 4.
         */
        TextView text_author, time, point, comment, title;
        ImageView image1, image2, image3, image_play;
        LinearLayout images_layout;
        LinearLayout image_speek;
        LinearLayout layout_title, layout_info;
        RelativeLayout layout_image;
        LinearLayout layout_item;

        /**
         * Fields used by the picture-text, topic, video and audio layouts (types 20 to 50).
         */
        TextView tv_title, tv_date, tv_read, tv_content;
        ImageView iv_more, iv_multi;
        LinearLayout ll_item;

        TextView tv_biaoji;//标记
        RelativeLayout rl_multi;

        /**
         * Video-row fields (type 40). The holder kept in mCurViewHolder is the one the playback
         * methods operate on.
         */
        PLVideoTextureView videoView;
        MediaController mediaController;
        ImageView coverImage;
        ImageButton fullScreenImage;
        LinearLayout loadingView;
        ImageButton stopPlayImage;
    }

    //构造方法
    public NewsListAdapter_qn(Activity context, ArrayList<NewsInfo> list, String mUrlIp, boolean is_native, int screenWidth, String titleTag) {
        this.context = context;
        this.mList = list;
        this.mUrlIp = mUrlIp;
        this.is_native = is_native;
        this.screenWidth = screenWidth;
        this.titleTag = titleTag;
        bitmapUtils = new BitmapUtils(context);
    }

    //设置点击回调-----------------------------------------------------------------------------------
    public void setMyOnClickListener(MyNewsClickListener listener) {
        this.mListener = listener;
    }

    //设置全屏回调-----------------------------------------------------------------------------------
    public void setOnFullScreenListener(OnFullScreenListener listener) {
        this.mOnFullScreenListener = listener;
    }

    /**
     * 设置条目是已读
     *
     * @param position
     */
    public void setUpList(int position) {
        // Only flips the read flag and does not call notifyDataSetChanged, so the grey title
        // appears the next time the row is bound. A position outside the list throws
        // IndexOutOfBoundsException.
        mList.get(position).setIsReaded(true);
    }

    /**
     * 添加数据并刷新界面
     *
     * @param list
     */
    public void addData(ArrayList<NewsInfo> list) {
        // Appends after the existing items, so positions already stored in row tags keep pointing
        // at the same records, then redraws the list.
        mList.addAll(list);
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

    /**
     * Returns the live list, not a copy. Callers that mutate it must call notifyDataSetChanged
     * themselves.
     */
    public ArrayList<NewsInfo> getData() {
        return mList;
    }

    @Override
    public int getItemViewType(int position) {
        // Record types map as follows: empty or "1" is an article, "2" picture-text (20), "3"
        // topic (30), "4" video (40) and "5" audio (50). For articles, a null image list gives 1.
        // Exactly one image is typed by rdthem: "2" gives 2, "3" gives 3, "4" gives 4, anything
        // else gives 1. Example: recordType "1", three images and rdthem "2" give 3.
        if (TextUtils.isEmpty(mList.get(position).getRecordType()) || mList.get(position).getRecordType().equals("1")) {
            if (mList.get(position).getImages() == null) {
                return 1;
            } else if (mList.get(position).getImages().size() == 1) {
                if (TextUtils.isEmpty(mList.get(position).getRdthem())) {
                    return 1;
                } else if (mList.get(position).getRdthem().equals("0")) {
                    return TextUtils.isEmpty(mList.get(position).getVideoUrl()) ? 1 : 3;//有视频地址时按大图显示
                } else if (mList.get(position).getRdthem().equals("1")) {
                    return 1;
                } else if (mList.get(position).getRdthem().equals("2")) {
                    return 2;
                } else if (mList.get(position).getRdthem().equals("3")) {
                    return 3;
                } else if (mList.get(position).getRdthem().equals("4")) {
                    return 4;
                } else {
                    return 1;
                }
            } else {
                // Reached for a non-null list of zero, two or more images. An empty list is
                // therefore typed 3, and getView then hides its image area.
                if (TextUtils.isEmpty(mList.get(position).getRdthem())) {
                    return 3;
                } else if (mList.get(position).getRdthem().equals("0")) {
                    return 3;
                } else if (mList.get(position).getRdthem().equals("4")) {
                    return 4;
                } else {
                    return 3;
                }
            }
        } else if (mList.get(position).getRecordType().equals("2")) {
            return 20;
        } else if (mList.get(position).getRecordType().equals("3")) {
            return 30;
        } else if (mList.get(position).getRecordType().equals("4")) {
            return 40;
        } else if (mList.get(position).getRecordType().equals("5")) {
            return 50;
        } else {
            // Unrecognised record types reuse the article rules above, so those rows come out as
            // types 1 to 4.
            if (mList.get(position).getImages() == null) {
                return 1;
            } else if (mList.get(position).getImages().size() == 1) {
                if (TextUtils.isEmpty(mList.get(position).getRdthem())) {
                    return 1;
                } else if (mList.get(position).getRdthem().equals("0")) {
                    return TextUtils.isEmpty(mList.get(position).getVideoUrl()) ? 1 : 3;//有视频地址时按大图显示
                } else if (mList.get(position).getRdthem().equals("1")) {
                    return 1;
                } else if (mList.get(position).getRdthem().equals("2")) {
                    return 2;
                } else if (mList.get(position).getRdthem().equals("3")) {
                    return 3;
                } else if (mList.get(position).getRdthem().equals("4")) {
                    return 4;
                } else {
                    return 1;
                }
            } else {
                if (TextUtils.isEmpty(mList.get(position).getRdthem())) {
                    return 3;
                } else if (mList.get(position).getRdthem().equals("0")) {
                    return 3;
                } else if (mList.get(position).getRdthem().equals("4")) {
                    return 4;
                } else {
                    return 3;
                }
            }

        }
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value from getItemViewType to be below this count. The largest
        // type returned is 50, so 60 covers all eight types in use.
        return 60;
    }

    //视频播放需要字段-------------------------------------------------------------------------------
    private final String BACKSTAGE_PLAY_TAG = "backstage_play";
    /**
     * Holder of the one video row the playback methods act on. It is set when a cover is tapped
     * and kept after stopCurVideoView, so later calls still target that row.
     */
    private ViewHolder mCurViewHolder;
    private OnFullScreenListener mOnFullScreenListener;
    /**
     * xUtils loader for article images and video covers; rows of types 20, 30 and 50 load through
     * Glide instead.
     */
    private BitmapUtils bitmapUtils;//图片工具


    /**
     * Receiver for share and play taps. Every use checks it for null: without it, share taps are
     * dropped, and a cover tap still starts playback but is not reported.
     */
    private MyNewsClickListener mListener;

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    /**
     * Inflates and caches views only when convertView is null. Otherwise it reuses the holder
     * stored as the view's tag; ListView only recycles a view into a row of the same type, so the
     * cast matches. It then binds the item at position. Click handlers are rebuilt on every bind
     * and capture position, so a recycled row's taps refer to its current item.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final copy of the video holder so the anonymous listeners below can capture it; assigned
        // only in the type 40 branch.
        final ViewHolder finalHolder40;
        final int type = getItemViewType(position);
        // Only the holder that matches this row's type gets assigned; the others stay null for the
        // whole call.
        ViewHolder holder1 = null;
        ViewHolder holder2 = null;
        ViewHolder holder20 = null;
        ViewHolder holder30 = null;
        ViewHolder holder40 = null;
        ViewHolder holder50 = null;
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            if (type == 1 || type == 2) {
                if (type == 1) {
                    // Types 1 and 2 share one holder and one binding; they differ only in the
                    // layout file.
                    convertView = inflater.inflate(R.layout.item_newslist_one, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.item_newslist_one_1, parent, false);
                }
                holder1 = new ViewHolder();
                holder1.image1 = (ImageView) convertView.findViewById(R.id.image_view1);
                holder1.title = (TextView) convertView.findViewById(R.id.title_view1);
                holder1.image_play = (ImageView) convertView.findViewById(R.id.image_media);
                holder1.images_layout = (LinearLayout) convertView.findViewById(R.id.images_layout);
                holder1.layout_image = (RelativeLayout) convertView.findViewById(R.id.layout_image);
                MyDensityUtils.setTextSiseIfDensityIs1(context, holder1.title, 16);

                holder1.text_author = (TextView) convertView.findViewById(R.id.author1);
                holder1.time = (TextView) convertView.findViewById(R.id.time_view1);
                MyDensityUtils.setTextSiseIfDensityIs1(context, holder1.text_author, 11);
                MyDensityUtils.setTextSiseIfDensityIs1(context, holder1.time, 11);

                holder1.point = (TextView) convertView.findViewById(R.id.point_view1);
                holder1.comment = (TextView) convertView.findViewById(R.id.comment_view1);
                holder1.image_speek = (LinearLayout) convertView.findViewById(R.id.image_speek1);
                holder1.layout_item = (LinearLayout) convertView.findViewById(R.id.layout_item_one);

                // Image height is two thirds of a third of (screenWidth - 40), using integer
                // steps, with the width matching the parent. At screenWidth 1080: 1040 / 3 = 346,
                // * 2 = 692, / 3 = 230 px.
                RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((screenWidth - 40) / 3 * 2 / 3));
                holder1.image1.setLayoutParams(ps);

                convertView.setTag(holder1);
            } else if (type == 3 || type == 4) {
                // Types 3 and 4 share holder2. Its image-row height is set during binding, because
                // it depends on how many images the item has.
                if (type == 3) {
                    convertView = inflater.inflate(R.layout.item_newslist_two, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.item_newslist_two_2, parent, false);
                }
                holder2 = new ViewHolder();
                holder2.image1 = (ImageView) convertView.findViewById(R.id.image1_view2);
                holder2.image2 = (ImageView) convertView.findViewById(R.id.image2_view2);
                holder2.image3 = (ImageView) convertView.findViewById(R.id.image3_view2);
                holder2.image_play = (ImageView) convertView.findViewById(R.id.image_media);
                holder2.title = (TextView) convertView.findViewById(R.id.title_view2);
                holder2.images_layout = (LinearLayout) convertView.findViewById(R.id.image_layout2);
                holder2.layout_image = (RelativeLayout) convertView.findViewById(R.id.layout_image);
                holder2.layout_title = (LinearLayout) convertView.findViewById(R.id.layout_title);
                holder2.layout_info = (LinearLayout) convertView.findViewById(R.id.layout_info);
                MyDensityUtils.setTextSiseIfDensityIs1(context, holder2.title, 16);
                holder2.text_author = (TextView) convertView.findViewById(R.id.author2);
                holder2.time = (TextView) convertView.findViewById(R.id.time_view2);
                MyDensityUtils.setTextSiseIfDensityIs1(context, holder2.text_author, 11);
                MyDensityUtils.setTextSiseIfDensityIs1(context, holder2.time, 11);

                holder2.point = (TextView) convertView.findViewById(R.id.point_view2);
                holder2.comment = (TextView) convertView.findViewById(R.id.comment_view2);
                holder2.image_speek = (LinearLayout) convertView.findViewById(R.id.image_speek2);
                holder2.layout_item = (LinearLayout) convertView.findViewById(R.id.layout_item_two);
                convertView.setTag(holder2);
            } else if (type == 20) {//图文类型
                // Picture-text row: title, date, read count, share icon, and a tinted label over
                // one picture.
                convertView = inflater.inflate(R.layout.item_news_album_photo2, parent, false);
                holder20 = new ViewHolder();
                holder20.tv_title = (TextView) convertView.findViewById(R.id.tv_title_p);//标题
                holder20.tv_date = (TextView) convertView.findViewById(R.id.tv_date_p);//日期
                holder20.tv_read = (TextView) convertView.findViewById(R.id.tv_read_p);//阅读次数
                holder20.iv_more = (ImageView) convertView.findViewById(R.id.iv_more_p);//分享
                holder20.iv_multi = (ImageView) convertView.findViewById(R.id.iv_multi_p);//图片
                holder20.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item_p);//条目
                holder20.layout_image = (RelativeLayout) convertView.findViewById(R.id.rl_multi_p);//图片父布局
                holder20.tv_biaoji = (TextView) convertView.findViewById(R.id.tv_multi_p);//标记的文字
                //设置标记背景颜色
                String mainColor = SharedUtils.GetMainColor(context);
                int colorInten = ColorStrToIntUtil.mainColorStr2Int(mainColor);
                holder20.tv_biaoji.setBackground(MyDrawableUtils.tintDrawable(context, R.drawable.icon_default_biaoqian, colorInten));

                //设置图片相对布局比例
                LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 9 / 16);
                holder20.layout_image.setLayoutParams(ps);

                convertView.setTag(holder20);
            } else if (type == 30) {//专题
                convertView = inflater.inflate(R.layout.item_news_specail2, parent, false);
                holder30 = new ViewHolder();
                holder30.tv_title = (TextView) convertView.findViewById(R.id.tv_title_s);//标题
                holder30.tv_read = (TextView) convertView.findViewById(R.id.text_visite_s);//阅读次数
                holder30.iv_multi = (ImageView) convertView.findViewById(R.id.iv_cover_s);//图片
                holder30.rl_multi = (RelativeLayout) convertView.findViewById(R.id.rl_multi_s);//图片父布局
                holder30.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item_s);//条目
                // Looks up the same view id as the picture-text label, tv_multi_p, inside the
                // topic layout.
                holder30.tv_biaoji = (TextView) convertView.findViewById(R.id.tv_multi_p);//标记的文字
                //设置标记背景颜色
                String mainColor = SharedUtils.GetMainColor(context);
                int colorInten = ColorStrToIntUtil.mainColorStr2Int(mainColor);
                holder30.tv_biaoji.setBackground(MyDrawableUtils.tintDrawable(context, R.drawable.icon_default_biaoqian, colorInten));

                //设置图片文字阴影
                holder30.tv_title.setShadowLayer(1f, 3f, 3f, Color.BLACK);
                //设置图片相对布局比例
                LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (screenWidth + 30) * 9 / 16);
                holder30.ll_item.setLayoutParams(ps);

                convertView.setTag(holder30);
            } else if (type == 40) {//视频
                // Video row: a texture video view with its media controller, cover, full-screen
                // and stop buttons, and loading layout, plus date, read count and share icon.
                convertView = inflater.inflate(R.layout.item_news_video_qn, parent, false);
                holder40 = new ViewHolder();
                holder40.videoView = (PLVideoTextureView) convertView.findViewById(R.id.video_texture_view);
                holder40.mediaController = (MediaController) convertView.findViewById(R.id.media_controller);
                holder40.coverImage = (ImageView) convertView.findViewById(R.id.cover_image);
                holder40.fullScreenImage = (ImageButton) convertView.findViewById(R.id.full_screen_image);
                holder40.loadingView = (LinearLayout) convertView.findViewById(R.id.loading_view);
                holder40.stopPlayImage = (ImageButton) convertView.findViewById(R.id.cover_stop_play);

                // Player setup runs once per inflated view: the AV options, the loading layout as
                // buffering indicator, the row's own controller, the display mode and looping
                // playback.
                holder40.videoView.setAVOptions(Utils_qn.createAVOptions());
                holder40.videoView.setBufferingIndicator(holder40.loadingView);
                holder40.videoView.setMediaController(holder40.mediaController);
                holder40.videoView.setDisplayAspectRatio(2);
                holder40.videoView.setLooping(true);

                holder40.tv_date = (TextView) convertView.findViewById(R.id.tv_date_v);//日期
                holder40.tv_read = (TextView) convertView.findViewById(R.id.tv_read_v);//阅读次数
                holder40.iv_more = (ImageView) convertView.findViewById(R.id.iv_more_v);//分享

                convertView.setTag(holder40);
            } else if (type == 50) {//音频
                // Audio row: title, date, summary text and a thumbnail.
                convertView = inflater.inflate(R.layout.item_news_audio2, parent, false);
                holder50 = new ViewHolder();
                holder50.tv_title = (TextView) convertView.findViewById(R.id.tv_title_a);//标题
                holder50.tv_date = (TextView) convertView.findViewById(R.id.tv_date_a);//日期
                holder50.tv_content = (TextView) convertView.findViewById(R.id.tv_content_a);//内容
                holder50.iv_multi = (ImageView) convertView.findViewById(R.id.iv_multi_a);//图片
                holder50.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item_a);//条目
                holder50.layout_image = (RelativeLayout) convertView.findViewById(R.id.layout_image);//图片父布局

                //设置图片相对布局比例
                RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((screenWidth - 30) / 3 * 2 / 3));
                holder50.iv_multi.setLayoutParams(ps);

                convertView.setTag(holder50);
            }

        } else {
            // Reuse path: the recycled view came from a row of the same type, so its tag is the
            // holder built for that type.
            if (type == 1 || type == 2) {
                holder1 = (ViewHolder) convertView.getTag();
            } else if (type == 3 || type == 4) {
                holder2 = (ViewHolder) convertView.getTag();
            } else if (type == 20) {
                holder20 = (ViewHolder) convertView.getTag();
            } else if (type == 30) {
                holder30 = (ViewHolder) convertView.getTag();
            } else if (type == 40) {
                holder40 = (ViewHolder) convertView.getTag();
            } else if (type == 50) {
                holder50 = (ViewHolder) convertView.getTag();
            } else {
                // Any other type is read as a holder2 row, matching the fallback binding at the
                // end of this method.
                holder2 = (ViewHolder) convertView.getTag();
            }
        }
        if (type == 1 || type == 2) {
            // These views are only ever set to GONE, never back to VISIBLE. This stays consistent
            // because is_native is fixed for the adapter's lifetime and views are reused only
            // within the same type.
            if (!is_native) {
                holder1.image_speek.setVisibility(View.GONE);
                holder1.text_author.setText(mList.get(position).getAuthor());
            } else {
                holder1.text_author.setVisibility(View.GONE);
            }
            holder1.title.setText(mList.get(position).getTitle());
            // Read items (see setUpList) get a grey title and others black. Both cases assign a
            // colour, so a recycled row never keeps the previous item's colour.
            holder1.title.setTextColor(mList.get(position).isReaded() ? Color.GRAY : Color.BLACK);
            holder1.time.setText(MyTimeUtils.getTimeJG(mList.get(position).getTime()));

            //视频播放标识
            if (!TextUtils.isEmpty(mList.get(position).getVideoUrl())) {
                holder1.image_play.setVisibility(View.VISIBLE);
            } else {
                holder1.image_play.setVisibility(View.GONE);
            }


            // The view count shows only when traffic is neither "" nor "0" and
            // AreaSpecialHandlingUtil.isShowNewsSeeNum() allows it; traffic "12" displays "12浏览量".
            // The text is written even while the view is hidden.
            if (!mList.get(position).getTraffic().equals("") && !mList.get(position).getTraffic().equals("0") && AreaSpecialHandlingUtil.isShowNewsSeeNum()) {
                holder1.point.setVisibility(View.VISIBLE);
                holder1.point.setText(mList.get(position).getTraffic() + "浏览量");
            } else {
                holder1.point.setVisibility(View.GONE);
                holder1.point.setText(mList.get(position).getTraffic() + "浏览量");
            }
            if (mList.get(position).getImages() == null || mList.get(position).getImages().size() == 0) {
                holder1.images_layout.setVisibility(View.GONE);
            } else {

                holder1.images_layout.setVisibility(View.VISIBLE);
                // Each ImageView's tag holds the image collection last loaded into it. When that
                // equals this item's images, the load is skipped, so rebinding the same row does
                // not request the picture again.
                if (!mList.get(position).getImages().equals(holder1.image1.getTag())) {
                    // An empty first URL shows logo_bg and leaves the tag untouched, so the next
                    // bind checks this row again.
                    if (TextUtils.isEmpty(mList.get(position).getImages().get(0))) {
                        holder1.image1.setImageResource(R.drawable.logo_bg);
                    } else {
                        String image_url;
                        // A URL containing "http" is used as is. Any other is treated as a
                        // relative path: "upload/a.jpg" becomes mUrlIp +
                        // "/smartcommunityott/upload/a.jpg".
                        if (mList.get(position).getImages().get(0).contains("http")) {
                            image_url = mList.get(position).getImages().get(0);
                        } else {
                            image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(0);
                        }
                        bitmapUtils.display(holder1.image1, image_url);
                        holder1.image1.setTag(mList.get(position).getImages());

                    }
                }
            }


            // Speaker button, rebound on every bind so the captured position is the current item:
            // it fetches this article's text and opens the text-to-speech screen through
            // getNewsStr.
            holder1.image_speek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getNewsStr(mList.get(position).getRecordJumpUrl(), mList.get(position).getTitle(), mList.get(position).getCreateType());
                }
            });
        } else if (type == 3 || type == 4) {
            if (!is_native) {
                holder2.image_speek.setVisibility(View.GONE);
                holder2.text_author.setText(mList.get(position).getAuthor());
            } else {
                holder2.text_author.setVisibility(View.GONE);
            }

            holder2.title.setText(mList.get(position).getTitle());
            holder2.title.setTextColor(mList.get(position).isReaded() ? Color.GRAY : Color.BLACK);
            holder2.time.setText(MyTimeUtils.getTimeJG(mList.get(position).getTime()));

            // Same visibility rule as for types 1 and 2, written as the negated condition: hidden
            // when traffic is "" or "0" or the area switch is off.
            if (mList.get(position).getTraffic().equals("") || mList.get(position).getTraffic().equals("0") || !AreaSpecialHandlingUtil.isShowNewsSeeNum()) {
                holder2.point.setVisibility(View.GONE);
                holder2.point.setText(mList.get(position).getTraffic() + "浏览量");
            } else {
                holder2.point.setVisibility(View.VISIBLE);
                holder2.point.setText(mList.get(position).getTraffic() + "浏览量");
            }


            // A title that is empty or only whitespace hides both the title and the info row,
            // leaving an image-only row.
            if (TextUtils.isEmpty(mList.get(position).getTitle()) || TextUtils.isEmpty(mList.get(position).getTitle().trim())) {//如果标题为空
                holder2.layout_title.setVisibility(View.GONE);
                holder2.layout_info.setVisibility(View.GONE);
            } else {
                holder2.layout_title.setVisibility(View.VISIBLE);
                holder2.layout_info.setVisibility(View.VISIBLE);
            }


            // A null or empty image list hides the whole image area; type 3 rows can reach this
            // point with an empty list.
            if (mList.get(position).getImages() == null || mList.get(position).getImages().size() == 0) {
                holder2.layout_image.setVisibility(View.GONE);
                holder2.image1.setVisibility(View.GONE);
                holder2.image2.setVisibility(View.GONE);
                holder2.image3.setVisibility(View.GONE);
            } else {
                // Cleared first because this view may be recycled from a single-image row, whose
                // listener would otherwise still open that item's page.
                holder2.image1.setOnClickListener(null);//首图点击只在一张图时单独处理，其余交给整行
                holder2.image1.setClickable(false);
                if (mList.get(position).getImages().size() == 1) {//加载1张图片
                    //视频播放标识
                    if (!TextUtils.isEmpty(mList.get(position).getVideoUrl())) {
                        holder2.image_play.setVisibility(View.VISIBLE);
                    } else {
                        holder2.image_play.setVisibility(View.GONE);
                    }
                    // One image: the height is 16:9 of screenWidth + 30, e.g. 1110 * 9 / 16 = 624
                    // px at width 1080.
                    LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (screenWidth + 30) * 9 / 16);
                    holder2.images_layout.setLayoutParams(ps);
                    holder2.layout_image.setVisibility(View.VISIBLE);
                    holder2.image1.setVisibility(View.VISIBLE);
                    holder2.image2.setVisibility(View.GONE);
                    holder2.image3.setVisibility(View.GONE);
                    if (!mList.get(position).getImages().equals(holder2.image1.getTag())) {
                        String image_url;
                        if (mList.get(position).getImages().get(0).contains("http")) {
                            image_url = mList.get(position).getImages().get(0);
                        } else {
                            image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(0);
                        }
                        bitmapUtils.display(holder2.image1, image_url);
                        holder2.image1.setTag(mList.get(position).getImages());
                    }
                    // Tapping the lone image opens the item's jump URL in WebActivity, addressed
                    // by class name. The intent carries "type" set to "新闻", the list's titleTag
                    // and, when present, the first image as "share_img".
                    holder2.image1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyLog.i("点击新闻图片跳转地址：" + mList.get(position).getRecordJumpUrl());
                            Intent intent = new Intent();
                            intent.setClassName(context, "com.valmelia.qczl.baotou.Common.activity.WebActivity");
                            intent.putExtra("type", "新闻");
                            intent.putExtra("news_tag", titleTag);
                            String url = mList.get(position).getRecordJumpUrl();
                            // Adds onapp=yes as a first or an extra query parameter: "a.html"
                            // becomes "a.html?onapp=yes" and "a.html?id=5" becomes
                            // "a.html?id=5&onapp=yes".
                            if (url.contains("?")) {
                                url = url + "&onapp=yes";
                            } else {
                                url = url + "?onapp=yes";
                            }
                            // Any exception while reading the first image is printed and skipped,
                            // so the page still opens, only without a share image.
                            try {
                                //有分享的图标
                                if (mList.get(position).getImages() != null && !TextUtils.isEmpty(mList.get(position).getImages().get(0))) {
                                    intent.putExtra("share_img", mList.get(position).getImages().get(0));//跳转带分享功能网页
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }
                    });

                } else if (mList.get(position).getImages().size() == 2) {//加载两张
                    //视频播放标识
                    if (!TextUtils.isEmpty(mList.get(position).getVideoUrl())) {
                        // Both branches hide the marker, so rows with two or more images never
                        // show it, whatever their video URL.
                        holder2.image_play.setVisibility(View.GONE);
                    } else {
                        holder2.image_play.setVisibility(View.GONE);
                    }
                    // Two images side by side: ((screenWidth + 60) / 2) * 2 / 3. At width 1080
                    // that is 1140 / 2 = 570, * 2 = 1140, / 3 = 380 px.
                    LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((screenWidth + 60) / 2 * 2 / 3));
                    holder2.images_layout.setLayoutParams(ps);
                    holder2.layout_image.setVisibility(View.VISIBLE);
                    holder2.image1.setVisibility(View.VISIBLE);
                    holder2.image2.setVisibility(View.VISIBLE);
                    holder2.image3.setVisibility(View.GONE);
                    if (!mList.get(position).getImages().equals(holder2.image1.getTag())) {
                        String image_url;
                        if (mList.get(position).getImages().get(0).contains("http")) {
                            image_url = mList.get(position).getImages().get(0);
                        } else {
                            image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(0);
                        }
                        bitmapUtils.display(holder2.image1, image_url);
                        holder2.image1.setTag(mList.get(position).getImages());
                    }
                    // Each ImageView keeps its own tag, so a view that already shows this
                    // collection is not reloaded even when its neighbours are.
                    if (!mList.get(position).getImages().equals(holder2.image2.getTag())) {
                        String image_url;
                        if (mList.get(position).getImages().get(1).contains("http")) {
                            image_url = mList.get(position).getImages().get(1);
                        } else {
                            image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(1);
                        }
                        bitmapUtils.display(holder2.image2, image_url);
                        holder2.image2.setTag(mList.get(position).getImages());
                    }

                } else {//加载三张
                    //视频播放标识
                    if (!TextUtils.isEmpty(mList.get(position).getVideoUrl())) {
                        holder2.image_play.setVisibility(View.GONE);
                    } else {
                        holder2.image_play.setVisibility(View.GONE);
                    }
                    // Three images: ((screenWidth + 100) / 3) * 2 / 3, i.e. 1180 / 3 = 393, * 2 =
                    // 786, / 3 = 262 px at width 1080. Lists longer than three also land here and
                    // show only their first three images.
                    LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((screenWidth + 100) / 3 * 2 / 3));
                    holder2.images_layout.setLayoutParams(ps);
                    holder2.layout_image.setVisibility(View.VISIBLE);
                    holder2.image1.setVisibility(View.VISIBLE);
                    holder2.image2.setVisibility(View.VISIBLE);
                    holder2.image3.setVisibility(View.VISIBLE);

                    if (!mList.get(position).getImages().equals(holder2.image1.getTag())) {
                        String image_url;
                        if (mList.get(position).getImages().get(0).contains("http")) {
                            image_url = mList.get(position).getImages().get(0);
                        } else {
                            image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(0);
                        }
                        bitmapUtils.display(holder2.image1, image_url);
                        holder2.image1.setTag(mList.get(position).getImages());
                    }
                    if (!mList.get(position).getImages().equals(holder2.image2.getTag())) {
                        String image_url;
                        if (mList.get(position).getImages().get(1).contains("http")) {
                            image_url = mList.get(position).getImages().get(1);
                        } else {
                            image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(1);
                        }
                        bitmapUtils.display(holder2.image2, image_url);
                        holder2.image2.setTag(mList.get(position).getImages());
                    }
                    if (!mList.get(position).getImages().equals(holder2.image3.getTag())) {
                        String image_url;
                        if (mList.get(position).getImages().get(2).contains("http")) {
                            image_url = mList.get(position).getImages().get(2);
                        } else {
                            image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(2);
                        }
                        bitmapUtils.display(holder2.image3, image_url);
                        holder2.image3.setTag(mList.get(position).getImages());
                    }
                }

            }
            holder2.image_speek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getNewsStr(mList.get(position).getRecordJumpUrl(), mList.get(position).getTitle(), mList.get(position).getCreateType());
                }
            });


        } else if (type == 20) {//图文类型
            //把数据填充到条目
            holder20.tv_title.setText(mList.get(position).getTitle());//标题
            holder20.tv_date.setText(MyTimeUtils.getTimeJG(mList.get(position).getTime()));//日期
            // The read count shows the raw traffic string and is hidden when that string is empty
            // or "0".
            holder20.tv_read.setText(mList.get(position).getTraffic());//阅读次数
            if (TextUtils.isEmpty(mList.get(position).getTraffic()) || mList.get(position).getTraffic().equals("0")) {
                holder20.tv_read.setVisibility(View.GONE);
            } else {
                holder20.tv_read.setVisibility(View.VISIBLE);
            }
            // The position is stored on the share icon so that the shared mOnClickListener can
            // tell which row was tapped.
            holder20.iv_more.setTag(position);//分享
            holder20.iv_more.setOnClickListener(mOnClickListener);

            if (!TextUtils.isEmpty(mList.get(position).getImg())) {
                Glide.with(context).load(mList.get(position).getImg()).error(R.drawable.icon_stub).centerCrop().into(holder20.iv_multi);//加载图片

            } else {
                // With no image, this cancels any Glide request still bound to the recycled view,
                // so a late result for the previous item does not land in this row.
                Glide.clear(holder20.iv_multi);
            }
        } else if (type == 30) {//专题
            //把数据填充到条目
            holder30.tv_title.setText(mList.get(position).getTitle());//标题
            holder30.tv_read.setText(mList.get(position).getTraffic());//阅读次数
            if (TextUtils.isEmpty(mList.get(position).getTraffic()) || mList.get(position).getTraffic().equals("0")) {
                holder30.tv_read.setVisibility(View.GONE);
            } else {
                holder30.tv_read.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(mList.get(position).getImg())) {
                Glide.with(context).load(mList.get(position).getImg()).error(R.drawable.icon_stub).centerCrop().into(holder30.iv_multi);//加载图片
            } else {
                Glide.clear(holder30.iv_multi);
            }
        } else if (type == 40) {//视频类型
            finalHolder40 = holder40;
            // Replaced on every bind so it refers to this holder. Once the first video frame
            // renders, it hides the cover, the stop icon and the controller.
            finalHolder40.videoView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
                        finalHolder40.coverImage.setVisibility(View.GONE);
                        finalHolder40.stopPlayImage.setVisibility(View.GONE);
                        finalHolder40.mediaController.hide();
                    }
                }
            });
            finalHolder40.fullScreenImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnFullScreenListener != null) {
                        // Hands this row's own player and controller to the host's full-screen
                        // handler; nothing happens when no handler is set.
                        mOnFullScreenListener.onFullScreen(finalHolder40.videoView, finalHolder40.mediaController);
                    }
                }
            });

            // A playing row bound to another position is stopped, and its cover shown again.
            if (holder40 == mCurViewHolder && !Integer.valueOf(position).equals(holder40.coverImage.getTag())) {
                stopCurVideoView();
            }
            // Records which position this view now shows. The recycle check above compares against
            // it, and the cover tap reads it back as the reported position.
            holder40.coverImage.setTag(position);
            holder40.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: the previous video is stopped and its cover restored before
                    // this holder becomes current; otherwise stopCurVideoView would act on the new
                    // row.
                    stopCurVideoView();
                    mCurViewHolder = finalHolder40;
                    startCurVideoView(mList.get(position).getVideoUrl());

                    //是否播放视频
                    if (mListener != null) {
                        // Read from the cover's tag, which holds this row's position (set above).
                        // Inside this method it takes the place of the captured position.
                        int position = (int) v.getTag();
                        MyLog.i("点击索引：" + position);
                        mListener.onLayoutPlayBtn(NewsListAdapter_qn.this, v, position);
                    }
                }
            });
            holder40.iv_more.setTag(position);//分享
            holder40.iv_more.setOnClickListener(mOnClickListener);
            holder40.tv_date.setText(MyTimeUtils.getTimeJG(mList.get(position).getTime()));//日期
            holder40.tv_read.setText(mList.get(position).getTraffic());//阅读次数
            if (!TextUtils.isEmpty(mList.get(position).getImg())) {
                // Covers load through BitmapUtils. With no image URL the old drawable is cleared,
                // so a recycled row does not keep the previous cover.
                bitmapUtils.display(holder40.coverImage, mList.get(position).getImg());
            } else {
                holder40.coverImage.setImageDrawable(null);
            }
        } else if (type == 50) {//音频类型
            //把数据填充到条目
            holder50.tv_title.setText(mList.get(position).getTitle());//标题
            holder50.tv_date.setText(MyTimeUtils.getTimeJG(mList.get(position).getTime()));//日期
            if (!TextUtils.isEmpty(mList.get(position).getImg())) {
                Glide.with(context).load(mList.get(position).getImg()).error(R.drawable.icon_stub).centerCrop().into(holder50.iv_multi);//加载图片
            } else {
                Glide.clear(holder50.iv_multi);
            }
        } else {
            if (!is_native) {
                holder2.image_speek.setVisibility(View.GONE);
                holder2.text_author.setText(mList.get(position).getAuthor());
            } else {
                holder2.text_author.setVisibility(View.GONE);
            }
            holder2.title.setText(mList.get(position).getTitle());
            holder2.title.setTextColor(mList.get(position).isReaded() ? Color.GRAY : Color.BLACK);
            holder2.time.setText(MyTimeUtils.getTimeJG(mList.get(position).getTime()));
            if (!mList.get(position).getTraffic().equals("") && !mList.get(position).getTraffic().equals("0")) {
                holder2.point.setVisibility(View.VISIBLE);
                holder2.point.setText(mList.get(position).getTraffic() + "浏览量");
            } else {
                holder2.point.setVisibility(View.GONE);
                holder2.point.setText(mList.get(position).getTraffic() + "浏览量");
            }
            if (mList.get(position).getImages().size() == 1) {
                holder2.image1.setVisibility(View.VISIBLE);
                holder2.image2.setVisibility(View.GONE);
                holder2.image3.setVisibility(View.GONE);
                if (!mList.get(position).getImages().equals(holder2.image1.getTag())) {
                    String image_url;
                    if (mList.get(position).getImages().get(0).contains("http")) {
                        image_url = mList.get(position).getImages().get(0);
                    } else {
                        image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(0);
                    }
                    bitmapUtils.display(holder2.image1, image_url);
                    holder2.image1.setTag(mList.get(position).getImages());
                }
            } else if (mList.get(position).getImages().size() == 2) {
                holder2.image1.setVisibility(View.VISIBLE);
                holder2.image2.setVisibility(View.VISIBLE);
                holder2.image3.setVisibility(View.GONE);
                if (!mList.get(position).getImages().equals(holder2.image1.getTag())) {
                    String image_url;
                    if (mList.get(position).getImages().get(0).contains("http")) {
                        image_url = mList.get(position).getImages().get(0);
                    } else {
                        image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(0);
                    }
                    bitmapUtils.display(holder2.image1, image_url);
                    holder2.image1.setTag(mList.get(position).getImages());
                }
                if (!mList.get(position).getImages().equals(holder2.image2.getTag())) {
                    String image_url;
                    if (mList.get(position).getImages().get(1).contains("http")) {
                        image_url = mList.get(position).getImages().get(1);
                    } else {
                        image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(1);
                    }
                    bitmapUtils.display(holder2.image2, image_url);
                    holder2.image2.setTag(mList.get(position).getImages());
                }
            } else {
                holder2.image1.setVisibility(View.VISIBLE);
                holder2.image2.setVisibility(View.VISIBLE);
                holder2.image3.setVisibility(View.VISIBLE);
                if (!mList.get(position).getImages().equals(holder2.image1.getTag())) {
                    String image_url;
                    if (mList.get(position).getImages().get(0).contains("http")) {
                        image_url = mList.get(position).getImages().get(0);
                    } else {
                        image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(0);
                    }
                    bitmapUtils.display(holder2.image1, image_url);
                    holder2.image1.setTag(mList.get(position).getImages());
                }
                if (!mList.get(position).getImages().equals(holder2.image2.getTag())) {
                    String image_url;
                    if (mList.get(position).getImages().get(1).contains("http")) {
                        image_url = mList.get(position).getImages().get(1);
                    } else {
                        image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(1);
                    }
                    bitmapUtils.display(holder2.image2, image_url);
                    holder2.image2.setTag(mList.get(position).getImages());
                }
                if (!mList.get(position).getImages().equals(holder2.image3.getTag())) {
                    String image_url;
                    if (mList.get(position).getImages().get(2).contains("http")) {
                        image_url = mList.get(position).getImages().get(2);
                    } else {
                        image_url = mUrlIp + "/smartcommunityott/" + mList.get(position).getImages().get(2);
                    }
                    bitmapUtils.display(holder2.image3, image_url);
                    holder2.image3.setTag(mList.get(position).getImages());
                }
                holder2.image_speek.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getNewsStr(mList.get(position).getRecordJumpUrl(), mList.get(position).getTitle(), mList.get(position).getCreateType());
                    }
                });
            }
        }

        return convertView;
    }


    //点击监听-----------------------------------------------------------------------------------
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                int position = (int) v.getTag();
                MyLog.i("点击索引：" + position);
                switch (v.getId()) {
                    case R.id.cover_image://视频
                        mListener.onLayoutPlayBtn(NewsListAdapter_qn.this, v, position);
                        break;
                    case R.id.iv_more_p://图文分享
                        mListener.onLayoutShareBtn(NewsListAdapter_qn.this, v, position);
                        break;
                    case R.id.iv_more_v://视频分享
                        mListener.onLayoutShareBtn(NewsListAdapter_qn.this, v, position);
                        break;
                }
            }
        }
    };

    //获取播报的内容
    public void getNewsStr(String newsURL, final String newsTitle, String createType) {
        Uri uri = Uri.parse(newsURL);
        String newsId = uri.getQueryParameter("uniqueID");
        // A fresh HttpUtils per call. send returns at once, and the outcome arrives later in one
        // of the two callback methods.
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
                String newsStr = responseInfo.result;
                Log.i("JSON", "播报内容" + newsStr);

                try {
                    JSONObject object = new JSONObject(newsStr);
                    // isNull is true both when "data" is absent and when it is JSON null, so both
                    // count as no content.
                    if (object.isNull("data")) {
                        newsStr = "";
                    } else {
                        newsStr = object.getString("data");
                    }
                    if (newsStr.equals("")) {
                        Toast.makeText(context, "该内容暂不支持播报", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The text and the title travel as the "newsStr" and "newsTitle" extras.
                    context.startActivity(new Intent(context, TtsDemo.class).putExtra("newsStr", newsStr).putExtra("newsTitle", newsTitle));
                } catch (JSONException e) {
                    Log.i("JSON", "播报内容解析错误");
                    Toast.makeText(context, "该内容暂不支持播报!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Implemented by the host to take over a video row's player and controller when that row's
     * full-screen button is tapped.
     */
    public interface OnFullScreenListener {
        void onFullScreen(PLVideoTextureView videoView, MediaController mediaController);
    }


    /**
     * Resets the display settings, stops playback, hides the loading layout, and shows the cover
     * and stop icon again. mCurViewHolder is kept, so later calls still target this row. Does
     * nothing before any cover has been tapped.
     */
    public void stopCurVideoView() {
        if (mCurViewHolder != null) {
            resetConfig();
            mCurViewHolder.videoView.stopPlayback();
            mCurViewHolder.loadingView.setVisibility(View.GONE);
            mCurViewHolder.coverImage.setVisibility(View.VISIBLE);
            mCurViewHolder.stopPlayImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes rotation and mirroring and restores the display mode that getView sets at inflation,
     * so the next video on this view starts from default settings.
     */
    private void resetConfig() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.setRotation(0);
            mCurViewHolder.videoView.setMirror(false);
            mCurViewHolder.videoView.setDisplayAspectRatio(2);
        }
    }

    /**
     * Points the current player at the URL and starts it, showing the loading layout until
     * rendering begins. The cover is hidden later by the info listener from getView, not here.
     */
    public void startCurVideoView(String PLAY_URL) {
        if (mCurViewHolder != null) {
            MyLog.i("播放地址：" + PLAY_URL);
            mCurViewHolder.videoView.setVideoPath(PLAY_URL);
            mCurViewHolder.videoView.start();
            mCurViewHolder.loadingView.setVisibility(View.VISIBLE);
            mCurViewHolder.stopPlayImage.setVisibility(View.GONE);
        }
    }

    /**
     * Resumes the current player without setting a new path, as after pauseCurVideoView, and hides
     * the stop icon.
     */
    public void restartCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.start();
            mCurViewHolder.stopPlayImage.setVisibility(View.GONE);
        }
    }

    /**
     * False while no video row has been chosen.
     */
    public boolean isCurVideoPlaying() {
        return mCurViewHolder != null && mCurViewHolder.videoView.isPlaying();
    }

    /**
     * True only when a current row exists and its player's tag equals BACKSTAGE_PLAY_TAG.
     */
    public boolean needBackstagePlay() {
        return mCurViewHolder != null && BACKSTAGE_PLAY_TAG.equals(mCurViewHolder.videoView.getTag());
    }

    /**
     * Pauses without touching the source, so restartCurVideoView can resume it. The cover and stop
     * icon are left as they are.
     */
    public void pauseCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.pause();
            mCurViewHolder.loadingView.setVisibility(View.GONE);
        }
    }
}
