/*
 * Collects a new student's name, birthday, sex, relationship and optional head image, and submits
 * them through saveStudent_Interface. Taps route through onViewClicked. The sex rows set sex, and
 * the birthday row opens a date picker that writes into tvShengri. The avatar and relationship
 * rows start other activities, whose results return to onActivityResult under request codes 501
 * and 504. initNet checks the three required text fields in order; once all are filled, it sends
 * them together with the phone and community_id read from the starting intent. On a succ reply,
 * auditListHandler opens MemberRuTuanActivity and forwards this activity's member_id extra.
 */
package com.braleren.zgz.member.activity.rutuan;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.util.ImgUtils;
import com.braleren.zgz.member.activity.MemberRuTuanActivity;
import com.braleren.zgz.member.activity.rutuan.bean.ImageBean;
import com.braleren.zgz.member.activity.rutuan.rutuaninterface.saveStudent_Interface;
import com.braleren.zgz.member.view.CircleRelativeLayout;
import com.braleren.zgz.member.wode.activity.mem_xiugai_touxiang_activity;
import com.braleren.zgz.organ.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*
* 填写入团个人信息
*/
public class RuTuanActivity extends BaseActivity {
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.crlayout)
    CircleRelativeLayout crlayout;
    @BindView(R.id.img_shexiangji)
    ImageView imgShexiangji;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_shengri)
    TextView tvShengri;
    @BindView(R.id.ll_nan)
    LinearLayout llNan;
    @BindView(R.id.ll_nv)
    LinearLayout llNv;
    @BindView(R.id.tv_guanxi)
    TextView tvGuanxi;
    @BindView(R.id.ll_shengri)
    LinearLayout llShengri;
    @BindView(R.id.ll_guanxi)
    LinearLayout llGuanxi;
    @BindView(R.id.ll_tijiao)
    TextView llTijiao;
    @BindView(R.id.img_tx)
    ImageView imgTx;
    /**
     * Both values are read once from the starting intent in initView and sent unchanged with each
     * submission. Either one is null if the extra was not supplied.
     */
    private String phone, community_id;
    Bitmap bitmap;
    /**
     * Holds the image text that initNet submits. After request 501 it is the full returned string;
     * after diaplayImage it is the string ImgUtils builds. It stays null when no image was picked
     * and is then sent as null.
     */
    private String url;
    /**
     * Defaults to "1", the same value the ll_nan row sets, so a form submitted without touching
     * either row sends "1".
     */
    private String sex = "1";
    private TimePickerView pvTime;
    private String imgBase64;
    /**
     * Reused for every avatar request. Its single pagesource key is overwritten each time, so
     * repeated taps send the same extras.
     */
    Bundle mBundle = new Bundle();
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog opened in initNet is closed first, whatever the reply.
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<ImageBean> sei = new single_base_info<>();
                    sei = (single_base_info<ImageBean>) msg.obj;
                    if ("succ".equals(sei.getStatus())) {
                        Tools.ShowToast("成功");
                        // The avatar views are switched only when the reply carries an image.
                        // Navigation happens on any succ reply either way.
                        if (sei.getData() != null && sei.getData().getImage() != null) {
                            imgTx.setVisibility(View.VISIBLE);
                            imgShexiangji.setVisibility(View.GONE);
                            tvIcon.setVisibility(View.GONE);
                        }
                        // MemberRuTuanActivity is started without finishing this activity.
                        // member_id comes from this activity's own intent, not from the reply.
                        Intent intent = new Intent(RuTuanActivity.this, MemberRuTuanActivity.class);
                        intent.putExtra("member_id", getIntent().getStringExtra("member_id"));
                        startActivity(intent);
                    } else {
                        Tools.ShowToast(sei.getMsg());
                    }
                }

            } else {
                Tools.ShowToast("系统错误");
            }
        }
    };

    @Override
    public void initView() {
        title.setText("入团信息");
        back.setVisibility(View.VISIBLE);
        crlayout.setColor(getResources().getColor(R.color.bg_line));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        phone = getIntent().getStringExtra("phone");
        community_id = getIntent().getStringExtra("community_id");

    }

    @Override
    public void loadData() {

    }

    /**
     * 提交数据
     */
    private void initNet() {

        // The checks run in this order and stop at the first empty field, so only one centered
        // toast shows per tap. Text made only of spaces counts as filled.
        if ("".equals(etName.getText().toString())) {
            Toast toast = Toast.makeText(RuTuanActivity.this, "请先填写学员姓名", Toast.LENGTH_LONG);
            //显示位置居中
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        } else if ("".equals(tvShengri.getText().toString())) {
            Toast toast = Toast.makeText(RuTuanActivity.this, "请先选择生日", Toast.LENGTH_LONG);
            //显示位置居中
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if ("".equals(tvGuanxi.getText().toString())) {
            Toast toast = Toast.makeText(RuTuanActivity.this, "请先选择与Ta的关系", Toast.LENGTH_LONG);
            //显示位置居中
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // The progress dialog stays up until auditListHandler closes it.
            showProgressDialog("", "");
            saveStudent_Interface ssi = new saveStudent_Interface();
            // Each value is sent as the raw view text. birthday carries the hyphenated string
            // written by initTimePicker, and guardians_relationship carries the label chosen in
            // RelationActivity.
            ssi.login_name = login_name;
            ssi.birthday = tvShengri.getText().toString();
            ssi.url = url;
            ssi.phone = phone;
            ssi.community_id = community_id;
            ssi.sex = sex;
            ssi.student_name = etName.getText().toString();
            ssi.guardians_relationship = tvGuanxi.getText().toString();
            ssi.dataHandler = auditListHandler;
            ssi.RunDataAsync();
        }
    }

    private void initTimePicker(final TextView tvTime) {
        //隐藏键盘
        KeyboardUtils.hideSoftInput(this);
        // The picker opens on the current date and allows choices only between the start and end
        // years set below. Calendar months are zero-based, so 0 is January and 11 is December.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        endDate.set(3000, 11, 31);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //date是所选时间，转换为字符串
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String str = TimeUtils.date2String(date,sdf);
                tvTime.setText(str);

            }
        }) .setDate(selectedDate)

                .setRangDate(startDate, endDate)//设置起止日期
                .build();
        pvTime.show(tvTime);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        switch (requestCode) {
            case 501:
                if (resultCode == RESULT_OK) {
                    if (resultCode == RESULT_OK) {
                        if (intent.getStringExtra("data") != null) {
                            // The returned text is kept whole in url for submission; only the part
                            // after its first comma is decoded for display. The extra must
                            // therefore contain a comma, or split(",")[1] throws
                            // ArrayIndexOutOfBoundsException.
                            imgBase64 = intent.getStringExtra("data");
                            url = imgBase64;
                            byte[] imageData = Base64.decode(imgBase64, Base64.DEFAULT);
                            Bitmap b = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                            byte[] imaA = Base64.decode(imgBase64.split(",")[1], Base64.DEFAULT);
                            imgShexiangji.setVisibility(View.GONE);
                            tvIcon.setVisibility(View.GONE);
                            imgTx.setVisibility(View.VISIBLE);
                            RequestOptions requestOptions = new RequestOptions();
                            // Glide shows the decoded bytes circle-cropped and uses
                            // zhanwei_touxiang while loading and on failure. The camera icon and
                            // the hint were hidden just before.
                            RequestOptions circleCrop = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.zhanwei_touxiang).placeholder(R.drawable.zhanwei_touxiang);
                            Glide.with(this).asBitmap().load(imaA).apply(circleCrop).into(imgTx);

                        }
                    }


                }
                break;
            case 504:
                if (resultCode == RESULT_OK) {
                    // Request 504 comes back from RelationActivity. A null data extra leaves the
                    // previous relationship text in place.
                    if (intent.getStringExtra("data") != null) {
                        tvGuanxi.setText(intent.getStringExtra("data"));
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the Base64 text after the first comma into a Bitmap. Any exception, such as from a
     * null string, a missing comma or invalid Base64, is caught and yields null. Bytes that
     * BitmapFactory cannot decode also yield null.
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @OnClick({R.id.crlayout, R.id.ll_shengri, R.id.ll_guanxi, R.id.ll_tijiao, R.id.ll_nan, R.id.ll_nv})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_nan:
                // The chosen row gets rutuan_shap_xingbie and the other row gets rutuan_shape_nv,
                // so one row at a time looks selected. ll_nan sets "1" and ll_nv sets "0".
                llNan.setBackground(getResources().getDrawable(R.drawable.rutuan_shap_xingbie));
                llNv.setBackground(getResources().getDrawable(R.drawable.rutuan_shape_nv));
                sex = "1";
                break;
            case R.id.ll_nv:
                llNv.setBackground(getResources().getDrawable(R.drawable.rutuan_shap_xingbie));
                llNan.setBackground(getResources().getDrawable(R.drawable.rutuan_shape_nv));
                sex = "0";
                break;
            case R.id.crlayout:
                intent = new Intent();
                // pagesource "student_head_img" is passed to mem_xiugai_touxiang_activity, and its
                // result comes back under request 501.
                mBundle.putString("pagesource", "student_head_img");
                intent = new Intent(this, mem_xiugai_touxiang_activity.class);
                intent.putExtras(mBundle);
                startActivityForResult(intent, 501);
                break;
            case R.id.ll_shengri:
                initTimePicker(tvShengri);
                break;
            case R.id.ll_guanxi:
                intent = new Intent(this, RelationActivity.class);

                startActivityForResult(intent, 504);
                break;
            case R.id.ll_tijiao:
                initNet();
                break;
            default:
                break;
        }
    }


    /**
     * Turns a picked image URI into a file path and passes it to diaplayImage. For media
     * documents, the segment of the document id after the first colon becomes an _ID filter on
     * external images. Download documents must have a numeric document id, which is parsed with
     * Long.valueOf and appended to the public downloads URI. Plain content URIs are queried
     * directly, and file URIs give their path as is. Any other URI, including a document from
     * another authority, leaves the path null.
     */
    @TargetApi(19)
    private void handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A docId with no colon throws ArrayIndexOutOfBoundsException here.
                String id = docId.split(":")[1];//解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是content类型的uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是file类型的uri，则直接获取图片路径即可
            imagePath = uri.getPath();
        }
        diaplayImage(imagePath);//根据图片路径显示图片
    }

    /**
     * Queries the picked URI directly for its DATA path, with no handling for document URIs.
     */
    private void handleImageBeforeKitKat(Intent data) {
        Uri uri = data.getData();
        String imagePath = getImagePath(uri, null);
        diaplayImage(imagePath);
    }

    /**
     * Returns the DATA column of the first matching row, or null when the query returns no cursor
     * or no rows. The cursor is closed whenever one was returned.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        //通过uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    private void diaplayImage(String imagePath) {
        if (imagePath != null) {

            // The file is decoded once. url is replaced by the string ImgUtils builds from that
            // bitmap, and the same bitmap is shown circle-cropped.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            imgShexiangji.setVisibility(View.GONE);
            tvIcon.setVisibility(View.GONE);
            imgTx.setVisibility(View.VISIBLE);
            url = ImgUtils.Bitmap2StrByBase64(bitmap, 50);
            RequestOptions requestOptions = new RequestOptions();
            RequestOptions circleCrop = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.zhanwei_touxiang).placeholder(R.drawable.zhanwei_touxiang);
            Glide.with(this).load(bitmap).apply(circleCrop).into(imgTx);
        } else {
            // A null path, from an unresolvable URI or an empty query, only shows a toast. url and
            // the avatar views stay unchanged.
            Toast.makeText(this, "failed to get iamge", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_ru_tuan;
    }
}
