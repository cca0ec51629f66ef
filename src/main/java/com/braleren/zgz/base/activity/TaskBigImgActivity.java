/*
 * Full-screen gallery that pages through the image paths passed in the Intent, starting at the
 * given position. Each page is inflated on demand, gets its image from Glide, and is removed when
 * the pager drops it. A page-change listener keeps the header counter in step, and the save button
 * downloads the image on the current page.
 */
package com.braleren.zgz.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.github.chrisbanes.photoview.PhotoView;
import com.braleren.zgz.R;
import com.braleren.zgz.base.util.CustomViewPager;
import com.braleren.zgz.base.util.ImgDonwload;
import com.braleren.zgz.organ.view.ZoomImageView;

import java.util.ArrayList;

//点击作业图片
public class TaskBigImgActivity extends Activity {


    @BindView(R.id.big_img_vp)
    CustomViewPager bigImgVp;

    @BindView(R.id.headerTitle)
    TextView headerTitle;

    private int position;
    private ArrayList<String> paths;
    private RequestManager mRequestManager;
    private TextView baocun_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_big_img);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        this.position = intent.getIntExtra("position", 0);
        // Both extras are read once here and used by the adapter and listeners below. The next
        // lines read paths without a null check, so the Intent must carry it.
        this.paths = intent.getStringArrayListExtra("paths");
        mRequestManager = Glide.with(this);
        // Integer addition runs first, so position 0 with three paths shows 1/3.
        headerTitle.setText(position + 1 + "/" + paths.size());
        // Alpha 60 out of 255 makes the header background mostly see-through.
        headerTitle.getBackground().setAlpha(60);
        initView();
    }

    private void initView() {
        //返回
        RelativeLayout imageView = (RelativeLayout) findViewById(R.id.im_l);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bigImgVp.setAdapter(new PagerAdapter() { // 设置适配器
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without a parent and added to the container by hand, which the pager
                // requires instantiateItem to do.
                View itemView = LayoutInflater.from(TaskBigImgActivity.this).inflate(R.layout.item_big_img, null);//加载大图条目布局

                ZoomImageView imageView = (ZoomImageView) itemView.findViewById(R.id.show_img);

                //放大镜
                final PhotoView attacher = (PhotoView) itemView.findViewById(R.id.flaw_img);
                attacher.setBackgroundColor(getResources().getColor(R.color.black));

                Glide.with(TaskBigImgActivity.this).load(paths.get(position)).into(imageView);

                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // A null paths list gives an empty pager here rather than an exception.
                return paths == null ? 0 : paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so the identity test
                // matches them.
                return view == object;
            }
        });

        bigImgVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                headerTitle.setText(position + 1 + "/" + paths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps to the starting image chosen by the caller instead of the first page.
        bigImgVp.setCurrentItem(position, true);

        //保存图片
        baocun_tv = (TextView) findViewById(R.id.baocun_tv);
        baocun_tv.getBackground().setAlpha(60);
        baocun_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentItem picks the visible page, so the image saved is the one on screen,
                // not the starting position.
                ImgDonwload.donwloadImg(TaskBigImgActivity.this, paths.get(bigImgVp.getCurrentItem()));
            }
        });
    }
}
