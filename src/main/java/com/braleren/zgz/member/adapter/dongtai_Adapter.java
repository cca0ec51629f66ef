/*
 * Shows a list of dynamic posts. Each row has an avatar, a nickname, a time, text, like and
 * comment counts, an optional video player, an image grid and member avatars. A row is built only
 * when getCacheView returns null for its position, so a cached row keeps the data it was built
 * with until clearCacheViews runs; setList and a successful like both clear the cache and notify.
 * Taps on a row either open mem_jgxq_activity with the item or post an EventBus MessageEvent. A
 * like tap sends an async request, and its reply is routed through RequestHandler, which marks the
 * matching item liked and raises its count.
 */
package com.braleren.zgz.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.renvora.plat.util.Tools;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.gsyvideoplayer.SampleCoverVideo;
import com.braleren.zgz.member.activity.mem_jgxq_activity;
import com.braleren.zgz.member.bean.single_dynamicInfo_info;
import com.braleren.zgz.member.bean.single_student_info;
import com.braleren.zgz.member.view.ClassifyGridView;

import java.security.MessageDigest;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 个人中心，动态列表适配器
 *
 */
public class dongtai_Adapter extends CustomListViewAdatpter {

    /**
     * Set as the play tag on every row's video player, so the tag marks the players of this list.
     */
    public static final String TAG = "ListNormalAdapter22";

