/*
 * Adds or edits one child profile: when the extras mark an edit it fills the form from the server,
 * lets the user pick sex, birthday and relation from wheel popups and an avatar from the camera or
 * gallery, then sends everything in one add-child request. The avatar goes through TakePhoto with
 * a square crop, Tiny compression, a Glide preview and an AliYunOss upload, and the generated
 * object key is kept in mImageName so submit can build headImage from it. childId is empty for an
 * add and holds the id for an edit, and the success handler branches on it. relationId is 1-based
 * against Constant.relationArray in both selectRelation and setData.
 */
package com.zalledor.app.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.DateUtil;
import com.android.library.utils.U;
import com.android.library.view.CircleImageView;
import com.android.library.view.WheelPopup;
import com.android.library.view.WheelTimePopup;
import com.bumptech.glide.Glide;
import com.zalledor.app.Constant;
import com.zalledor.app.R;
import com.zalledor.app.model.ChildEntity;
import com.zalledor.app.model.ChildModel;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.AliYunOss;
import com.zalledor.app.util.GlideUtil;
import com.zalledor.app.util.StrUtil;
import com.zalledor.app.util.TimeUtils;
import com.zalledor.app.util.alicloud.oss.token.Initialicloud;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.orhanobut.logger.Logger;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the TakePhoto result listener and InvokeListener so the permission-wrapped TakePhoto
 * instance can report picked images here and ask this activity for runtime permissions.
 */
