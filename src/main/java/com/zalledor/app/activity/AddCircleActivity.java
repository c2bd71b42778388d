/*
 * Publishes a post made of text, a study duration, milestone and interest flags, and up to nine
 * picked media items. Tapping complete validates the input, then uploads each item to OSS one at a
 * time on a single-thread executor. A waiting task then uploads a first-frame cover for each video
 * and waits until every asynchronous put has reported. It then either posts the collected URLs
 * through getAddCircle or gives the button back. The pngOravis buffer, the puts counter, the
 * uploadFailed flag and uploadModules are reset at the start of each round and filled from upload
 * threads and callbacks, while keys and file paths reach the upload helper through static Paramet
 * fields.
 */
package com.zalledor.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.library.utils.U;
import com.zalledor.app.Constant;
import com.zalledor.app.R;
import com.zalledor.app.adapter.GridImageAdapter;
import com.zalledor.app.model.ChildHeartScoreEntity;
import com.zalledor.app.model.ChildHeartScoreModel;
import com.zalledor.app.user.UploadModule;
import com.zalledor.app.util.FullyGridLayoutManager;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.MediaUtils;
import com.zalledor.app.util.StrUtil;
import com.zalledor.app.util.ThreadPoolManager;
import com.zalledor.app.util.ToastUtils;
import com.zalledor.app.util.alicloud.oss.callback.ProgressCallback;
import com.zalledor.app.util.alicloud.oss.model.Paramet;
import com.zalledor.app.util.alicloud.oss.token.Initialicloud;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.MyScrollView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Description: 添加圈子
 */