    private Context context;
    /**
     * The adapter holds this list as given; RequestHandler changes its items in place when a like
     * succeeds.
     */
    private ArrayList<single_dynamicInfo_info> list;
    public dongtai_Adapter(Context context, ArrayList<single_dynamicInfo_info> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    /**
     * Returns the same list object the adapter reads, so edits through it need a clearCacheViews
     * and notify to show.
     */
    public ArrayList<single_dynamicInfo_info> getList() {
        return list;
    }

    /**
     * The cache is cleared before notifying; otherwise getView would hand back rows built from the
     * old items.
     */
    public void setList(ArrayList<single_dynamicInfo_info> list) {
        this.list = list;
        this.clearCacheViews();
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // The list must be non-null, because nothing here guards against null.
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

    /**
     * ListView重用，避免缓冲
     *
     */
    class ViewHolder{
        /**
         * Only the video player is held; the holder is final so the fullscreen listener can reach
         * this row's player.
         */
        SampleCoverVideo gsyVideoPlayer;
    }
    /**
     * Only one id is held. Each like reply sets it to the id its request was sent for.
     */
    public String dynamic_id;
    protected boolean isPlay;

    protected OrientationUtils orientationUtils;
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The recycled view passed in is ignored. Rows come only from the base class cache, and a
        // cached row skips the whole build block below.
        View view1 = getCacheView(position);
        // Final so the click listeners keep the item this row was built for.
        final single_dynamicInfo_info itemData = list.get(position);
        if(view1 == null){
            final ViewHolder holder = new ViewHolder();
            view1 = inflater.inflate(R.layout.wode_dongtai_list_item, null);
            final LinearLayout imgs_l = (LinearLayout)view1.findViewById(R.id.imgs_l);//图片
            final LinearLayout chengyuanLayout = (LinearLayout)view1.findViewById(R.id.chengyuan_l);//成员
            final LinearLayout cy_l = (LinearLayout)view1.findViewById(R.id.cy_l);//成员
            final LinearLayout shipi_r= (LinearLayout)view1.findViewById(R.id.shipi_r);//视频
            final LinearLayout head_l= (LinearLayout)view1.findViewById(R.id.head_l);//head+内容
            final ImageView delete_tv= (ImageView)view1.findViewById(R.id.delete_tv);//删除
            holder.gsyVideoPlayer =  (SampleCoverVideo)view1.findViewById(R.id.video_item_player);
            LinearLayout wz_l= (LinearLayout)view1.findViewById(R.id.wz_l);//文章跳转
            LinearLayout pl_l= (LinearLayout)view1.findViewById(R.id.pl_l);//评论点击事件
            LinearLayout dz_l= (LinearLayout)view1.findViewById(R.id.dz_l);//点赞点击事件
            LinearLayout fx_l= (LinearLayout)view1.findViewById(R.id.fx_l);//分享点击事件

            //跳转
            wz_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context , mem_jgxq_activity.class);
                    intent.putExtra("dynamic_id",itemData.getDynamic_id());
                    // Type "0" is sent from the text and header taps; the comment tap below sends
                    // "1" and no Thumbsup_status.
                    intent.putExtra("type","0");
                    intent.putExtra("dynamicInfo",itemData);
                    intent.putExtra("Thumbsup_status",itemData.getThumbsup_status());
                    context.startActivity(intent);
                }
            });

            //显示圆形图片
            ImageView member_img =(ImageView)view1.findViewById(R.id.member_img);
            RequestOptions requestOptions = new RequestOptions();
            // The same drawable serves as placeholder while loading and as the image on failure;
            // CircleCrop makes the avatar round.
            requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.zhanwei_touxiang).placeholder(R.drawable.zhanwei_touxiang);
            Glide.with(context).load(itemData.getMember_img()).apply(requestOptions).into(member_img);
            TextView name=(TextView)view1.findViewById(R.id.nickname);
            name.setText(itemData.getNickname());

            //删除动态
            if("show".equals(itemData.getIsShowDelete())){
                delete_tv.setVisibility(View.VISIBLE);
            }else{
                delete_tv.setVisibility(View.GONE);
            }
            //时间
            TextView create_time= (TextView)view1.findViewById(R.id.create_time);
            create_time.setText(itemData.getCreate_time());
            ImageView start_coach_a =(ImageView)view1.findViewById(R.id.start_coach_a);
            // Only "1" makes the badge visible; for other values it keeps whatever visibility the
            // layout gives it.
            if("1".equals(itemData.getAuthentication())){
                start_coach_a.setVisibility(View.VISIBLE);
            }
            //内容
            TextView dynamic_detail= (TextView)view1.findViewById(R.id.dynamic_detail);
            dynamic_detail.setText(itemData.getDynamic_detail());

            //点赞状态 0=已点赞
            ImageView thumbsup_status =(ImageView)view1.findViewById(R.id.thumbsup_status);
            if("0".equals(itemData.getThumbsup_status())){
                thumbsup_status.setBackgroundResource(R.drawable.dianzan_grenn);
            }else{
                // Any value other than "0", null included, shows the grey icon.
                thumbsup_status.setBackgroundResource(R.drawable.dianzan_hui);
            }

            //点赞
            TextView thumbsup_num =(TextView)view1.findViewById(R.id.thumbsup_num);
            // The count must be non-null. The string "0" shows the label instead of a number, for
            // example "0" gives 赞 while "12" gives 12.
            if(itemData.getThumbsup_num().equals("0")){
                thumbsup_num.setText("赞");
            }else{
                thumbsup_num.setText(itemData.getThumbsup_num());
            }

            //评论
            ImageView pinglun_im =(ImageView)view1.findViewById(R.id.pinglun_im);
            TextView comment_num =(TextView)view1.findViewById(R.id.comment_num);
            if(itemData.getComment_num().equals("0")){
                comment_num.setText("评论");
            }else{
                comment_num.setText(itemData.getComment_num());
            }

            //分享
            ImageView fenxiang_im =(ImageView)view1.findViewById(R.id.fenxiang_im);

            //图片
            ClassifyGridView gv_toolbar= (ClassifyGridView)view1.findViewById(R.id.gv_toolbar); ;

            //跳转
            head_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context , mem_jgxq_activity.class);
                    intent.putExtra("dynamic_id",itemData.getDynamic_id());
                    intent.putExtra("type","0");
                    intent.putExtra("dynamicInfo",itemData);
                    intent.putExtra("Thumbsup_status",itemData.getThumbsup_status());
                    context.startActivity(intent);
                }
            });

            //删除
            delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter removes nothing itself; it only posts the post id tagged
                    // "delete_tv" for a subscriber to handle.
                    EventBus.getDefault().post(new MessageEvent(itemData.getDynamic_id(),"delete_tv"));
                }
            });

            //分享
            fx_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Share is likewise left to a subscriber, which receives the post id tagged
                    // "dtfx".
                    EventBus.getDefault().post(new MessageEvent(itemData.getDynamic_id(),"dtfx"));
                }
            });

            //评论点击事件
            pl_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context , mem_jgxq_activity.class);
                    intent.putExtra("dynamic_id",itemData.getDynamic_id());
                    intent.putExtra("dynamicInfo",itemData);
                    intent.putExtra("type","1");
                    context.startActivity(intent);
                }
            });

            //点赞点击事件
            dz_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type "dynamic" marks the like as being on a post rather than a comment.
                    getCommunityRequest(itemData.getDynamic_id(),"dynamic");
                }
            });

            // getVideo() must be non-null; the player section is shown only when it carries a URL.
            if(itemData.getVideo().getVideo_url()!=null){
                shipi_r.setVisibility(View.VISIBLE);
                String url =itemData.getVideo().getVideo_url();
                //视频截图
                if (position % 2 == 0) {
                    holder.gsyVideoPlayer.loadCoverImage(url, R.drawable.demo);
                } else {
                    holder.gsyVideoPlayer.loadCoverImage(url, R.drawable.demo);
                }
                // The player is set up with the URL but not started, so nothing loads until the
                // user plays it.
                holder.gsyVideoPlayer.setUpLazy(url, true, null, null, null);
                //隐藏title
                holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                //隐藏返回键
                holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                //设置全屏按键功能
                holder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event carries the player's string form and is posted before the
                        // player switches to full screen.
                        EventBus.getDefault().post(new MessageEvent(holder.gsyVideoPlayer+"","Fullscreen"));
                       holder.gsyVideoPlayer.startWindowFullscreen(context, false, true);
                    }
                });
                holder.gsyVideoPlayer.setPlayTag(TAG);
                // The tag and the position together identify which row owns this player.
                holder.gsyVideoPlayer.setPlayPosition(position);
                holder.gsyVideoPlayer.setAutoFullWithSize(true);
                holder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
                holder.gsyVideoPlayer.setShowFullAnimation(true);
                holder.gsyVideoPlayer.setIsTouchWiget(false);
            }else{
                shipi_r.setVisibility(View.GONE);
            }
            //动态图片
            if(itemData.getDynamic_image()!=null&&itemData.getDynamic_image().size()>0){
                // A non-empty image list fills the grid; a null or empty one hides the whole image
                // block.
                gv_toolbar.setAdapter(new ClassifyListViewAdapter(itemData.getDynamic_image(),context));
            }else{
                imgs_l.setVisibility(View.GONE);
            }

            //成员
            if(itemData.getStudent()!=null&&itemData.getStudent().size()>0){
                // One avatar view is appended per student. Because rows are built once, the
                // avatars are not appended again until the cache is cleared.
                for (single_student_info chengyuan:itemData.getStudent()){
                    chengyuanLayout.addView(setChengyuanView(chengyuan));
                }
            }else{
                cy_l.setVisibility(View.GONE);
                chengyuanLayout.setVisibility(View.GONE);
            }
        }
        // Runs for cached rows too, so every returned row carries the current item as its tag.
        view1.setTag(itemData);
        return view1;
    }

    /**
     * Inflates one member cell with no parent and loads the student image cropped to a circle,
     * with no placeholder.
     */
    private View setChengyuanView(single_student_info chengyuan){
        View view1 = inflater.inflate(R.layout.jigou_chengyuan_view, null);
        ImageView chengyuan_im =(ImageView)view1.findViewById(R.id.chengyuan_im);
        //显示圆形图片
        Glide.with(context).load(chengyuan.getStudent_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(chengyuan_im);
        return view1;
    }
    /**
     * 获取视频本地帧
     *
     * @param context      上下文
     * @param url          视频的url地址
     * @param imageView    需要给当前视频帧绑定的ImageView
     * @param defResId     要截取的视频帧的时间位置
     */
    public static void loadVideoScreenshot(
            final Context context,
            String url,
            ImageView imageView,
            long defResId) {
        // frameOf takes a time in microseconds; the demo drawable shows while the frame is
        // extracted.
        RequestOptions requestOptions = RequestOptions.frameOf(defResId).placeholder(R.drawable.demo);
        //取最接近该时间的帧
        requestOptions.set(VideoBitmapDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        //自定义磁盘缓存key，原样返回帧图片
        requestOptions.transform(new BitmapTransformation() {
            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                try {
                    // A failed encoding is printed and ignored, which leaves the key without this
                    // part.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                  e.printStackTrace();
                }
            }
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }
        });
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Handles a like reply. arg1 0 means the request worked, and obj must then be the JSON reply
     * string. A null obj does nothing beyond closing the dialog, and a non-zero arg1 shows a
     * toast.
     */
    private Handler RequestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();//关闭等待条
            try {
                if (msg.arg1 == 0) { //请求成功
                    if (msg.obj != null) {
                        String info = (String) msg.obj;
                        // Bad JSON, or a reply with no status, throws here and falls to the catch,
                        // which shows the same error toast.
                        single_base_info baseinfo = JSON.parseObject(info, new TypeReference<single_base_info>() {
                        });
                        if ("succ".equals(baseinfo.getStatus())) {
                            // Every item whose id equals dynamic_id is marked liked and rebuilt,
                            // and the loop goes on after a match. For example, a count of "4"
                            // becomes "5"; a non-numeric count makes parseInt throw into the
                            // catch.
                            for (int i=0;i<list.size();i++){
                                if(list.get(i).getDynamic_id().equals(dynamic_id)){
                                    list.get(i).setThumbsup_status("0");
                                    int num=Integer.parseInt(list.get(i).getThumbsup_num())+1;
                                    list.get(i).setThumbsup_num(""+num);
                                    clearCacheViews();
                                    notifyDataSetChanged();
                                }
                            }
                        } else {
                            Tools.ShowToast(baseinfo.getMsg());
                        }
                    }
                }else {
                    Tools.ShowToast("系统错误");
                }
            } catch (Exception ex) {
                Tools.ShowToast("系统错误");
            }
        }
    };

    /**
     * 点赞
     * dynamic 动态
     * comment 评论
     */
    private void getCommunityRequest(String obj_id, String th_type) {
        // Builds the like request from the login name, controller, method, object id and type.
        // RunDataAsync then delivers the reply to dataHandler.
        getJsonBase bmf = new getJsonBase();
        bmf.optmap.put("login_name", Const.login_name);
        bmf.optmap.put("ctlname", "userextend_interact_thumbsup");
        bmf.optmap.put("method", "saveThumbsup");
        bmf.optmap.put("obj_id", obj_id);
        bmf.optmap.put("th_type", th_type);
        // Each request keeps its own id, so the reply writes dynamic_id immediately before
        // RequestHandler reads it in the same call.
        final String requestId = obj_id;
        bmf.dataHandler = new Handler() {
            public void handleMessage(Message msg) {
                dynamic_id = requestId;
                RequestHandler.handleMessage(msg);
            }
        };
        bmf.RunDataAsync();
    }
}
