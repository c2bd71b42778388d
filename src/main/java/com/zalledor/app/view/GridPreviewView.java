/*
 * Shows up to nine pictures or video thumbnails as a grid of square cells inflated from a layout
 * resource, and opens a full-screen image viewer when a cell is tapped. The constructor reads cell
 * size and gap from XML attributes, collects the nine cell views and nine play-mark overlays into
 * two parallel lists by index, and sizes the cells. ShowImageOrVideo splits a '#'-joined URL
 * string into arrUrls, which LayoutImageOrVideo renders and onClick later reads. The public
 * mActivity field must be set by the caller before cells are tapped and before setItemSize or
 * setItemSpace have any effect.
 */
package com.zalledor.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.library.MyApplication;
import com.android.library.utils.DensityUtil;
import com.zalledor.app.R;
import com.zalledor.app.activity.SpaceImageDetailActivity;
import com.zalledor.app.util.GlideUtil;

import java.util.ArrayList;

public class GridPreviewView extends RelativeLayout implements View.OnClickListener {
    // 点击事件监听接口
    public interface GridPreviewListener {
        void OnItemClicked(int position, String argUrl);
    }

    /**
     * Assigned by the host; onClick starts the viewer from it, and the two setters do nothing
     * while it is null.
     */
    public Activity mActivity;
    GridPreviewListener mGridPreviewListener = null;

    ImageView mGridImageView1;
    ImageView mGridImageView2;
    ImageView mGridImageView3;
    ImageView mGridImageView4;
    ImageView mGridImageView5;
    ImageView mGridImageView6;
    ImageView mGridImageView7;
    ImageView mGridImageView8;
    ImageView mGridImageView9;

    ImageView mPlayMark1;
    ImageView mPlayMark2;
    ImageView mPlayMark3;
    ImageView mPlayMark4;
    ImageView mPlayMark5;
    ImageView mPlayMark6;
    ImageView mPlayMark7;
    ImageView mPlayMark8;
    ImageView mPlayMark9;

    private int mItemSize = 0;
    private int mItemSpace = 0;

    /**
     * Holds every URL from the last ShowImageOrVideo call, including any beyond the ninth that get
     * no cell.
     */
    String[] arrUrls = null;

    /**
     * Index i here pairs with index i in arrPlayMarks and in arrUrls; the constructor adds both
     * lists in the same order 1 to 9.
     */
    ArrayList<ImageView> arrGrids;//数组
    ArrayList<ImageView> arrPlayMarks;

    @Override
    public void onClick(View view) {
        // Finds which cell was tapped by identity, so the index passed on is the cell's grid
        // position.
        for (int i = 0; i < arrGrids.size(); i++) {
            ImageView pItem = arrGrids.get(i);
            if (view == pItem) {
                //进行点击处理
                ArrayList<String> arrImageList = new ArrayList<String>(); // 定义图片数组
                // Copies all URLs unchanged, so the viewer gets entries past the ninth and the
                // original "mp4" URLs rather than the thumbnail URLs loaded in the cells.
                for (int j = 0; j < arrUrls.length; j++) {
                    arrImageList.add(arrUrls[j]);
                }
                // 图片预览实现
                Intent intent = new Intent(MyApplication.getAppContext(),
                    SpaceImageDetailActivity.class);
                intent.putExtra("images", arrImageList);//传递数组
                intent.putExtra("position", i);//传换postion
                mActivity.startActivity(intent);//显示并传递数据
                mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                if (mGridPreviewListener != null) {
                    // The listener is told after the viewer has been started; a null URL would
                    // reach it as the text "null".
                    mGridPreviewListener.OnItemClicked(i, "" + arrUrls[i]);
                }
                break;
            }
        }

    }

    public GridPreviewListener getGridPreviewListener() {
        return mGridPreviewListener;
    }

    public void setGridPreviewListener(GridPreviewListener argGridPreviewListener) {
        mGridPreviewListener = argGridPreviewListener;
    }

    public GridPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults of 90 dp per cell and 4 dp gap, converted to pixels, apply unless the XML sets
        // them.
        mItemSize = DensityUtil.dip2px(context, 90);
        mItemSpace = DensityUtil.dip2px(context, 4);

        // Attributes are matched by bare name and parsed with Integer.parseInt, so itemSize="120"
        // gives 120 dp, while a non-integer value such as "120dp" throws NumberFormatException.
        int len = attrs.getAttributeCount();