public class ChildProfileActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {


    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.btn_add_child)
    Button btnAddChild;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_english)
    EditText etEnglish;
    private String mType;
    /**
     * 1-based index into Constant.relationArray and sent to the server as is; the default 1 stands
     * for the first entry.
     */
    private int relationId = 1;
    /**
     * Empty until setData stores the existing avatar URL or submit builds one from mImageName; an
     * add with no new photo sends the empty string.
     */
    private String headImage = "";
    private TakePhoto takePhoto;
    /**
     * Saved by invoke while a permission request is pending, so onRequestPermissionsResult can
     * resume the TakePhoto call that asked for it.
     */
    private InvokeParam invokeParam;
    AliYunOss mOssClient;
    /**
     * OSS object key of the last compressed avatar; once non-empty, submit uses it to replace
     * headImage.
     */
    String mImageName = "";
    /**
     * Empty means add mode; set from the extras only in edit mode, and also passed to doAddChild
     * as the id to update.
     */
    String childId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_child_profile;
    }

    @Override
    public void initView() {
        // Extra "addoredit" is "1" for add and "2" for edit; any other value shows the edit title
        // but loads no child.
        Bundle b = getIntent().getExtras();
        tvTitle.setText(TextUtils.equals(b.getString("addoredit"), "1") ? "添加" : "编辑");
        if (TextUtils.equals(b.getString("addoredit"), "2")) {
            // 获取孩子信息
            childId = b.getString("childId");
            getChildProfile(childId);
        }
    }
    @Override
    public void initData() {
        // Created here and used by takeSuccess to upload the compressed avatar.
        mOssClient = new AliYunOss(this);
    }

    @OnClick({R.id.iv_avatar, R.id.rl_back_button, R.id.rl_sex, R.id.rl_birthday, R.id.rl_relation, R.id.btn_add_child})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // 更换头像
                showPhotoDialog();
                break;
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.rl_sex:
                // 选择性别
                selectSex();
                break;
            case R.id.rl_birthday:
                // 选择生日
                selectBirthday();
                break;
            case R.id.rl_relation:
                // 选择关系
                selectRelation();
                break;
            case R.id.btn_add_child:
                // 添加
                btnAddChild.setFocusable(false);
                new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog("添加孩子中...");
                    }
                };
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 显示头像来源dialog
     */
    private void showPhotoDialog() {
        String[] items = {"拍照", "相册"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("选择头像");
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int type) {
                dialogInterface.dismiss();
                switch (type) {
                    case 0://照相
                        // Without the camera permission this only asks for it, with request code
                        // 120, and takes no photo, so the user picks the camera entry again once
                        // it is granted.
                        if (!selfPermissionGranted(Manifest.permission.CAMERA)) {
                            // 请求指定权限
                            final String[] REQUEST_CAMERA_PERMISSION = new String[]{Manifest.permission.CAMERA};
                            ActivityCompat.requestPermissions(ChildProfileActivity.this, REQUEST_CAMERA_PERMISSION, 120);
                        } else {
                            takeOrPickPhoto(true);
                        }
                        break;

                    case 1://从相册找
                        // The gallery path makes no check here; permission checks for it go
                        // through the TakePhoto proxy and invoke.
                        takeOrPickPhoto(false);
                        break;
                }
            }
        });
        dialog.create().show();
    }

    private void takeOrPickPhoto(boolean isCapture) {
        // Every capture or pick is cropped into the same head.jpg under the external storage root,
        // so each new avatar overwrites the file from the previous one.
        File file = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        TakePhoto takePhoto = getTakePhoto();
        configTakePhotoOption(takePhoto);
        if (isCapture) {
            takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
        } else {
            takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
        }

    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Built lazily and cached: the proxy sends TakePhoto calls through invoke for
            // permission checks, and onActivityResult must reach the same instance that started
            // the capture or pick.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);//纠正拍照的旋转方向
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private CropOptions getCropOptions() {
        int height = 100;
        int width = 100;
        CropOptions.Builder builder = new CropOptions.Builder();

        // These are aspect ratios, not pixel sizes: 100 by 100 gives a 1:1 square crop.
        builder.setAspectX(width).setAspectY(height);
        // false makes TakePhoto crop with the system crop activity instead of its own cropper.
        builder.setWithOwnCrop(false);
        return builder.create();
    }


    /**
     * 选择关系
     */
    private void selectRelation() {
        WheelPopup pop = new WheelPopup(this, Constant.relationArray);
        // A newly inflated copy of the layout only serves as the anchor argument; the popup is
        // placed at the bottom centre.
        pop.showAtLocation(View.inflate(this, R.layout.activity_child_profile, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.setSelectListener(new WheelPopup.IOnSelectLister() {

            @Override
            public String getSelect(String str, int position) {
                tvRelation.setText(str);
                // The wheel position starts at 0 and relationId at 1: position 0 stores 1, and
                // setData undoes this with relationId - 1.
                relationId = position + 1;

                return null;
            }
        });
    }

    /**
     * 选择生日
     */
    private void selectBirthday() {
        hideKeyboard();
        // The current date down to the hour is the wheel's starting value.
        String currentStrDate = DateUtil.getCurrentStrDate("yyyy-MM-dd-HH");
        final WheelTimePopup mTimePopup = new WheelTimePopup(this, currentStrDate);
        mTimePopup.setLess(true);
        // Anchored by an inflated main-activity layout, placed at the bottom centre like the other
        // popups.
        mTimePopup.showAtLocation(View.inflate(this, R.layout.activity_main, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mTimePopup.setSelectListener(new WheelTimePopup.IOnSelectLister() {
            @Override
            public String getSelect(String date, String week) {
                Log.e("lt", "time" + date);
                // Only the displayed text is kept; submit sends this string as the birthday and
                // rejects the form while it still reads the "请选择" placeholder.
                tvBirthday.setText(date);
                return null;
            }

        });
    }

    /**
     * 选择性别
     */
    private void selectSex() {
        hideKeyboard();
        String[] sexArr = new String[]{"男", "女"};
        WheelPopup pop = new WheelPopup(this, sexArr);
        pop.showAtLocation(View.inflate(this, R.layout.activity_child_profile, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.setSelectListener(new WheelPopup.IOnSelectLister() {

            @Override
            public String getSelect(String str, int position) {
                // Only the label is stored; submit maps "男" to "1" and any other text, including
                // an unchanged placeholder, to "2".
                tvSex.setText(str);
                return null;
            }
        });
    }

    /**
     * 提交
     */
    private void submit() {
        // 姓名
        String name = etName.getText().toString().trim();
        // 昵称
        String nickname = etNickname.getText().toString().trim();
        // 英文名
        String eName = etEnglish.getText().toString().trim();
        // 生日
        String birthday = tvBirthday.getText().toString().trim();
        DateUtil.getStringToDate(tvBirthday.getText().toString(), "yyyy-MM-dd");
        // 性别（1男  2女）
        String sex = tvSex.getText().toString().equals("男") ? "1" : "2";
        // This screen sends toAdd "0", so the server lists same-name children first;
        // ChooseChildActivity gets "1" to add a new child when none of them is the user's.
        String toAdd = "0";
        // Only the name and birthday are checked; sex and relation fall back to their defaults.
        if (TextUtils.isEmpty(name)) {
            U.showToast("请输入孩子姓名");
            return;
        }
        if (TextUtils.equals(birthday, "请选择")) {
            U.showToast("请选择孩子生日");
            return;
        }

        // A new avatar key wins over any URL loaded by setData; with no key, headImage is sent
        // unchanged.
        if (mImageName != null && !mImageName.equals("")) {
            // The public URL is the endpoint, the bucket name and the object key joined by
            // slashes.
            headImage = Constant.OSS_ENDPOINT + "/" + Initialicloud.BUCKET_NAME + "/" + mImageName;
        }
        // One endpoint serves both modes, told apart by childId; toAdd is fixed at "0" here.
        HttpManager.getInstance().doAddChild("ChildProfileActivity", childId, name, headImage, nickname, eName, sex, birthday, relationId, toAdd, new HttpCallBack<ChildModel>() {
            @Override
            public void onSuccess(ChildModel data) {
                // An empty childId means this was an add, and the reply decides between the choice
                // screen and a direct success.
                if (StrUtil.isEmpty(childId)) {
                    // Only the first returned entry is read; its childList holds the matching
                    // children offered for choice.
                    ChildEntity dataBean = data.getData().get(0);
                    ArrayList<ChildEntity> childList = dataBean.getChildList();
                    // A non-empty childList sends the user to ChooseChildActivity with every
                    // submitted value. The new child id is not appended to
                    // childIds on this path.
                    if (childList.size() > 0) {
                        // 拥有此孩子 跳转到选择孩子页面
                        Bundle b = new Bundle();
                        // Every submitted value is forwarded so ChooseChildActivity can repeat the
                        // add itself with toAdd "1".
                        b.putSerializable("listData", childList);
                        b.putString("childId", childId);
                        b.putString("name", name);
                        b.putString("headImage", headImage);
                        b.putString("nickname", nickname);
                        b.putString("eName", eName);
                        b.putString("sex", sex);
                        b.putString("birthday", birthday);
                        b.putInt("relationId", relationId);
                        b.putString("toAdd", "1");
                        startActivity(new Intent(ChildProfileActivity.this, ChooseChildActivity.class).putExtras(b));
                    } else {
                        U.showToast("添加孩子成功!");
                        // childIds is a comma-terminated id list, so the new id is appended with a
                        // trailing comma, for example "3," becomes "3,7,".
                        UserManager.getInstance().userData.setChildIds(UserManager.getInstance().userData.getChildIds() + dataBean.getChildId() + ",");
                        // Event code 6 is posted after both adds and edits so subscribers can
                        // react to the changed child list.
                        EventBus.getDefault().post(new ToUIEvent(6));
                        startActivity(new Intent(ChildProfileActivity.this, ChildDetailActivity.class)
                                .putExtra("childId", "" + dataBean.getChildId())
                                .putExtra("type", "1"));
                        // Closing this screen after opening the detail page keeps it out of the
                        // back stack.
                        finish();

                    }
                } else {
                    U.showToast("编辑孩子成功!");
                    EventBus.getDefault().post(new ToUIEvent(6));
                    // 跳转到首页
                    startActivity(new Intent(ChildProfileActivity.this, MainActivity.class));
                    // After an edit the user goes to MainActivity and this screen closes.
                    finish();
                }
                // Both success branches reach this, after startActivity and finish have been
                // called.
                dismissLoadingDialog();
                btnAddChild.setFocusable(true);

            }

            @Override
            public void onFail(int errorId, String errorMsg) {
                // Error ids 1002 and 1011 are treated as the account being logged in elsewhere,
                // and end in a logout; any other failure shows the server's message.
                if (errorId == 1002 || errorId == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(ChildProfileActivity.this);
                } else {
                    U.showToast(errorMsg);
                }
                btnAddChild.setFocusable(true);
            }

            @Override
            public void onError(Throwable t) {
                // Network or parsing errors show one generic message and enable the button again.
                U.showToast("保存失败!");
                btnAddChild.setFocusable(true);
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image is used; its original path is the file the crop wrote.
        String mHeaderAbsolutePath = result.getImages().get(0).getOriginalPath();
        Logger.d(mHeaderAbsolutePath);
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // Compression runs with default options and hands the output path to the callback, which
        // both previews and uploads it.
        Tiny.getInstance().source(mHeaderAbsolutePath).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, final String outfile) {
                // The preview update is posted through a Handler rather than run directly in the
                // callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        GlideUtil.setGlideImg(ChildProfileActivity.this, outfile, R.mipmap.ic_avatar_default, ivAvatar);
                    }
                });

                // The key combines a seconds timestamp with the user id, so one user gets one key
                // per second, such as user/avatar/ then the 14 timestamp digits, the uid and
                // ".jpg".
                mImageName = "user/avatar/" + TimeUtils.getCurTimeLong("yyyyMMddHHmmss") + UserManager.getInstance().userData.getUid() + ".jpg";
                // The key is stored before the upload is started, so a later submit already uses
                // it in headImage.
                mOssClient.upload(mImageName, outfile);
            }
        });
    }

    /**
     * Failure leaves the previous avatar and mImageName untouched.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    /**
     * Cancelling also leaves the current avatar unchanged.
     */
    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request has been started; the call is stored so it can resume
        // once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for every request code, including the camera request 120, are passed to
        // PermissionManager together with the stored invokeParam.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All activity results are handed to TakePhoto, which handles the camera, gallery and crop
        // returns that lead to takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取孩子信息
     */
    private void getChildProfile(String childId) {
        // Unlike submit, this callback gets the activity as its context.
        HttpManager.getInstance().doGetChild("ChildProfileActivity", childId, new HttpCallBack<ChildModel>(this) {

            @Override
            public void onSuccess(ChildModel data) {
                // The first returned entry fills the form; other failures are ignored and onError
                // does nothing, leaving the form empty.
                ChildEntity child = data.getData().get(0);
                setData(child);

            }

            @Override
            public void onFail(int errorId, String errorMsg) {
                if (errorId == 1002 || errorId == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(ChildProfileActivity.this);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * 显示孩子信息
     *
     * @param data 数据
     */
    private void setData(ChildEntity data) {
        // 头像
        Glide.with(this).load(data.getChildAvatar()).into(ivAvatar);
        // Keeping the stored URL lets an edit without a new photo resend the existing avatar.
        headImage = data.getChildAvatar();
        // 姓名
        etName.setText(data.getChildName());
        // 昵称
        etNickname.setText(data.getNickname());
        // 英文名
        etEnglish.setText(data.getEnglishName());
        // 性别
        tvSex.setText(TextUtils.equals(data.getSex(), "1") ? "男" : "女");
        // 生日
        tvBirthday.setText(DateUtil.getDate(Long.parseLong(data.getBirthday()), "yyyy-MM-dd"));
        // 关系
        relationId = Integer.parseInt(data.getRelation());
        // The server's relation is taken as 1-based, so relation "2" shows
        // Constant.relationArray[1]; a value outside 1 to the array length throws here.
        String relationName = Constant.relationArray[relationId - 1];
        // The label and relationId now agree, so an unchanged relation is resent with the same id.
        tvRelation.setText(relationName);


    }


}
