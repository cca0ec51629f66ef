/*
 * Binds a list of task rules to ListView rows. Each row shows the rule title twice, a challenger
 * count, and either a picture or a lazily prepared video player. getView inflates pk_list_item,
 * fills the texts and wires four challenge controls to open pk_tiaozhan_activity with the row's
 * data. It then picks the picture or video layout from the rule type and the media URLs. The
 * rule_video field is written at the start of each binding and read later in the same call by the
 * video branch.
 */
package com.braleren.zgz.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.gsyvideoplayer.SampleCoverVideo;
import com.braleren.zgz.member.bean.single_task_list_info;
import com.braleren.zgz.member.bean.single_video_info;
import com.braleren.zgz.member.pk.pk_tiaozhan_activity;

import java.security.MessageDigest;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class pk_adapter1 extends BaseAdapter {
    public ArrayList<single_task_list_info> getList() {
        return list;
    }

    /**
     * Replaces the backing list and calls notifyDataSetChanged, so the ListView asks for the count
     * and rows again; without that call it keeps drawing rows from the old list.
     */
    public void setList(ArrayList<single_task_list_info> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    private LayoutInflater inflater;
    /**
     * Backing rows, read directly by getCount and getView, so it must be non-null before the
     * adapter is attached.
     */
    private ArrayList<single_task_list_info> list;
    private Context context;
    public static final String TAG = "ListNormalAdapterPK";
    protected boolean isPlay;
     protected OrientationUtils orientationUtils;
    public pk_adapter1(Context context, ArrayList<single_task_list_info> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the id, so an id refers to a slot, not to a particular item,
        // after setList.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;


        // Fetched first because the fill code and every click listener in the first branch use
        // this row's item.
        final single_task_list_info itemData = list.get(position);
        // Only this branch builds a row. The else branch calls getView again with a null
        // convertView, so every row, recycled or not, ends up freshly inflated and bound here.
        if (convertView == null) {

            final ViewHolder holder = new ViewHolder();
            // Stored in the shared field before any use, because the video branch below reads the
            // URL from rule_video rather than from itemData.
            rule_video = itemData.getRule_video();
            view = inflater.inflate(R.layout.pk_list_item, null);
            holder.gsyVideoPlayer = view.findViewById(R.id.video_item_player);

            RelativeLayout shipinlayout = view.findViewById(R.id.shipin);
            RelativeLayout tupianlayout = view.findViewById(R.id.image);
            LinearLayout lin=view.findViewById(R.id.tianzhan_l);
            TextView title = view.findViewById(R.id.rule_title);
            TextView title1= view.findViewById(R.id.rule_title1);
            // The same title goes into both title views, and the same count text into both count
            // views, so both copies always hold current data.
            title.setText(itemData.getRule_title());
            title1.setText(itemData.getRule_title());
            TextView number = view.findViewById(R.id.number);
            TextView number1 = view.findViewById(R.id.number1);
            TextView tzpm = view.findViewById(R.id.tzpm_l);
            ImageView item_image = view.findViewById(R.id.item_image);
            TextView tv_challenge=view.findViewById(R.id.tv_challenge);
            TextView tv_challenge1=view.findViewById(R.id.tv_challenge1);
            // Builds the count label; for example, a number of "5" gives 已有5人挑战. The check below
            // may override it.
            number.setText("已有" + itemData.getNumber() + "人挑战");
            number1.setText("已有" + itemData.getNumber() + "人挑战");
            // Only the exact string "0" replaces both labels with 挑战 and hides tzpm. Because the
            // test compares strings, a value such as "00" keeps the count text.
            if ("0".equals(itemData.getNumber())) {
                number.setText("挑战");
                number1.setText("挑战");
                tzpm.setVisibility(View.GONE);
            }
            //挑战
            number.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each of the four challenge controls starts pk_tiaozhan_activity with the
                    // whole row item under task_list and its rule id under rule_id. itemData is
                    // final, so each listener keeps this row's item.
                    Intent intent = new Intent(context, pk_tiaozhan_activity.class);
                    intent.putExtra("task_list", itemData);
                    intent.putExtra("rule_id", itemData.getRule_id());
                    context.startActivity(intent);
                }
            });
            number1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, pk_tiaozhan_activity.class);
                    intent.putExtra("task_list", itemData);
                    intent.putExtra("rule_id", itemData.getRule_id());
                    context.startActivity(intent);
                }
            });
            tv_challenge.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
           Intent intent = new Intent(context, pk_tiaozhan_activity.class);
                    intent.putExtra("task_list", itemData);
                    intent.putExtra("rule_id", itemData.getRule_id());
                    context.startActivity(intent);
                }
            });
            tv_challenge1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                   Intent intent = new Intent(context, pk_tiaozhan_activity.class);
                    intent.putExtra("task_list", itemData);
                    intent.putExtra("rule_id", itemData.getRule_id());
                    context.startActivity(intent);
                }
            });
            //没有视频，只有图片
            if ("1".equals(itemData.getRule_type()) || (!"".equals(itemData.getRule_image())&& "".equals(itemData.getRule_video().getVideo_url()))) {
                // The picture layout applies when the rule type is "1", or when an image URL is
                // present and the video URL is empty; for example, type "0" with an image and
                // video "" lands here. The test calls getRule_video().getVideo_url(), so
                // rule_video must be non-null.
                tupianlayout.setVisibility(View.VISIBLE);
                shipinlayout.setVisibility(View.GONE);
                Glide.with(context).load(itemData.getRule_image()).into(item_image);


            }
            // The video layout applies only to type "0" with a non-empty video URL, so at most one
            // of the two branches runs. With neither, for example type "0" and both URLs empty,
            // the visibilities stay as the layout file sets them.
            if("0".equals(itemData.getRule_type()) && !"".equals(itemData.getRule_video().getVideo_url())) {
                tupianlayout.setVisibility(View.GONE);
                shipinlayout.setVisibility(View.VISIBLE);
                //增加封面
                String fengmian = rule_video.getVideo_url();
                if (position % 2 == 0) {
                    holder.gsyVideoPlayer.loadCoverImage(fengmian, R.drawable.demo);
                } else {

                    holder.gsyVideoPlayer.loadCoverImage(fengmian, R.drawable.demo);
                }
                String source1 =rule_video.getVideo_url();
                // The player is set up lazily, and only when the URL is non-null; the empty-string
                // test above has already excluded an empty URL.
                if (source1 != null) {
                    holder.gsyVideoPlayer.setUpLazy(source1, true, null, null, "这是title");
                }
                //隐藏title
                holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                //设置返回键
                holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                // Posts a Fullscreen MessageEvent on the default EventBus before the player
                // switches to window fullscreen, so subscribers are told first.
                holder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MessageEvent("","Fullscreen"));
                        holder.gsyVideoPlayer.startWindowFullscreen(context, false, true);
                    }
                });
            // These settings run only for video rows. The play tag and position label this player
            // with the adapter's TAG and its row.
            holder.gsyVideoPlayer.setPlayTag(TAG);
            holder.gsyVideoPlayer.setPlayPosition(position);
            holder.gsyVideoPlayer.setAutoFullWithSize(true);
            holder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
            holder.gsyVideoPlayer.setShowFullAnimation(true);
            holder.gsyVideoPlayer.setIsTouchWiget(false);

            }

            // Keeps the holder on the view so getTag can return it later.
            view.setTag(holder);


        } else {
            // Rebuilds the row through the first branch instead of rebinding convertView, so the
            // result is a new view and the recycled one is dropped.
            view = getView(position, null, parent);
            ViewHolder holder = (ViewHolder) view.getTag();

        }
        return view;
    }

    //根据视频地址 获取指定时间的截图
    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
        // frameOf takes microseconds, so 1000 asks for the frame at one millisecond.
        // OPTION_CLOSEST then requests the frame nearest that time rather than the nearest sync
        // frame.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.error(R.drawable.zhanwei_zp);
        requestOptions.placeholder(R.drawable.zhanwei_zp);
        requestOptions.set(VideoBitmapDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // The transformation returns the bitmap unchanged; its only effect is the cache key below.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // Mixes the package name plus RotateTransform into Glide's disk cache key, so
                    // frames loaded this way are cached apart from plain loads of the same URL. An
                    // encoding failure is printed and ignored.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

    /**
     * Holds only the video player, which the fullscreen listener in getView also uses.
     */
    class ViewHolder {
        SampleCoverVideo gsyVideoPlayer;

    }

    //视频信息
    single_video_info rule_video;
}
