/*
 * initView fills the nickname box and head image from UserManager's userData and records the
 * current head image URL. Picking a picture from the gallery shows it, starts an OSS upload and
 * replaces that URL with the object's address, built from the endpoint, bucket and key. Submit
 * sends the trimmed nickname and the recorded URL, and on success copies the returned nickname and
 * head image back into userData before closing. onActivityResult must run before submit for a new
 * picture to be sent.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.android.library.view.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalledor.app.Constant;
import com.zalledor.app.R;
import com.zalledor.app.model.UserEntity;
import com.zalledor.app.model.UserModel;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.AliYunOss;
import com.zalledor.app.util.GlideUtil;
import com.zalledor.app.util.StrUtil;
import com.zalledor.app.util.TimeUtils;
import com.zalledor.app.util.ToastUtils;
import com.zalledor.app.util.alicloud.oss.token.Initialicloud;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

import java.util.List;

/**
 * 编辑资料: the signed-in user's nickname and head image. A picked image is uploaded at once and
 * saved with the nickname.
 */
public class SetInfoActivity extends BaseActivity {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_icon)
    CircleImageView ivHeadIcon;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created in initView with this activity and used only to upload the chosen picture.
     */
    private AliYunOss mOssClient;
    /**
     * The head image URL that submit will send: the user's current one until a picture is picked,
     * then the address of the uploaded object.
     */
    private String headImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_info;
    }

    @Override
    public void initView() {
        tvTitle.setText("编辑资料");
        mOssClient = new AliYunOss(this);
        // userData is read directly, so it must already be set when this screen opens.
        UserEntity user = UserManager.getInstance().userData;
        headImage = user.getHeadImage();
        etNickname.setText(user.getNickname());
        GlideUtil.setGlideImg(this, headImage, R.mipmap.ic_avatar_default, ivHeadIcon);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_back_button, R.id.iv_head_icon, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.iv_head_icon:
                // maxSelectNum(1) limits the picker to one item; the result comes back through
                // onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofAll())
                        .maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.btn_submit:
                setInfo();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the current head image unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection is ignored; only the first item is used otherwise.
            if (selectList.size() > 0) {
                String path = selectList.get(0).getPath();
                GlideUtil.setGlideImg(this, path, R.mipmap.ic_avatar_default, ivHeadIcon);
                // The object key is a yyyyMMddHHmmss stamp followed by the uid, so uid 42 gives
                // user/avatar/<14 digits>42.jpg; two picks by the same user in the same second
                // reuse the key.
                String imageName = "user/avatar/" + TimeUtils.getCurTimeLong("yyyyMMddHHmmss") + UserManager.getInstance().userData.getUid() + ".jpg";
                mOssClient.upload(imageName, path);
                // headImage is replaced right after upload is called, as endpoint + "/" + bucket +
                // "/" + key.
                headImage = Constant.OSS_ENDPOINT + "/" + Initialicloud.BUCKET_NAME + "/" + imageName;
            }
        }
    }

    private void setInfo() {
        // trim means a nickname of only spaces counts as empty.
        String nickname = etNickname.getText().toString().trim();
        if (StrUtil.isEmpty(nickname)) {
            ToastUtils.showToast("请输入昵称");
            return;
        }
        // headImage is still the user's previous URL when no new picture was picked.
        HttpManager.getInstance().doSetInfo("SetInfoActivity", nickname, headImage, new HttpCallBack<UserModel>(this) {
            @Override
            public void onSuccess(UserModel data) {
                // The Mine page's header shows the signed-in user's nickname and head image.
                UserEntity user = data.getData().get(0);
                // The values written back come from the server's reply, so whatever nickname and
                // URL it returns are what userData keeps.
                UserManager.getInstance().userData.setNickname(user.getNickname());
                UserManager.getInstance().userData.setHeadImage(user.getHeadImage());
                ToastUtils.showToast("保存成功");
                finish();
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                // Codes 1002 and 1011 show a toast and call dologout; any other failure shows
                // errorMsg.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(SetInfoActivity.this);
                } else {
                    ToastUtils.showToast(errorMsg);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }
}
