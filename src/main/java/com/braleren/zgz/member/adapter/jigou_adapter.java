/*
 * Renders a list of community posts as list rows and sends like, delete and pin/unpin requests for
 * them. getView builds each row once per position. It wires taps to open a detail screen or a
 * participants screen, post a share event or send a like request, and sets up an optional inline
 * video player, image grid and strip of student avatars. Delete, pin and unpin taps first store
 * the row's id (and, for pinning, the is_stick value) in shared fields, then show a confirmation
 * dialog whose confirm button sends a request that reads those fields. Replies arrive through
 * Handlers: a like reply updates matching rows in place and rebuilds them, while delete and pin
 * replies post an EventBus event for a subscriber to act on.
 */
package com.braleren.zgz.member.adapter;

import android.app.Dialog;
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
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.renvora.plat.util.Tools;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.gsyvideoplayer.SampleCoverVideo;
import com.braleren.zgz.member.activity.ClassParticipantsActivity;
import com.braleren.zgz.member.activity.mem_jgxq_activity;
import com.braleren.zgz.member.bean.single_dynamicInfo_info;
import com.braleren.zgz.member.bean.single_student_info;
import com.braleren.zgz.member.view.ClassifyGridView;

import java.security.MessageDigest;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows come from a position-keyed cache through getCacheView, addToCache and clearCacheViews. A
 * row shows its item as it was when the row was built, so anything that changes an item must clear
 * that cache before the change becomes visible.
 */
public class jigou_adapter extends CustomListViewAdatpter {
    protected OrientationUtils orientationUtils;
    protected boolean isPlay;
    public static final String TAG = "ListNormalAdapter22";
    private int page;
    /**
     * Id that the like response being handled was sent for; each like reply sets it before the
     * like handler matches rows by it.
     */
    public String dynamic_id;
    /**
     * Id of the row whose delete, pin or unpin control was tapped last. The dialog confirm
     * callbacks read it only when the user confirms, so another such tap before confirming
     * replaces it.
     */
    public String Deldynamic_id;
    /**
     * Value sent as is_stick by updateStickDynamic: the stick_tv tap sets "0" and the
     * stick_channel tap sets "1", each just before its dialog opens.
     */
    public String is_stick;
    /**
     * Dismissed by closeProgressDialog at the start of each response handler; null means there is
     * nothing to dismiss.
     */
    public Dialog progressDialog = null;

    /**
     * Holds only the video player; the holder is not stored as the view tag, which carries the
     * item instead.
     */
    class ViewHolder {
        public SampleCoverVideo gsyVideoPlayer;

    }

    /**
     * Same list object the caller passed in, so the like handler's in-place edits to its elements
     * are shared with the caller.
     */
    private ArrayList<single_dynamicInfo_info> list;
    private Context context;

