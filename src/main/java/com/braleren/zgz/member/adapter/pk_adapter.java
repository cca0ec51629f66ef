/*
 * Builds a ListView row for each challenge task, showing the rule title and challenger count on
 * either an image card or a video card. Every tappable part of a row opens pk_tiaozhan_activity
 * with the task and its rule_id. The video card sets up a GSY player: the fullscreen button and
 * the start icon post MessageEvents on the default EventBus, and the title overlay is hidden while
 * playing and shown on stop. Rows are built once, registered with addToCache, and returned again
 * through getCacheView. loadVideoScreenshot is a separate static helper that loads one video frame
 * into an ImageView with Glide.
 */
package com.braleren.zgz.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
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

public class pk_adapter extends CustomListViewAdatpter {

    /**
     * Passed to each player through setPlayTag, together with the row position.
     */
    public static final String TAG = "ListNormalAdapterPK";
    private Context context=null;
    /**
     * The list must be non-null, since getCount calls size on it.
     */
    private ArrayList<single_task_list_info> list;//训练规则信息列表

    public ArrayList<single_task_list_info> getList() {
        return list;
    }

    public void setList(ArrayList<single_task_list_info> list) {
        this.list = list;
        // Here notifyDataSetChanged runs before clearCacheViews.
        notifyDataSetChanged();
        clearCacheViews();
    }

    public pk_adapter(Context context, ArrayList<single_task_list_info> list){
        //一定要写在内部，先要继承父类的inflater
        super(context);
        this.context=context;
        this.list=list;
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
        return position;
    }

    protected boolean isPlay;
    protected OrientationUtils orientationUtils;
    /**
     * This is shared by the whole adapter. It is overwritten with the task's video each time a row
     * is inflated and then read for the video URL of that same row.
     */
    single_video_info rule_video;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored. Everything inside the null check runs only when no cached view
        // exists for this position.
        View view = getCacheView(position);
        final single_task_list_info task_list = list.get(position);