        for (int i = 0; i < len; i++) {
            String attrName = attrs.getAttributeName(i);
            String attrVal = attrs.getAttributeValue(i);
            //给View设定自己的属性
            Log.e("-------", "attrName = " + attrName + " , attrVal = " + attrVal);

            if (attrName.equals("itemSize")) {
                mItemSize = DensityUtil.dip2px(context, Integer.parseInt(attrVal));
            }
            if (attrName.equals("itemSpace")) {
                mItemSpace = DensityUtil.dip2px(context, Integer.parseInt(attrVal));
            }
        }

        View pContentView = View.inflate(context, R.layout.layout_image_grid_view, null);
        addView(pContentView);

        arrGrids = new ArrayList<>();
        arrPlayMarks = new ArrayList<>();

        mGridImageView1 = (ImageView) pContentView.findViewById(R.id.grid_1);
        mGridImageView2 = (ImageView) pContentView.findViewById(R.id.grid_2);
        mGridImageView3 = (ImageView) pContentView.findViewById(R.id.grid_3);
        mGridImageView4 = (ImageView) pContentView.findViewById(R.id.grid_4);
        mGridImageView5 = (ImageView) pContentView.findViewById(R.id.grid_5);
        mGridImageView6 = (ImageView) pContentView.findViewById(R.id.grid_6);
        mGridImageView7 = (ImageView) pContentView.findViewById(R.id.grid_7);
        mGridImageView8 = (ImageView) pContentView.findViewById(R.id.grid_8);
        mGridImageView9 = (ImageView) pContentView.findViewById(R.id.grid_9);

        mPlayMark1 = (ImageView) pContentView.findViewById(R.id.play_mark_1);
        mPlayMark2 = (ImageView) pContentView.findViewById(R.id.play_mark_2);
        mPlayMark3 = (ImageView) pContentView.findViewById(R.id.play_mark_3);
        mPlayMark4 = (ImageView) pContentView.findViewById(R.id.play_mark_4);
        mPlayMark5 = (ImageView) pContentView.findViewById(R.id.play_mark_5);
        mPlayMark6 = (ImageView) pContentView.findViewById(R.id.play_mark_6);
        mPlayMark7 = (ImageView) pContentView.findViewById(R.id.play_mark_7);
        mPlayMark8 = (ImageView) pContentView.findViewById(R.id.play_mark_8);
        mPlayMark9 = (ImageView) pContentView.findViewById(R.id.play_mark_9);

        arrPlayMarks.add(mPlayMark1);
        arrPlayMarks.add(mPlayMark2);
        arrPlayMarks.add(mPlayMark3);
        arrPlayMarks.add(mPlayMark4);
        arrPlayMarks.add(mPlayMark5);
        arrPlayMarks.add(mPlayMark6);
        arrPlayMarks.add(mPlayMark7);
        arrPlayMarks.add(mPlayMark8);
        arrPlayMarks.add(mPlayMark9);

        arrGrids.add(mGridImageView1);
        arrGrids.add(mGridImageView2);
        arrGrids.add(mGridImageView3);
        arrGrids.add(mGridImageView4);
        arrGrids.add(mGridImageView5);
        arrGrids.add(mGridImageView6);
        arrGrids.add(mGridImageView7);
        arrGrids.add(mGridImageView8);
        arrGrids.add(mGridImageView9);

        // Runs only after both lists are filled and the cell fields are assigned, since it sizes
        // those cell views.
        LayoutSubviews();

