/*
 * Binds a child to the current user through an invite code that comes from one of two sources. The
 * first is a gallery photo chosen in a one-image picker (request 666), which is decoded as a QR
 * code. The second is QRCodeActivity, started after the camera permission is granted (request
 * 6980, result 9527). Either path stores the code in inviteCode and then opens a relation popup.
 * Picking a relation calls bindChild, which sends the request to the server; on success it appends
 * the new child id to the user's data, posts an event and shows a confirmation dialog. The profile
 * row opens ChildProfileActivity instead.
 */
package com.zalledor.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.android.library.utils.U;
import com.zalledor.app.Constant;
import com.zalledor.app.R;
import com.zalledor.app.model.ChildModel;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.StrUtil;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.util.permissions.PermissionCallBackM;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class AddChildActivity extends BaseActivity {

  /**
   * A 1-based index into Constant.relationArray, set only by the relation popup.
   */
  private int relationId;
  /**
   * Shared between onActivityResult, which fills it in, and the popup listener, which sends it.
   */
  private String inviteCode;
  @BindView(R.id.rl_back_button)
  RelativeLayout rlBackButton;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_title_right)
  TextView tvTitleRight;
  @BindView(R.id.iv_title_right)
  ImageView ivTitleRight;
  @BindView(R.id.rl_next_button)
  RelativeLayout rlNextButton;
  @BindView(R.id.rl_profile)
  RelativeLayout rlProfile;
  @BindView(R.id.rl_scan)
  RelativeLayout rlScan;
  @BindView(R.id.rl_input)
  RelativeLayout rlInput;

  @Override
  public int getLayoutId() {
    return R.layout.activity_add_child;
  }

  @Override
  public void initView() {
    tvTitle.setText("添加孩子");
  }

  @Override
  public void initData() {

  }

  @OnClick({R.id.rl_input, R.id.rl_scan, R.id.rl_profile, R.id.rl_back_button})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_input:
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
          .cameraFileDir(null) // 拍照后照片的存放目录，不传则没有拍照功能
          .maxChooseCount(1) // 图片选择张数的最大值
          .selectedPhotos(null) // 当前已选中的图片路径集合
          .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
          .build();
        // Request code 666 is matched in onActivityResult, which decodes the chosen image.
        startActivityForResult(photoPickerIntent, 666);
        break;
      case R.id.rl_scan:
        getCamera();
        break;
      case R.id.rl_profile:
        // Passes the "addoredit" extra with the value "1" to ChildProfileActivity.
        startActivity(new Intent(this, ChildProfileActivity.class)
          .putExtra("addoredit", "1"));
        break;
      case R.id.rl_back_button:
        finish();
        break;

    }
  }

  public void getCamera() {
    // Only a grant does anything visible, by opening the scanner with request code 6980; a denial
    // is just logged, so the tap has no effect for the user.
    requestPermission(100, new String[]{Manifest.permission.CAMERA}, getString(R.string.rationale_camera), new PermissionCallBackM() {
      @SuppressLint("MissingPermission")
      @Override
      public void onPermissionGrantedM(int RequestCode, String... Permission) {
        LogUtils.e(AddChildActivity.this, "TODO: CAMERA Granted", 0);

        startActivityForResult(new Intent(AddChildActivity.this, QRCodeActivity.class), 6980);

      }

      @Override
      public void onPermissionDeniedM(int RequestCode, String... Permission) {
        LogUtils.e(AddChildActivity.this, "TODO: CAMERA Denied", 0);

      }
    });
  }

  /**
   * Both arguments must be non-empty; otherwise a toast is shown and no request is sent.
   */
  private void bindChild(String inviteCode, String relationId) {

    if (TextUtils.isEmpty(inviteCode)) {
      U.showToast("请输入正确的邀请码");
      return;
    }
    if (TextUtils.isEmpty(relationId)) {
      U.showToast("与孩子的关系");
      return;
    }

    HttpManager.getInstance().doBindChild("ChooseChildActivity", inviteCode, relationId, new HttpCallBack<ChildModel>() {
      @Override
      public void onError(Throwable ex) {
        U.showToast("绑定失败!");
      }

      @Override
      public void onSuccess(ChildModel data) {


        // Appends the first returned child's id, followed by a comma, to the comma-terminated id
        // string. For example, "3," with child id 7 becomes "3,7,".
        UserManager.getInstance().userData.setChildIds(UserManager.getInstance().userData.getChildIds() + data.getData().get(0).getChildId()+",");
        // Other screens listening on the EventBus receive a ToUIEvent with code 6.
        EventBus.getDefault().post(new ToUIEvent(6));
        showSuccessDialog();
      }

      @Override
      public void onFail(int ret, String msg) {
        // Server codes 1024 (unknown invite code) and 1025 (child already bound) get their own
        // messages; 1002 and 1011 also log the user out; any other code shows the server's
        // message.
        if (ret == 1024) {
          U.showToast("邀请码不存在,请核实后再试!");
        } else if (ret == 1025) {
          U.showToast("不能重复绑定孩子!");
        } else if (ret == 1002 || ret == 1011) {
          U.showToast("该账户在异地登录!");
          HttpManager.getInstance().dologout(AddChildActivity.this);
        } else
          U.showToast(msg);
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 9527 is the result code QRCodeActivity returns together with the "invitationCode" extra; the
    // relation popup opens, anchored to the scan row, only if a code came back.
    if (resultCode == 9527 && requestCode == 6980) {
      inviteCode = data.getStringExtra("invitationCode");
      if (!StrUtil.isEmpty(inviteCode))
        showListPopupWindow(rlScan);
    }
    // Only the first selected path is used, since the picker allows a single image.
    if (resultCode == RESULT_OK && requestCode == 666) {
      ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
      String path = selectedPhotos.get(0);


      String result = QRCodeDecoder.syncDecodeQRCode(path);
      String retentStr = null;
      // Takes the text after the first '=' up to the next '&'. For example "...?code=AB12&t=1"
      // yields "AB12"; a link without '=' holds no code.
      if (result != null && result.indexOf("http") != -1 && result.indexOf("=") != -1) {
        String [] strs=result.split("[=]");
        strs= strs[1].split("&");
        retentStr=strs[0];
      }

      // A non-empty result without "http" or without '=' leaves inviteCode null, so bindChild later
      // rejects it with a toast.
      if (TextUtils.isEmpty(result))
        U.showToast("未发现二维码");
      else {

        inviteCode = retentStr;
        showListPopupWindow(rlInput);


      }
    }
  }

  /**
   * The dialog cannot be cancelled by back or an outside tap, so only OK closes it; the activity
   * itself stays open.
   */
  private void showSuccessDialog() {
    hideKeyboard();
    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
    AlertDialog dialog = builder.create();

    View view = View.inflate(this, R.layout.dialog_submit_child, null);

    TextView tv_ok = view.findViewById(R.id.tv_ok);

    tv_ok.setOnClickListener(v -> {
      dialog.dismiss();
    });

    dialog.setCancelable(false);
    dialog.setView(view);
    dialog.show();


  }

  /**
   * Shows the relations from Constant.relationArray below the given row; the anchor only decides
   * where the list appears.
   */
  private void showListPopupWindow(RelativeLayout anchor) {
    //创建自定义的列表弹窗
    final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
    //创建弹窗列表的数据适配器
    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.test_list_item, Constant.relationArray);

    listPopupWindow.setAdapter(adapter);
    listPopupWindow.setAnchorView(anchor);
    listPopupWindow.setModal(true);//设置为模态弹窗
    listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
      // Positions start at 0, so the value is shifted by one. For example, tapping the third
      // relation sends "3".
      relationId = position + 1;
      listPopupWindow.dismiss();
      // Choosing a relation starts the binding request right away; there is no separate confirm
      // step.
      bindChild(inviteCode, relationId + "");


    });
    listPopupWindow.show();

  }

}