        if (view == null) {
            // Only the player is held here, so the inner listeners can reach it. The holder is not
            // stored as the view tag.
            final ViewHolder holder=new ViewHolder();
            rule_video=task_list.getRule_video();
            view = inflater.inflate(R.layout.pk_list_item, null);
            // Registering the new row under its position is what lets a later getCacheView call
            // for this position return it.
            addToCache(position, view);
            holder.gsyVideoPlayer =view.findViewById(R.id.video_item_player);
            RelativeLayout shipin=view.findViewById(R.id.shipin);
            RelativeLayout image=view.findViewById(R.id.image);
            LinearLayout tianzhan_l=view.findViewById(R.id.tianzhan_l);
            TextView rule_title=view.findViewById(R.id.rule_title);
            TextView rule_title1=view.findViewById(R.id.rule_title1);
            rule_title.setText(task_list.getRule_title());
            rule_title1.setText(task_list.getRule_title());
            //挑战人数
            TextView number=view.findViewById(R.id.number);
            TextView number1=view.findViewById(R.id.number1);
            //挑战排名
            TextView tzpm_l=view.findViewById(R.id.tzpm_l);
            ImageView item_image = view.findViewById(R.id.item_image);
            //挑战
            TextView tv_challenge=view.findViewById(R.id.tv_challenge);
            TextView tv_challenge1=view.findViewById(R.id.tv_challenge1);
            // For a number of "5" this reads 已有5人挑战 ("5 people have challenged"), and both copies
            // of the label get the same text.
            number.setText("已有"+task_list.getNumber()+"人挑战");
            number1.setText("已有"+task_list.getNumber()+"人挑战");
            // A count of "0" changes both labels to 挑战 ("challenge") and hides the ranking label.
            if ("0".equals(task_list.getNumber())){
                number.setText("挑战");
                number1.setText("挑战");
                tzpm_l.setVisibility(View.GONE);
            }
            number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, pk_tiaozhan_activity.class);
                    // Passing the task itself as an extra requires single_task_list_info to be
                    // Serializable or Parcelable.
                    intent.putExtra("task_list",task_list);
                    intent.putExtra("rule_id",task_list.getRule_id());
                    context.startActivity(intent);
                }
            });
            number1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, pk_tiaozhan_activity.class);
                    intent.putExtra("task_list",task_list);
                    intent.putExtra("rule_id",task_list.getRule_id());
                    context.startActivity(intent);
                }
            });
            tv_challenge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, pk_tiaozhan_activity.class);
                    intent.putExtra("task_list",task_list);
                    intent.putExtra("rule_id",task_list.getRule_id());
                    context.startActivity(intent);
                }
            });
            tv_challenge1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, pk_tiaozhan_activity.class);
                    intent.putExtra("task_list",task_list);
                    intent.putExtra("rule_id",task_list.getRule_id());
                    context.startActivity(intent);
                }
            });
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, pk_tiaozhan_activity.class);
                    intent.putExtra("task_list",task_list);
                    intent.putExtra("rule_id",task_list.getRule_id());
                    context.startActivity(intent);
                }
            });
            shipin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, pk_tiaozhan_activity.class);
                    intent.putExtra("task_list",task_list);
                    intent.putExtra("rule_id",task_list.getRule_id());
                    context.startActivity(intent);
                }
            });
            // Because && binds tighter than ||, this reads: type "1", or a non-empty image with an
            // empty video URL. So type "0" with image "a.jpg" and video URL "" still shows the
            // image card. getRule_video is only called when the type is not "1".
            if ("1".equals(task_list.getRule_type())||!"".equals(task_list.getRule_image())&&"".equals(task_list.getRule_video().getVideo_url())){
                image.setVisibility(View.VISIBLE);
                shipin.setVisibility(View.GONE);
                Glide.with(context).load(task_list.getRule_image()).into(item_image);
            }
            // Video card: type "0" with a non-empty video URL, which can never be true together
            // with the image condition above. If neither condition holds, both cards keep their
            // layout visibility.
            if ("0".equals(task_list.getRule_type())&&!"".equals(task_list.getRule_video().getVideo_url())){
                image.setVisibility(View.GONE);
                shipin.setVisibility(View.VISIBLE);
                // This reads the shared rule_video field, which was set from this same task when
                // the row was inflated.
                String videoUrl = rule_video.getVideo_url();
                // Both parities pass the same URL and placeholder R.drawable.demo to
                // loadCoverImage.
                if (position % 2 == 0) {
                    holder.gsyVideoPlayer.loadCoverImage(videoUrl, R.drawable.demo);
                } else {
                    holder.gsyVideoPlayer.loadCoverImage(videoUrl, R.drawable.demo);
                }
                //增加title
                if (videoUrl != null) {
                    holder.gsyVideoPlayer.setUpLazy(videoUrl, true, null, null, "这是title");
                }
                //隐藏title
                holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);

                //隐藏返回键
                holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

                //设置全屏按键功能
                holder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event is posted before the player switches to its fullscreen window,
                        // so listeners see it first.
                        EventBus.getDefault().post(new MessageEvent("", "Fullscreen"));
                        holder.gsyVideoPlayer.startWindowFullscreen(context, false, true);
                    }
                });


                // Tag and position together identify this row's player to GSY's list playback
                // handling.
                holder.gsyVideoPlayer.setPlayTag(TAG);
                holder.gsyVideoPlayer.setPlayPosition(position);
                holder.gsyVideoPlayer.setAutoFullWithSize(true);
                // Playback is kept going when audio focus is lost.
                holder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
                holder.gsyVideoPlayer.setShowFullAnimation(true);
                holder.gsyVideoPlayer.setIsTouchWiget(false);


                // Only resume, start and stop are overridden. The other callbacks keep
                // GSYSampleCallBack's behavior.
                holder.gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        Log.i("tag","pass3");
                        rule_title.setVisibility(View.GONE);
                    }
                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        // The row position goes out as text, so row 3 posts "3" with
                        // "focus_onclick". This is sent before super handles the start.
                        EventBus.getDefault().post(new MessageEvent("" + position, "focus_onclick"));
                        super.onClickStartIcon(url, objects);
                        Log.i("tag","pass2");
                        //获得焦点
                        rule_title.setVisibility(View.GONE);
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        // Stopping brings back the title overlay that resume and start hid.
                        rule_title.setVisibility(View.VISIBLE);
                    }
                });
            }

        }
        // The task is re-tagged on every call, cached rows included.
        view.setTag(task_list);
        return view;
    }

    class ViewHolder {
        SampleCoverVideo gsyVideoPlayer;

    }


    /**
     * 加载视频指定时间的帧作为截图
     */
    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
        // The frame time is in microseconds, so 2000000 picks the frame at two seconds.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.error(R.drawable.zhanwei_zp).placeholder(R.drawable.zhanwei_zp);
        requestOptions.set(VideoBitmapDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST); // 默认是 CLOSEST_SYNC
        requestOptions.transform(new BitmapTransformation() {
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {

                // The bitmap is returned unchanged, so only the cache key differs from a plain
                // load.
                return toTransform;
            }
        });
        // Glide decodes the chosen frame from the URI off the main thread and sets it into
        // imageView, showing zhanwei_zp while loading or on error.
        Glide.with(context)
                .load(uri)
                .apply(requestOptions)
                .into(imageView);
    }
}