    public jigou_adapter(Context context, ArrayList<single_dynamicInfo_info> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    public ArrayList<single_dynamicInfo_info> getList() {
        return list;
    }

    /**
     * Clears the cached rows before notifying, because getView returns a cached row for a position
     * without rebinding it; without the clear the old items would stay on screen.
     */
    public void setList(ArrayList<single_dynamicInfo_info> list) {
        this.list = list;
        clearCacheViews();
        this.notifyDataSetChanged();
    }

    public void setPage(int page) {
        this.page = page;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View convertView = getCacheView(i);
        final single_dynamicInfo_info itemData = list.get(i);
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.jigou_list_item, null);
            // Cached before binding, so later calls for this position return this same view
            // object.
            addToCache(i, convertView);
            holder.gsyVideoPlayer = (SampleCoverVideo) convertView.findViewById(R.id.video_item_player);

            LinearLayout imgs_l = (LinearLayout) convertView.findViewById(R.id.imgs_l);
            LinearLayout chengyuan_l = (LinearLayout) convertView.findViewById(R.id.chengyuan_l);
            LinearLayout cy_l = (LinearLayout) convertView.findViewById(R.id.cy_l);
            LinearLayout shipi_r = (LinearLayout) convertView.findViewById(R.id.shipi_r);
            LinearLayout head_l = (LinearLayout) convertView.findViewById(R.id.head_l);
            LinearLayout wz_l = (LinearLayout) convertView.findViewById(R.id.wz_l);
            LinearLayout pl_l = (LinearLayout) convertView.findViewById(R.id.pl_l);
            LinearLayout dz_l = (LinearLayout) convertView.findViewById(R.id.dz_l);
            LinearLayout fx_l = (LinearLayout) convertView.findViewById(R.id.fx_l);
            LinearLayout dkxy = (LinearLayout) convertView.findViewById(R.id.dkxy);
            LinearLayout dongtai_item = (LinearLayout) convertView.findViewById(R.id.dongtai_item);

            // The text area opens the detail screen with type "0". The comment control below sends
            // type "1" and the header sends "0"; each also passes the item and its like state.
            wz_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, mem_jgxq_activity.class);
                    intent.putExtra("dynamic_id", itemData.getDynamic_id());
                    intent.putExtra("type", "0");
                    intent.putExtra("dynamicInfo", itemData);
                    intent.putExtra("Thumbsup_status", itemData.getThumbsup_status());
                    context.startActivity(intent);
                }
            });
            // Opens the participants screen for this item's arrange_detail_id.
            dkxy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ClassParticipantsActivity.class);
                    intent.putExtra("arrange_detail_id", itemData.getArrange_detail_id());
                    context.startActivity(intent);
                }
            });

            // Rounded backgrounds: a single row gets the full shape; otherwise the first row gets
            // the top shape, the last row gets the bottom shape, and middle rows keep the layout's
            // background. With two rows, row 0 gets top and row 1 gets bottom.
            if (list.size() == 1) {
                if (i == 0) {
                    dongtai_item.setBackground(context.getResources().getDrawable(R.drawable.bg_dongtai_item));
                }


            } else {
                if (i == 0) {
                    dongtai_item.setBackground(context.getResources().getDrawable(R.drawable.bg_dongtai_item_top));
                }
                if (i == (list.size() - 1)) {
                    dongtai_item.setBackground(context.getResources().getDrawable(R.drawable.bg_dongtai_item_bottom));
                }
            }
            ImageView delete_tv = (ImageView) convertView.findViewById(R.id.delete_tv);
            ImageView start_coach_a = (ImageView) convertView.findViewById(R.id.start_coach_a);//教练认证

            TextView stick_tv = (TextView) convertView.findViewById(R.id.stick_tv);
            TextView stick_channel = (TextView) convertView.findViewById(R.id.stick_channel);

            // The badge is shown only for "1"; any other value leaves the layout's default
            // visibility.
            if("1".equals(itemData.getAuthentication())){
                start_coach_a.setVisibility(View.VISIBLE);
            }

            // "stick" shows only stick_channel, whose tap sends is_stick "1", and "nostick" shows
            // only stick_tv, whose tap sends "0". Any other value leaves both controls as the
            // layout sets them.
            if("stick".equals(itemData.getIs_stick())){
                stick_channel.setVisibility(View.VISIBLE);
                stick_tv.setVisibility(View.GONE);
            }else if("nostick".equals(itemData.getIs_stick())){
                stick_tv.setVisibility(View.VISIBLE);
                stick_channel.setVisibility(View.GONE);
            }
            if ("show".equals(itemData.getIsShowDelete())) {
                delete_tv.setVisibility(View.VISIBLE);
            } else {
                delete_tv.setVisibility(View.GONE);
            }
            // Only records the id and opens the prompt; the delete request goes out from the
            // dialog's confirm button.
            delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Deldynamic_id = itemData.getDynamic_id();
                    Mydialog("确定要删除么？", "取消", "确定");

                }
            });
            // is_stick is set before the dialog opens because getstickRequest reads the field at
            // confirm time, not at tap time.
            stick_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    is_stick =  "0";
                    Deldynamic_id = itemData.getDynamic_id();
                    stickMydialog("确定要置顶么？", "取消", "确定");

                }
            });

            stick_channel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    is_stick =  "1";
                    Deldynamic_id = itemData.getDynamic_id();
                    stickChannelMydialog("确定要取消置顶么？", "取消", "确定");

                }
            });


            ImageView member_img = (ImageView) convertView.findViewById(R.id.member_img);

            RequestOptions options = new RequestOptions();
            // The avatar is circle-cropped, and the default avatar drawable shows both while
            // loading and on failure.
            options = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.zhanwei_touxiang).placeholder(R.drawable.zhanwei_touxiang);

            Glide.with(context)
                    .load(itemData.getMember_img())
                    .apply(options)
                    .into(member_img);
            TextView nickname = (TextView) convertView.findViewById(R.id.nickname);
            nickname.setText(itemData.getNickname());//昵称
            TextView create_time = (TextView) convertView.findViewById(R.id.create_time);
            create_time.setText(itemData.getCreate_time());//时间
            TextView dynamic_detail = (TextView) convertView.findViewById(R.id.dynamic_detail);
            dynamic_detail.setText(itemData.getDynamic_detail());//内容

            ImageView thumbsup_status = (ImageView) convertView.findViewById(R.id.thumbsup_status);//喜欢
            // "0" draws the green icon. The like handler sets the status to "0" on success, so in
            // this code that value marks a liked post.
            if ("0".equals(itemData.getThumbsup_status())) {
                thumbsup_status.setBackgroundResource(R.drawable.dianzan_grenn);


            } else {
                thumbsup_status.setBackgroundResource(R.drawable.dianzan_hui);

            }
            TextView thumbsup_num = (TextView) convertView.findViewById(R.id.thumbsup_num);

            // A count of "0" shows the label text instead of the number. getThumbsup_num must be
            // non-null here, or equals throws while the row is being built.
            if (itemData.getThumbsup_num().equals("0")) {

                thumbsup_num.setText("赞");
            } else {
                thumbsup_num.setText(itemData.getThumbsup_num());

            }

            TextView comment_num = (TextView) convertView.findViewById(R.id.comment_num);

            if (itemData.getComment_num().equals("0")) {

                comment_num.setText("评论");
            } else {
                comment_num.setText(itemData.getComment_num());

            }

            ClassifyGridView gridView = (ClassifyGridView) convertView.findViewById(R.id.gv_toolbar);

            // Share is handled outside the adapter: the tap posts the post id with the "fx" tag on
            // the default EventBus.
            fx_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MessageEvent(itemData.getDynamic_id(), "fx"));
                }
            });

            pl_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, mem_jgxq_activity.class);
                    intent.putExtra("dynamic_id", itemData.getDynamic_id());
                    intent.putExtra("type", "1");
                    intent.putExtra("dynamicInfo", itemData);
                    intent.putExtra("Thumbsup_status", itemData.getThumbsup_status());

                    context.startActivity(intent);

                }
            });

            head_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, mem_jgxq_activity.class);
                    intent.putExtra("dynamic_id", itemData.getDynamic_id());
                    intent.putExtra("type", "0");
                    intent.putExtra("dynamicInfo", itemData);
                    intent.putExtra("Thumbsup_status", itemData.getThumbsup_status());
                    context.startActivity(intent);
                }
            });

            // Sends a like with th_type "dynamic"; the row changes only when RequestHandler
            // receives a successful reply.
            dz_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    getCommunityRequest(itemData.getDynamic_id(), "dynamic");
                }
            });
            // getVideo() must be non-null. A null video_url hides the video area, and none of the
            // player setup below runs.
            if (itemData.getVideo().getVideo_url() != null) {
                shipi_r.setVisibility(View.VISIBLE);
                String url = itemData.getVideo().getVideo_url();

                if (i % 2 == 0) {
                    holder.gsyVideoPlayer.loadCoverImage(url, R.drawable.demo);
                } else {
                    holder.gsyVideoPlayer.loadCoverImage(url, R.drawable.demo);
                }

                // Registers the url lazily; the true argument turns on caching while playing, with
                // no cache path, headers or title passed.
                holder.gsyVideoPlayer.setUpLazy(url, true, null, null, null);

                //隐藏标题
                holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                //隐藏返回键
                holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                //设置全屏按键功能
                holder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The event is posted before the player switches to fullscreen, so
                        // subscribers see it first.
                        EventBus.getDefault().post(new MessageEvent("", "Fullscreen"));
                        holder.gsyVideoPlayer.startWindowFullscreen(context, false, true);
                    }
                });
                // The shared TAG plus the row position identify this row's player to the player
                // library among all the list's players.
                holder.gsyVideoPlayer.setPlayTag(TAG);
                holder.gsyVideoPlayer.setPlayPosition(i);
                holder.gsyVideoPlayer.setAutoFullWithSize(true);
                holder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
                holder.gsyVideoPlayer.setShowFullAnimation(true);
                holder.gsyVideoPlayer.setIsTouchWiget(false);
            } else {
                shipi_r.setVisibility(View.GONE);
            }

            // The grid gets an adapter only when there are images; otherwise the whole image area
            // is hidden.
            if (itemData.getDynamic_image() != null && itemData.getDynamic_image().size() > 0) {
                ClassifyListViewAdapter imgAdapter = new ClassifyListViewAdapter(itemData.getDynamic_image(), context);


                gridView.setAdapter(imgAdapter);
            } else {

                imgs_l.setVisibility(View.GONE);
            }

            // Adds one avatar view per student. Rows are built once per cached position, so these
            // views are not appended again on later getView calls.
            if (itemData.getStudent() != null && itemData.getStudent().size() > 0) {
                for (single_student_info data : itemData.getStudent()) {
                    View view1 = setChengyuanView(data);
                    chengyuan_l.addView(view1);
                }
            } else {
                cy_l.setVisibility(View.GONE);
                chengyuan_l.setVisibility(View.GONE);
            }
        }


        // Runs for both cached and newly built rows, so the tag always holds the item currently at
        // this position.
        convertView.setTag(itemData);
        return convertView;
    }

    /**
     * Inflates a single avatar view and loads the student image circle-cropped, with no
     * placeholder; the caller attaches the view to the avatar strip.
     */
    private View setChengyuanView(
            single_student_info data
    ) {
        View view = inflater.inflate(R.layout.jigou_chengyuan_view, null);
        ImageView chengyuan_im = (ImageView) view.findViewById(R.id.chengyuan_im);
        Glide.with(context)
                .load(data.getStudent_img())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(chengyuan_im);

        return view;
    }

    /**
     * Loads into imageView the frame of the video at uri nearest frameTimeMicros, which is in
     * microseconds: 2000000 means two seconds in. OPTION_CLOSEST asks for the closest frame rather
     * than the nearest key frame.
     */
    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.set(VideoBitmapDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);

        requestOptions.placeholder(R.drawable.demo);
        // The transform returns the bitmap unchanged. Its only effect is the fixed disk-cache key
        // built from the package name plus "RotateTransform"; if getBytes fails, the stack trace
        // is only printed.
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
                return toTransform;
            }
        });
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

    /**
     * 点赞
     */
    private void getCommunityRequest(String obj_id, String th_type) {

        // Sends saveThumbsup for obj_id of kind th_type asynchronously, with the current
        // login_name.
        getJsonBase jsonBase = new getJsonBase();
        jsonBase.optmap.put("login_name", Const.login_name);
        jsonBase.optmap.put("ctlname", "userextend_interact_thumbsup");
        jsonBase.optmap.put("method", "saveThumbsup");
        jsonBase.optmap.put("obj_id", obj_id);
        jsonBase.optmap.put("th_type", th_type);
        // The id is captured per request and copied into the shared dynamic_id right before
        // RequestHandler runs. handleMessage is called directly rather than posted, so no other
        // reply can change dynamic_id between the copy and the row matching.
        final String requestId = obj_id;
        jsonBase.dataHandler = new Handler() {
            public void handleMessage(Message msg) {
                dynamic_id = requestId;
                RequestHandler.handleMessage(msg);
            }
        };
        jsonBase.RunDataAsync();
    }

    private Handler RequestHandler = new Handler() {

        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                // An arg1 of 0 is the only case that parses a body; a null body then does nothing.
                // Any other arg1 shows the generic error toast.
                if (msg.arg1 == 0) {

                    if (msg.obj != null) {

                        String msgStr = (String) msg.obj;
                        single_base_info base_info = JSON.parseObject(msgStr,
                                new TypeReference<single_base_info>(){});

                        // On "succ", every row with a matching id is marked liked and its count
                        // raised by one, so "4" becomes "5". A non-numeric count makes parseInt
                        // throw, which ends in the generic error toast from the catch below.
                        if ("succ".equals(base_info.getStatus())) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getDynamic_id().equals(dynamic_id)) {
                                    list.get(i).setThumbsup_status("0");
                                    int thumbsup_num = Integer.parseInt(list.get(i).getThumbsup_num()) + 1;
                                    list.get(i).setThumbsup_num(thumbsup_num + "");
                                    notifyDataSetChanged();
                                    // Clearing the cache makes getView rebuild the changed rows
                                    // instead of returning their stale cached views.
                                    clearCacheViews();
                                }
                            }

                        } else {
                            Tools.ShowToast(base_info.getMsg());

                        }


                    }
                } else {
                    Tools.ShowToast("系统错误");
                }


            } catch (Exception e) {

                Tools.ShowToast("系统错误");
            }

        }
    };

    /**
     * 删除
     */
    private void getupdateRequest(String dynamic_id) {
        // Sends updateDynamic for the given id with the current login_name; the reply goes to
        // getupdateRequestDynamicHandler.
        getJsonBase jsonBase = new getJsonBase();
        jsonBase.optmap.put("login_name", Const.login_name);
        jsonBase.optmap.put("ctlname", "train_community");
        jsonBase.optmap.put("method", "updateDynamic");
        jsonBase.optmap.put("dynamic_id", dynamic_id);
        jsonBase.dataHandler = getupdateRequestDynamicHandler;
        jsonBase.RunDataAsync();
    }

    /**
     * 删除请求
     */
    private Handler getupdateRequestDynamicHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {

                    if (msg.obj != null) {
                        String msgStr = (String) msg.obj;
                        single_base_info<String> base_info = JSON.parseObject(msgStr,
                                new TypeReference<single_base_info<String>>(){});
                        if ("succ".equals(base_info.getStatus())) {
                            // The adapter does not remove the row itself; a successful delete only
                            // posts the "sx" event and shows a toast.
                            EventBus.getDefault().post(new MessageEvent("", "sx"));
                            Tools.ShowToast("删除成功");
                        } else {
                            Tools.ShowToast(base_info.getMsg());
                        }
                    }
                } else {
                    Tools.ShowToast("系统错误");
                }

            } catch (Exception e) {
                Tools.ShowToast("系统错误");
            }
        }
    };

    /**
     * Delete confirmation: only the right button sends the request, using the Deldynamic_id set by
     * the delete tap. The left and close buttons only dismiss the dialog.
     */
    private void Mydialog(String title, String btn_left, String btn_right) {
        MyDialog myDialog = new MyDialog(context, R.style.MyDialog, title, btn_left, btn_right, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                getupdateRequest(Deldynamic_id);
                dialog.dismiss();

            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

        });
        myDialog.show();
    }

    /**
     * 置顶
     */
    private void stickMydialog(String title, String btn_left, String btn_right) {
        MyDialog myDialog = new MyDialog(context, R.style.MyDialog, title, btn_left, btn_right, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                // Sends whatever is_stick and Deldynamic_id hold at the moment of confirming.
                getstickRequest(Deldynamic_id);
                dialog.dismiss();

            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

        });
        myDialog.show();
    }

    /**
     * Same flow as stickMydialog with a different prompt; the is_stick value set by the
     * stick_channel tap is what makes this request differ.
     */
    private void stickChannelMydialog(String title, String btn_left, String btn_right) {
        MyDialog myDialog = new MyDialog(context, R.style.MyDialog, title, btn_left, btn_right, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                getstickRequest(Deldynamic_id);
                dialog.dismiss();

            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

        });
        myDialog.show();
    }

    /**
     * Sends updateStickDynamic for the id with the current is_stick field, so callers must set
     * is_stick first.
     */
    private void getstickRequest(String dynamic_id) {
        getJsonBase jsonBase = new getJsonBase();
        jsonBase.optmap.put("login_name", Const.login_name);
        jsonBase.optmap.put("ctlname", "train_community");
        jsonBase.optmap.put("method", "updateStickDynamic");
        jsonBase.optmap.put("dynamic_id", dynamic_id);
        jsonBase.optmap.put("is_stick", is_stick);
        jsonBase.dataHandler = getstickRequestDynamicHandler;
        jsonBase.RunDataAsync();
    }

    /**
     * 置顶请求
     */
    private Handler getstickRequestDynamicHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {

                    if (msg.obj != null) {
                        String msgStr = (String) msg.obj;
                        single_base_info<String> base_info = JSON.parseObject(msgStr,
                                new TypeReference<single_base_info<String>>(){});
                        if ("succ".equals(base_info.getStatus())) {
                            // Success posts the "stick" event; the pin state shown in rows is not
                            // changed by this adapter.
                            EventBus.getDefault().post(new MessageEvent("", "stick"));
                            Tools.ShowToast("操作成功");
                        } else {
                            Tools.ShowToast(base_info.getMsg());
                        }
                    }
                } else {
                    Tools.ShowToast("系统错误");
                }

            } catch (Exception e) {
                Tools.ShowToast("系统错误");
            }
        }
    };

    /**
     * Called first in each response handler, before parsing, so the dialog closes even when the
     * reply is an error or fails to parse.
     */
    @Override
    public void closeProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}