public class AddCircleActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * ButterKnife fills these fields from the layout by id; initView and the handlers below read
     * them, so they must be bound before initView runs.
     */
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * A plain button outside radioGroup; its selected look stands for "no duration" and goes with
     * reviewDura 0.
     */
    @BindView(R.id.btn_irrelevant)
    Button btnIrrelevant;
    @BindView(R.id.btn_15min)
    RadioButton btn15min;
    @BindView(R.id.btn_30min)
    RadioButton btn30min;
    @BindView(R.id.btn_1hour)
    RadioButton btn1hour;
    @BindView(R.id.btn_2hour)
    RadioButton btn2hour;
    /**
     * Check changes here reach onCheckedChanged, which turns the four buttons into 15, 30, 60 or
     * 120 minutes.
     */
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.img_course_info)
    ImageView imgCourseInfo;
    @BindView(R.id.img_course_info1)
    ImageView imgCourseInfo1;
    @BindView(R.id.tv_constraint)
    ConstraintLayout tvConstraint;
    @BindView(R.id.iv_select_milepost)
    ImageView ivSelectMilepost;
    @BindView(R.id.tv_milepost)
    TextView tvMilepost;
    @BindView(R.id.iv_select_interest)
    ImageView ivSelectInterest;
    @BindView(R.id.tv_interest)
    TextView tvInterest;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    /**
     * Shows selectList in the four-column grid; its add-picture callback opens the gallery picker.
     */
    private GridImageAdapter adapter;
    /**
     * The picked media. A new pick replaces this list object rather than editing it, so anything
     * needing positions must read them before the next pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Cap on picks, given both to the adapter and to the picker's maxSelectNum.
     */
    private int maxSelectNum = 9;
    /**
     * Minutes sent with the post: 0 when the irrelevant button is chosen, else 15, 30, 60 or 120.
     */
    private int reviewDura;//学习时长
    private String content;//内容
    /**
     * Both flags use 1 for selected and 2 for not selected; initClear starts them at 2.
     */
    private int isMilestone;//是否里程碑
    private int isInterestCircle;//是否兴趣圈
    /**
     * Set by initClear from the passed entity or the ClassifyName extra, and sent with the post.
     */
    private String classifyName;//课程名称
    private String lessonId;//课程ID
    /**
     * Always "" after initClear and sent as is.
     */
    private String taskId;//任务ID
    /**
     * Picker style used by the preview and the gallery.
     */
    private int themeId;
    private String childId;
    /**
     * Read from the extras, sent with the post and forwarded to ReleaseSucActivity.
     */
    private int type;
    /**
     * Name of the last object built by uploadManage; every item overwrites it.
     */
    private String filename;
    private String attachment;
    private ChildHeartScoreEntity childHeartScoreEntity;//接收传递过来的数据
    private String courseName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_circle;
    }

    @Override
    public void initView() {
        tvTitle.setText("发布");
        // The same theme is later passed to both the external preview and the gallery.
        themeId = R.style.picture_white_style;
        // 4代表：每行显示的个数 如果你是横向滑动 这代表列数
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter holds this same list object, so it shows whatever selectList holds until a
        // new pick swaps the list.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        // A tap previews the item by its type: pictureToVideo gives 1 for image, 2 for video and 3
        // for audio per the cases below, and any other value does nothing; the size check guards
        // an empty list.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(AddCircleActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(AddCircleActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(AddCircleActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        break;
                }
            }
        });

        // When the storage permission is granted the picture library's cache directory is cleared,
        // otherwise a toast reports it; onSubscribe, onError and onComplete are empty, so a
        // request error is ignored.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                        if (aBoolean) {
                            // 清理缓存
                            PictureFileUtils.deleteCacheDirFile(AddCircleActivity.this);
                        } else {
                            Toast.makeText(AddCircleActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Starts with "no duration" shown, matching the reviewDura 0 set by initClear.
        btnIrrelevant.setSelected(true);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        // Prepares the OSS client before any upload can start.
        Initialicloud.getInstance().setOssClient();
        Bundle bundle = getIntent().getExtras();
        // The entity may be absent; initClear then falls back to the ClassifyName extra.
        childHeartScoreEntity = (ChildHeartScoreEntity) bundle.getSerializable("ChildHeartScoreEntity");
        courseName = bundle.getString("ClassifyName");
        lessonId = bundle.getString("lessonId");
        childId = bundle.getString("mChildId");
        type = bundle.getInt("type");
        initClear();
    }

    /**
     * Resets the per-post state: no media, duration 0, an empty URL buffer, both flags off (2) and
     * no task id. The classify name comes from the passed entity when one was given, else from
     * courseName.
     */
    private void initClear() {
        selectList.clear();
        reviewDura = 0;
        pngOravis.delete(0, pngOravis.length());
        isMilestone = 2;
        isInterestCircle = 2;
        classifyName = (childHeartScoreEntity != null && !childHeartScoreEntity.equals("")) ? childHeartScoreEntity.getClassify() : courseName;
        taskId = "";
    }

    @OnClick({R.id.btn_irrelevant, R.id.iv_select_milepost, R.id.tv_milepost, R.id.iv_select_interest, R.id.tv_interest, R.id.btn_complete, R.id.rl_back_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_irrelevant:
                // Marks "no duration" and clears the four radio buttons' selected look, setting
                // reviewDura back to 0.
                btnIrrelevant.setSelected(true);
                btn15min.setSelected(false);
                btn30min.setSelected(false);
                btn1hour.setSelected(false);
                btn2hour.setSelected(false);
                reviewDura = 0;
                break;
            case R.id.iv_select_milepost:
            case R.id.tv_milepost:
                // The icon and its label share this case, so tapping either flips the same toggle
                // and its flag.
                ivSelectMilepost.setSelected(!ivSelectMilepost.isSelected());
                isMilestone = ivSelectMilepost.isSelected() ? 1 : 2;
                break;
            case R.id.iv_select_interest:
            case R.id.tv_interest:
                ivSelectInterest.setSelected(!ivSelectInterest.isSelected());
                isInterestCircle = ivSelectInterest.isSelected() ? 1 : 2;
                break;
            case R.id.btn_complete:
                // Disabled first so a second tap cannot start another round; validation enables it
                // again when the input is rejected.
                btnComplete.setEnabled(false);
                if (validation()) {
                    loadingProgress.setVisibility(View.VISIBLE);
                    // Each round posts only the media it uploads itself.
                    pngOravis.setLength(0);
                    uploadModules.clear();
                    uploadFailed = false;

                    // One thread runs the items in order, so each item sets the static Paramet
                    // fields and starts its put before the next item touches them.
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    for (LocalMedia media : selectList) {
                        int place = selectList.indexOf(media);     // taken now: picking again replaces selectList
                        // The picker is opened with compress(false), so the original path is used
                        // unless a compressed one exists.
                        Runnable syncRunnable = () -> {
                            Log.e(AddCircleActivity.class.getName(), Thread.currentThread().getName() + "路径-----》" + media.getPath());
                            uploadManage(StrUtil.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath(), media.getPictureType(), place);
                        };
                        executorService.execute(syncRunnable);
                    }
                    // Accepts no new tasks; isTerminated becomes true once every queued item has
                    // run, which the waiter below polls.
                    executorService.shutdown();
                    System.out.println("shutdown()：启动一次顺序关闭，执行以前提交的任务，但不接受新任务。");

                    // 等待所有文件上传结束后上传视频首帧，再提交内容
                    Thread thread = new Thread() {
                        @Override
                        public synchronized void run() {
                            super.run();
                            // Spins until every item's uploadManage call has returned; by then
                            // uploadModules holds one entry per video and each primary put has
                            // already been counted in puts.
                            while (!executorService.isTerminated()) {

                            }

                            // Covers go through a second single-thread executor, one video at a
                            // time.
                            ExecutorService subExecutor = Executors.newSingleThreadExecutor();
                            for (UploadModule uploadModule : uploadModules) {
                                Runnable syncRunnable = () -> {
                                    uploadFrame(uploadModule.getPicPath(), uploadModule.getPictureType(), uploadModule.getUploadObject());
                                };
                                subExecutor.execute(syncRunnable);
                            }

                            try {
                                // The puts report through asynchronous callbacks: once the cover
                                // puts have started, this waits until every put has reported.
                                subExecutor.shutdown();
                                subExecutor.awaitTermination(1, TimeUnit.HOURS);
                                while (puts.get() > 0) {
                                    Thread.sleep(50);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            // A failed upload, or an empty buffer (no primary upload reported
                            // status 200), sends no post and gives the button back; a post with no
                            // selected media therefore never reaches getAddCircle.
                            if (uploadFailed || StrUtil.isEmpty(pngOravis.toString())) {
                                ToastUtils.showToast(uploadFailed ? "上传失败!" : "pngOravis");
                                // This runs on the waiter's thread, so the button and progress bar
                                // are changed through runOnUiThread.
                                runOnUiThread(() -> {
                                    btnComplete.setEnabled(true);
                                    loadingProgress.setVisibility(View.GONE);
                                });
                            } else {
                                System.out.print("所有的子线程都结束了！文件路径-----》" + pngOravis.toString());
                                // Posts from the waiter's thread with the full '#'-joined URL
                                // list.
                                getAddCircle();
                            }
                        }
                    };
                    ThreadPoolManager.getInstance().execute(new FutureTask<>(thread, null), null);
                }
                break;
            case R.id.rl_back_button:
                // Returns result code 9527 to the caller before closing.
                setResult(9527);
                finish();
                break;
        }
    }

    /**
     * Videos of the current round, added by uploadManage on the upload executor and read by the
     * waiter only after that executor has terminated.
     */
    List<UploadModule> uploadModules = new ArrayList<>();

    /**
     * Builds an OSS key from the media type and starts the put. PNG and JPEG go under
     * user/circle/picture/<date>/, and MP4 goes under user/circle/video/<date>/ and is also queued
     * for a cover. Any other type, such as a GIF or audio file, is neither uploaded nor posted.
     */
    private void uploadManage(String picPath, String pictureType, int place) {
        // With no stored uid the default "" leaves the name ending in "_" before the extension.
        String uid = (String) U.getPreferences("uid", "");
        if (TextUtils.equals(pictureType, "image/png") || TextUtils.equals(pictureType, "image/jpeg")) {//图片上传
            // The name is the millisecond time, the item's place in the post and the user id, e.g.
            // time 1000, place 2 and uid 7 give "1000_2_7.jpg", so items started within one
            // millisecond keep their own keys. PNG files also get the .jpg extension.
            filename = System.currentTimeMillis() + "_" + place + "_" + uid + ".jpg";
            Paramet.uploadObject = "user/circle/picture/" + Initialicloud.getInstance().getDate() + "/" + filename;
            upload(picPath, true);
        } else if (TextUtils.equals(pictureType, "video/mp4")) {//视频上传，记录下来稍后上传第一帧画面作为封面
            Log.e(AddCircleActivity.class.getName(), Thread.currentThread().getName() + "视频第一帧图片上传-----》");
            filename = System.currentTimeMillis() + "_" + place + "_" + uid + ".mp4";
            Paramet.uploadObject = "user/circle/video/" + Initialicloud.getInstance().getDate() + "/" + filename;
            // The video is recorded after its put starts, keeping its full key so the cover can
            // reuse it.
            upload(picPath, true);
            UploadModule module = new UploadModule();
            module.setPicPath(picPath);
            module.setPictureType(pictureType);
            module.setUploadObject(Paramet.uploadObject);
            uploadModules.add(module);
        }
    }

    /**
     * Extracts a first frame from a local MP4 through MediaUtils and uploads it; other types are
     * ignored. Passing false keeps the cover's URL out of pngOravis and lets a 200 response delete
     * the extracted file.
     */
    public void uploadFrame(String picPath, String pictureType, String uploadObject) {
        if (TextUtils.equals(pictureType, "video/mp4")) {//视频读取第一帧画面作为封面再上传
            MediaUtils.getImageForVideo(picPath, file -> {
                // replace changes every "mp4" in the key, so "user/circle/video/D/1000_2_7.mp4"
                // becomes "user/circle/video/D/1000_2_7.jpg"; the cover keeps the video folder and
                // the base name.
                Paramet.uploadObject = uploadObject.replace("mp4", "jpg");
                upload(file.getPath(), false);
                LogUtils.d(this, "第一帧file:" + file);
            });
        }
    }

    /**
     * Hands the path to the OSS helper through the static Paramet.uploadFilePath, rebuilds its put
     * object with init, and starts an asynchronous put. A null path, or a helper without a put
     * object, starts nothing and counts nothing. True marks an item whose URL goes into the post,
     * false a cover.
     */
    private void upload(String picPath, Boolean isUpload) {
        if (picPath != null) {
            Paramet.uploadFilePath = picPath;
            Initialicloud.getInstance().init();
            if (Initialicloud.getInstance().checkNotNull(Initialicloud.getInstance().putObject)) {
                // Counted before the put starts, so the waiter cannot see zero between the start
                // and its callback.
                puts.incrementAndGet();
                Initialicloud.getInstance().putObject.asyncPutObjectFromLocalFile(new ProgressCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        OSSLog.logDebug("stsResponseCode", Boolean.parseBoolean(String.valueOf(request)));
                        Log.e("onProgress", "---request:----" + request + ",---currentSize:---" + currentSize + "---totalSize:----------" + totalSize + "------");
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        String body = result.getServerCallbackReturnBody();
                        int StatusCode = result.getStatusCode();
                        String Etag = result.getETag();
                        Map<String, String> responseHeader = result.getResponseHeader();
                        String id = result.getRequestId();
                        OSSLog.logDebug("stsResponseCode", Boolean.parseBoolean(String.valueOf(result)));
                        Log.e("onSuccess", "--------->request:---" + request + "--------------->result:----body：" + body + ",StatusCode：" + StatusCode + ",Etag：" + Etag + ",responseHeader" + responseHeader + ",id：" + id);
                        // Only status 200 counts. A primary item appends its URL with a trailing
                        // '#', so two pictures give "E/B/k1#E/B/k2#" with E the endpoint, B the
                        // bucket and k each key, in the order the callbacks arrive. Any other
                        // status appends nothing and sets no failure.
                        if (StatusCode == 200) {
                            if (isUpload) {
                                pngOravis.append(Constant.OSS_ENDPOINT + "/" + Initialicloud.BUCKET_NAME + "/" + request.getObjectKey() + "#");
                            }
                            if (!isUpload) {
                                // Removes the extracted cover file once it is stored.
                                delFile(picPath);
                            }
                        }
                        // Decremented on every success, whatever the status, so the waiter's count
                        // can reach zero.
                        puts.decrementAndGet();
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        OSSLog.logDebug("stsResponseCode", Boolean.parseBoolean(String.valueOf(clientException)));
                        Log.e("onFailure", "---request:----" + request + ",---clientException:---" + clientException + "--serviceException:--" + serviceException + "-----------------");
                        // Any failed put, primary or cover, stops this round's post.
                        uploadFailed = true;
                        puts.decrementAndGet();
                    }
                });
            }
        }
    }

    /**
     * Sends the post with the collected fields and the '#'-joined URLs. Every outcome enables the
     * button again and hides the progress bar; success also opens ReleaseSucActivity with childId,
     * lessonId and type.
     */
    final void getAddCircle() {
        HttpManager.getInstance().doAddCircle("AddCircleActivity", childId, reviewDura, pngOravis.toString(), content, isMilestone, isInterestCircle, classifyName, lessonId, taskId, type, new HttpCallBack<ChildHeartScoreModel>() {
            @Override
            public void onSuccess(ChildHeartScoreModel data) {
                // Logs the heart count of the first entry in the response data.
                LogUtils.d("AddCircleActivity", data.getData().get(0).getHeartCount());
                btnComplete.setEnabled(true);
                loadingProgress.setVisibility(View.GONE);
                startActivity(new Intent(AddCircleActivity.this, ReleaseSucActivity.class)
                        .putExtra("childId", childId)
                        .putExtra("lessonId", lessonId)
                        .putExtra("type", type));
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                LogUtils.d("AddCircleActivity", statusCode + ":" + errorMsg);
                // These two codes show a remote-login message and log the user out; any other code
                // shows the server's message.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(AddCircleActivity.this);
                } else {
                    U.showToast(errorMsg);
                }
                btnComplete.setEnabled(true);
                loadingProgress.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.d("AddCircleActivity", throwable.getMessage());
                U.showToast("发布失败!");
                btnComplete.setEnabled(true);
                loadingProgress.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Checks childId, then the duration, then the trimmed text, and toasts the first missing one.
     * The trimmed text is kept in content for getAddCircle.
     */
    private boolean validation() {
        boolean isValidation = false;
        if (StrUtil.isEmpty(childId)) {
            ToastUtils.showToast("childId");
        } else if (StrUtil.isEmpty(String.valueOf(reviewDura))) {
            ToastUtils.showToast("reviewDura");
        } else {
            content = etContent.getText().toString().trim();
            if (StrUtil.isEmpty(content)) {
                ToastUtils.showToast("添加一段文字");
            } else {
                isValidation = true;
            }
        }
        // A valid submission keeps the button off until its round has ended.
        btnComplete.setEnabled(!isValidation);
        return isValidation;
    }

    /**
     * Turns the checked button into minutes, e.g. btn_1hour gives 60, and keeps only that button's
     * selected look. The irrelevant button is unselected afterwards for every id, including one no
     * case matches.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.btn_15min:
                btn15min.setSelected(true);
                btn30min.setSelected(false);
                btn1hour.setSelected(false);
                btn2hour.setSelected(false);
                reviewDura = 15;
                break;
            case R.id.btn_30min:
                btn30min.setSelected(true);
                btn15min.setSelected(false);
                btn1hour.setSelected(false);
                btn2hour.setSelected(false);
                reviewDura = 30;
                break;
            case R.id.btn_1hour:
                btn1hour.setSelected(true);
                btn15min.setSelected(false);
                btn30min.setSelected(false);
                btn2hour.setSelected(false);
                reviewDura = 60;
                break;
            case R.id.btn_2hour:
                btn2hour.setSelected(true);
                btn15min.setSelected(false);
                btn30min.setSelected(false);
                btn1hour.setSelected(false);
                reviewDura = 120;
                break;
        }
        btnIrrelevant.setSelected(false);
    }

    /**
     * Opens the gallery for every media type with multiple selection from 1 to maxSelectNum,
     * without camera, cropping or compression. The current selection is passed in so it opens
     * preselected, and the result comes back to onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(AddCircleActivity.this)
                    .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.PictureMimeType.ofImage()、视频.PictureMimeType.ofVideo()、音频.PictureMimeType.ofAudio()
                    .theme(themeId)// 主题样式
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .isGif(true)// 是否显示gif图片
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * Replaces selectList with the picker's result and points the adapter at the new list; a
     * cancelled pick or another request leaves the selection as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Returns the Luban/image folder under external storage with a trailing slash, creating it if
     * needed; the path is returned whether or not mkdirs succeeds.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * A StringBuffer because the asynchronous put callbacks append to it; initClear and each
     * round's start clear it.
     */
    StringBuffer pngOravis = new StringBuffer();
    // Puts started and not yet reported, and whether one of this round's puts failed.
    final AtomicInteger puts = new AtomicInteger();
    volatile boolean uploadFailed;

    /**
     * Deletes only while external storage is mounted. A plain file, for which listFiles gives
     * null, is deleted itself; for a non-empty directory only its first listed entry is removed,
     * and an empty directory is left.
     */
    public void delFile(String filePath) {// 删除文件

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File root = new File(filePath);
            File[] files = root.listFiles();
            if (files == null) {
                root.delete();
            } else if (files.length > 0) {
                files[0].delete();
            }
        }
    }

}