        mGridImageView1.setOnClickListener(this);
        mGridImageView2.setOnClickListener(this);
        mGridImageView3.setOnClickListener(this);
        mGridImageView4.setOnClickListener(this);
        mGridImageView5.setOnClickListener(this);
        mGridImageView6.setOnClickListener(this);
        mGridImageView7.setOnClickListener(this);
        mGridImageView8.setOnClickListener(this);
        mGridImageView9.setOnClickListener(this);
    }

    /**
     * Left margins space out columns two and three and top margins rows two and three, so the
     * first cell of each row has no left gap and the first row has no top gap.
     */
    private void LayoutSubviews() {
        SetLayoutParams(mGridImageView1, 0, 0);
        SetLayoutParams(mGridImageView2, mItemSpace, 0);
        SetLayoutParams(mGridImageView3, mItemSpace, 0);

        SetLayoutParams(mGridImageView4, 0, mItemSpace);
        SetLayoutParams(mGridImageView5, mItemSpace, mItemSpace);
        SetLayoutParams(mGridImageView6, mItemSpace, mItemSpace);

        SetLayoutParams(mGridImageView7, 0, mItemSpace);
        SetLayoutParams(mGridImageView8, mItemSpace, mItemSpace);
        SetLayoutParams(mGridImageView9, mItemSpace, mItemSpace);
    }

    /**
     * Reuses the existing params and casts them to RelativeLayout.LayoutParams, so the cell's
     * parent in the inflated layout must be a RelativeLayout.
     */
    public void SetLayoutParams(ImageView argImageView, int left, int top) {
        LayoutParams pParms = (LayoutParams) argImageView.getLayoutParams();
        pParms.width = mItemSize;
        pParms.height = mItemSize;
        pParms.setMargins(left, top, 0, 0);
        argImageView.setLayoutParams(pParms);
    }

    // 判断是否是图片的正则表达式
    public static boolean CheckIsImage(String strUrl) {
        String imageReg = "(?i).+?\\.(jpg|gif|bmp|png)";
        return strUrl.matches(imageReg);
    }

    // 加载图片或视频
    public void ShowImageOrVideo(String argUrls) {
        // A null argument keeps the previous URLs and cell contents as they were.
        if (argUrls != null) {
            // String.split drops trailing empty pieces, so "a.jpg#b.mp4#" gives two cells.
            arrUrls = argUrls.split("#");
            Log.e("-----------", "mDatas=" + argUrls);
            LayoutImageOrVideo();
        }
    }

    private void LayoutImageOrVideo() {
        if (arrUrls != null) {

            // Caps the pass at nine cells even when more URLs are supplied.
            for (int i = 0; i < (arrUrls.length > 9 ? 9 : arrUrls.length) && i <= 8; i++) {
                String pUrl = arrUrls[i];
                ImageView pImageView = arrGrids.get(i);
                pImageView.setVisibility(View.VISIBLE);
                Log.e("--------", "pUrl = " + pUrl);

                // A single URL turns the first cell into a wide banner as wide as the full grid
                // and two thirds as tall; at 1 px per dp with the defaults that is 90*3+4*2 = 278
                // by 556/3 = 185. Any other count restores the square size, so going from one URL
                // to several shrinks it back.
                if (arrUrls.length == 1) {
                    LayoutParams pParms = (LayoutParams) mGridImageView1.getLayoutParams();
                    pParms.width = mItemSize * 3 + mItemSpace * 2;
                    pParms.height = (mItemSize * 3 + mItemSpace * 2) * 2 / 3;
                    pParms.setMargins(0, 0, 0, 0);
                    mGridImageView1.setLayoutParams(pParms);
                    mGridImageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    SetLayoutParams(mGridImageView1, 0, 0);
                }

                ImageView pPlayMarkView = arrPlayMarks.get(i);

                // Clears the cell's previous picture and background before the new load is
                // requested, so a reused cell does not keep the last content.
                pImageView.setImageResource(0);
                pImageView.setBackground(null);

                pPlayMarkView.setVisibility(View.GONE);

                // Any URL containing "mp4" shows the play overlay and loads the image at the same
                // URL with every "mp4" replaced by "jpg".
                if (pUrl.contains("mp4")) {
                    pPlayMarkView.setVisibility(View.VISIBLE);
                    pUrl = pUrl.replace("mp4", "jpg");
                } else {
                    pPlayMarkView.setVisibility(View.GONE);
                }

                GlideUtil.setGlideImg(MyApplication.getAppContext(), pUrl, R.mipmap.ic_media_default,
                    pImageView);
            }

            // Hides the cells and overlays past the URL count; with nine or more URLs the loop
            // does not run.
            for (int i = arrUrls.length; i < arrGrids.size(); i++) {
                ImageView pImageView = arrGrids.get(i);
                pImageView.setVisibility(View.GONE);

                ImageView pPlayMarkView = arrPlayMarks.get(i);
                pPlayMarkView.setVisibility(View.GONE);
            }
        }
    }

    public int getItemSize() {
        return mItemSize;
    }

    /**
     * Takes dp, converts to pixels with mActivity, then resizes every cell and re-renders the
     * current URLs.
     */
    public void setItemSize(int argItemSize) {
        if (mActivity != null) {
            this.mItemSize = DensityUtil.dip2px(mActivity, argItemSize);
            LayoutSubviews();
            LayoutImageOrVideo();
        }
    }

    public int getItemSpace() {
        return mItemSpace;
    }

    public void setItemSpace(int argItemSpace) {
        if (mActivity != null) {
            this.mItemSpace = DensityUtil.dip2px(mActivity, argItemSpace);
            LayoutSubviews();
            LayoutImageOrVideo();
        }
    }
}
