/*
 * Builds one page per TaskCardBean for a ViewPager of bounty task cards, showing the title, intro,
 * dates, avatar and either a video frame or a task image, and opening a player, a big-image viewer
 * or the receive screen on tap. The share button switches the page into a share layout, crops the
 * card area out of its drawing cache, saves it as a JPEG on external storage, and posts the file
 * path, item id and task id as EventBus messages. The page view fields are reassigned on every
 * instantiateItem call, so between calls they hold the views of the page built most recently, and
 * convertViewToBitmap reads linearlayout and allshare from them. curUpdatePager, set by a share
 * tap, makes getItemPosition report that page as changed so the pager rebuilds it.
 */
package com.braleren.zgz.member.wode.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.TaskBigImgActivity;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.gsyvideoplayer.SimplePlayer;
import com.braleren.zgz.member.activity.bounty_receive_activity;
import com.braleren.zgz.member.bean.single_video_info;
import com.braleren.zgz.member.wode.bean.TaskCardBean;
import com.braleren.zgz.organ.util.PermissionHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 悬赏ViewPage的adapter
 */

public class ViewPaperAdapter extends PagerAdapter {
    /**
     * Same value as PagerAdapter.POSITION_NONE; declaring it here hides the inherited constant
     * inside this class.
     */
    public static final int POSITION_NONE = -2;
    private Context mContext;
    /**
     * Backing data held as given; its size is the page count and each pager position indexes one
     * card.
     */
    private ArrayList<TaskCardBean> list;
    /**
     * Task to preselect: when a card has this task id, its position is posted as a "position"
     * event.
     */
    private String task_id;
    private PermissionHelper permissionHelper;
    /**
     * Receives the task image of each page as it is instantiated, so a page built twice adds its
     * image twice; the whole list goes to the big-image viewer.
     */
    ArrayList<String> mList = new ArrayList<>();
    //获取视频大图
    single_video_info rule_video;
    /**
     * Copied from the tapped card before a capture; convertViewToBitmap shows the stamp again only
     * when it is "0".
     */
    private String is_share;

    /**
     * Path of the last saved share image, set by initBaoCun and posted with the "share" event;
     * until the first save it is null.
     */
    private String filePath;
    /**
     * These page views are reassigned on every instantiateItem call, so they point at the page
     * built last, not necessarily the page on screen.
     */
    private ImageView rw_im;
    private ImageView copy_succ;
    private ImageView combination;
    private ImageView tv_stamp;
    private ImageView qr_code;
    private LinearLayout linearlayout;
    private RelativeLayout re_item;
    private RelativeLayout allshare;
    private RelativeLayout share_and_data;

    /**
     * Set to "video" or "image" from the tapped card's task type; convertViewToBitmap restores the
     * play icon only for "video".
     */
    private String kind = "image";
    private View view1;

    public ViewPaperAdapter(Context mContext, ArrayList<TaskCardBean> list, String task_id) {
        this.mContext = mContext;
        this.list = list;
        this.task_id = task_id;
    }

    //刷新viewpager
    @Override
    public int getItemPosition(Object object) {
        // Pages carry their position as an Integer tag. Returning POSITION_NONE for the page
        // matching curUpdatePager makes the pager destroy and re-instantiate it on the next
        // notifyDataSetChanged, while every other page is kept; with the initial -1 no page
        // matches.
        View view = (View) object;
        // 刷新哪个位置，就让哪个位置返回POSITION_NONE，这样就能刷新了
        int tag = ((Integer) view.getTag()).intValue();
        if (curUpdatePager == tag) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    /**
     * Removes the page view; the object is the view returned by instantiateItem.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page objects are the inflated views themselves, so identity comparison is enough.
        return view == object;
    }

    /**
     * Older View-based overload doing the same removal, casting the container to ViewPager.
     */
    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    /**
     * Position of the page last shared; -1 until the first share tap.
     */
    private int curUpdatePager = -1;

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent and added to the pager below; the position tag is what
        // getItemPosition reads.
        final View view1 = LayoutInflater.from(mContext).inflate(R.layout.bounty_task_horizontal_list_item, null);
        view1.setTag(position);
        rw_im = (ImageView)view1.findViewById(R.id.rw_im);
        copy_succ = (ImageView)view1.findViewById(R.id.copy_succ);
        combination = (ImageView)view1.findViewById(R.id.combination);
        tv_stamp = (ImageView)view1.findViewById(R.id.tv_stamp);
        qr_code = (ImageView)view1.findViewById(R.id.qr_code);
        linearlayout = (LinearLayout)view1.findViewById(R.id.linearlayout);
        re_item = (RelativeLayout)view1.findViewById(R.id.re_item);
        allshare = (RelativeLayout)view1.findViewById(R.id.allshare);
        final RelativeLayout intro = view1.findViewById(R.id.intro);
        final TaskCardBean itemData = (TaskCardBean) list.get(position);
        TextView tv = (TextView) view1.findViewById(R.id.share);
        TextView tv_title = view1.findViewById(R.id.tv_title);
        TextView tv_number = view1.findViewById(R.id.tv_number);
        TextView date_activity = view1.findViewById(R.id.date_activity);
        final ImageView smallvideoplay = view1.findViewById(R.id.smallvideoplay);
        final ImageView headImg = view1.findViewById(R.id.headImg);
        // Share-only parts start hidden and are shown by convertViewToBitmap just while capturing.
        copy_succ.setVisibility(View.INVISIBLE);
        combination.setVisibility(View.INVISIBLE);
        // The stamp is shown only when is_share is "0"; any other value, null included, hides it.
        if ("0".equals(itemData.getIs_share())){
            tv_stamp.setVisibility(View.VISIBLE);
        }else {
            tv_stamp.setVisibility(View.INVISIBLE);
        }
        qr_code.setVisibility(View.INVISIBLE);

        tv_title.setText(itemData.getTask_title());
        tv_number.setText(itemData.getTask_intro());
        date_activity.setText("活动日期：" + itemData.getStart_time() + "-" + itemData.getEnd_time());
        final String type = itemData.getTask_type();
        final String item_id = itemData.getItem_id();
        //0是视频1是图片
        final String achievement_type = itemData.getAchievement_type();
        Glide.with(mContext).load(itemData.getHead_img())
                .apply(new RequestOptions().circleCrop()).into(headImg);
        Glide.with(mContext).load(itemData.getQr_code()).into(qr_code);
        // The preview follows achievement_type: with an item id, "0" loads the task video's URL
        // into rw_im through Glide and shows the play icon, "1" loads the task image; no item id
        // or any other value loads the placeholder.
        if (item_id != null && "0".equals(achievement_type)) {
            rule_video = itemData.getTask_video();
            final String video_url = rule_video.getVideo_url();
            smallvideoplay.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(video_url).apply(new RequestOptions().error(R.drawable.zhanwei).centerCrop()).into(rw_im);
        } else if (item_id != null && "1".equals(achievement_type)) {
            Glide.with(mContext).load(itemData.getTask_image()).apply(new RequestOptions().centerCrop().error(R.drawable.zhanwei)).into(rw_im);
        } else {
            Glide.with(mContext).load(R.drawable.zhanwei).apply(new RequestOptions().centerCrop().error(R.drawable.zhanwei)).into(rw_im);
        }
        //获取屏幕宽高
        WindowManager wm = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        // Default display size in pixels, used to scale the card; the side padding is a sixth of
        // the width, e.g. 180 for 1080.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        //设置内边距
        view1.setPadding(width / 6, 80, width / 6, 80);
        //设置该权益点图片高度
        ViewGroup.LayoutParams lp = rw_im.getLayoutParams();
        ViewGroup.LayoutParams lp1 = combination.getLayoutParams();
        ViewGroup.LayoutParams lp2 = tv_stamp.getLayoutParams();
        ViewGroup.LayoutParams lp7= qr_code.getLayoutParams();
        // Integer division first: a 1920-pixel-high screen gives 1920 / 24 = 80, times 9 = 720
        // pixels of preview height.
        lp.height = height / 24 * 9;
        // For a 1080-pixel-wide screen: 1080 / 5 = 216, times 2 = 432 pixels.
        lp1.width = (width/5)*2;
        //设置二维码的最大宽度
        qr_code.setMaxWidth((width/5)*1);
        // Makes the QR code square by copying its layout width into its height.
        lp7.height = lp7.width;
        mList.add(itemData.getTask_image());
        rw_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap target follows task_type, not achievement_type: "0" with an item id
                // plays the task video, "1" with an item id opens the big-image viewer at this
                // page's position, anything else opens the receive screen.
                if ("0".equals(type) && item_id != null) {
                    //查看视频
                    Intent intent = new Intent(mContext, SimplePlayer.class);
                    intent.putExtra("url", itemData.getTask_video().getVideo_url());
                    ActivityUtils.startActivity(intent);
                } else if ("1".equals(type) && item_id != null) {
                    Intent intent = new Intent(mContext, TaskBigImgActivity.class);
                    intent.putStringArrayListExtra("paths",mList);
                    intent.putExtra("position",position);
                    ActivityUtils.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, bounty_receive_activity.class);
                    intent.putExtra("task_id", itemData.getTask_id());
                    intent.putExtra("item_id", itemData.getItem_id());
                    intent.putExtra("activity_id", itemData.getActivity_id());
                    intent.putExtra("task_title", itemData.getTask_title());
                    intent.putExtra("task_intro", itemData.getTask_intro());
                    intent.putExtra("achievement_type", itemData.getAchievement_type());
                    String image = null;
                    if (item_id != null) {
                        // With an item id, type and achievement_type both other than "0" send the
                        // task image, otherwise the video URL; e.g. type "1" with achievement_type
                        // "0" sends the video URL.
                        image = !"0".equals(type) && !"0".equals(achievement_type) ? itemData.getTask_image() : itemData.getTask_video().getVideo_url();
                    }
                    // Without an item id, image stays null and the receive screen gets the
                    // isnotedit flag.
                    if (item_id == null) {
                        intent.putExtra("isnotedit", "isnotedit");
                    }
                    intent.putExtra("image", image);
                    ActivityUtils.startActivity(intent);
                }
            }
        });

        // Tapping the intro always opens the receive screen, with the same extras as the fallback
        // branch above.
        intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, bounty_receive_activity.class);
                intent.putExtra("task_id", itemData.getTask_id());
                intent.putExtra("item_id", itemData.getItem_id());
                intent.putExtra("activity_id", itemData.getActivity_id());
                intent.putExtra("task_title", itemData.getTask_title());
                intent.putExtra("task_intro", itemData.getTask_intro());
                intent.putExtra("achievement_type", itemData.getAchievement_type());
                String image = null;
                if (item_id != null) {
                    image = !"0".equals(type) && !"0".equals(achievement_type) ? itemData.getTask_image() : itemData.getTask_video().getVideo_url();
                }
                if (item_id == null) {
                    intent.putExtra("isnotedit", "isnotedit");
                }
                intent.putExtra("image", image);
                ActivityUtils.startActivity(intent);
            }
        });

        // Cards without an item id get no share button.
        if (item_id == null) {
            tv.setVisibility(View.GONE);
        }
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // "sharejust" goes out before the capture; the share result events follow it.
                EventBus.getDefault().post(new MessageEvent("","sharejust"));
                // A random UUID gives each capture its own file name.
                String filename = UUID.randomUUID().toString();
                try {
                    // kind and is_share are stored before the capture because convertViewToBitmap
                    // reads them to restore the play icon and stamp.
                    if ("0".equals(type)){
                        kind = "video";
                    }else {
                        kind = "image";
                    }
                    is_share = itemData.getIs_share();
                    // view1 here is the local page view this listener was built for, which hides
                    // the field of the same name.
                    initBaoCun(filename + ".jpg", view1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Marks this page as the one getItemPosition reports as changed.
                curUpdatePager = position;
                // filePath is concatenated to "", so a null path is sent as the text "null".
                EventBus.getDefault().post(new MessageEvent(""+filePath, "share"));
                EventBus.getDefault().post(new MessageEvent(""+item_id, "stamp"));
                EventBus.getDefault().post(new MessageEvent(""+itemData.getTask_id(), "stamp_task_id"));
            }
        });

        ((ViewPager) container).addView(view1);
        // When this card is the requested task, its position is posted so a listener can move the
        // pager to it.
        if (task_id.equals(itemData.getTask_id())) {
            view1.setTag(position);
            EventBus.getDefault().post(new MessageEvent(position+"", "position"));
        }
        return view1;
    }



    //保存view为bitmap
    private String initBaoCun(String filename,View view) throws IOException {
        // Captures the card, then sets filePath and saves the bitmap as a JPEG in the ZhuGongZhe
        // folder of external storage.
        Bitmap scrollBitmap = convertViewToBitmap(view);
        String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZhuGongZhe/";
        filePath = basePath + filename;
        ImageUtils.save(scrollBitmap, basePath + filename , Bitmap.CompressFormat.JPEG);
        return filePath;
    }

    /**
     * 截取view的屏幕
     **/
    public Bitmap convertViewToBitmap(View view) {
        // A null view yields a null bitmap, which initBaoCun still hands to ImageUtils.save.
        if (view == null) {
            return null;
        }
        // Enables the drawing cache so getDrawingCache below returns the rendered page.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // From Honeycomb on the view is re-measured at its current size and laid out at its
        // current x and y; before that it is measured unconstrained and laid out at the origin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(),
                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                    view.getHeight(), View.MeasureSpec.EXACTLY));
            view.layout((int) view.getX(), (int) view.getY(),
                    (int) view.getX() + view.getMeasuredWidth(),
                    (int) view.getY() + view.getMeasuredHeight());
        } else {
            view.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(),
                    view.getMeasuredHeight());
        }
        // Switches the page into its share form: background, success mark, tips, combined image,
        // share block and QR code shown; share button, data row, stamp and play icon hidden.
        view.setBackgroundResource(R.color.bg_line);
        view.findViewById(R.id.copy_succ).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tips).setVisibility(View.VISIBLE);
        view.findViewById(R.id.share).setVisibility(View.GONE);
        view.findViewById(R.id.shareanddata).setVisibility(View.GONE);
        view.findViewById(R.id.combination).setVisibility(View.VISIBLE);
        view.findViewById(R.id.allshare).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_stamp).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.qr_code).setVisibility(View.VISIBLE);
        view.findViewById(R.id.smallvideoplay).setVisibility(View.GONE);
        //获取屏幕宽高
        WindowManager wm = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Left edge of the card when linearlayout is centred: a 1080-pixel page with a 720-pixel
        // card gives (1080 - 720) / 2 = 180.
        int scaleValue = (view.getMeasuredWidth() - linearlayout.getMeasuredWidth()) / 2;
        view.refreshDrawableState();
        //从绘制缓存中截取分享区域
        Bitmap drawingCache = view.getDrawingCache();
        // Crops from the top of linearlayout to the bottom of allshare; Bitmap.createBitmap throws
        // IllegalArgumentException if that rectangle extends past the cache bitmap.
        Bitmap bitmap = Bitmap.createBitmap(drawingCache, scaleValue, linearlayout.getTop(), linearlayout.getMeasuredWidth(), allshare.getBottom() - linearlayout.getTop());
        // Restores the normal page look; the stamp returns only when is_share is "0" and the play
        // icon only when kind is "video".
        view.findViewById(R.id.copy_succ).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.share).setVisibility(View.VISIBLE);
        view.findViewById(R.id.shareanddata).setVisibility(View.VISIBLE);
        view.findViewById(R.id.allshare).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.combination).setVisibility(View.INVISIBLE);
        if ("0".equals(is_share)){
            view.findViewById(R.id.tv_stamp).setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.qr_code).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.tips).setVisibility(View.INVISIBLE);
        if ("video".equals(kind)){
            view.findViewById(R.id.smallvideoplay).setVisibility(View.VISIBLE);
        }
        view.setBackgroundResource(R.color.none_color);
        // Turns the cache off and frees it once the crop has been taken.
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }

}
