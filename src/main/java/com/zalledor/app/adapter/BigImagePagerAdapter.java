/*
 * Shows media URLs as full-size pages, with a default placeholder image. An image URL, as judged
 * by GridPreviewView.CheckIsImage, gets a zoomable PhotoView with the play icon hidden. Any other
 * URL gets a fixed-scale view with a play icon, and a tap on it opens VideoActivity with that URL.
 * The item count follows the URL list, which setArrUrlList can replace.
 */
package com.zalledor.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.zalledor.app.R;
import com.zalledor.app.activity.VideoActivity;
import com.zalledor.app.util.GlideUtil;
import com.zalledor.app.view.GridPreviewView;
import com.zalledor.app.view.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BigImagePagerAdapter extends XrecyclerAdapter {
	ArrayList<String> arrUrlList = new ArrayList<String>();
	Activity mContext;

	public ArrayList<String> getArrUrlList() {
		return arrUrlList;
	}

	public void setArrUrlList(ArrayList<String> arrUrlList) {
		this.arrUrlList = arrUrlList;
	}

	@BindView(R.id.img)
	PhotoView mPhotoView;
	@BindView(R.id.iv_play_btn)
	ImageView mPlayBtn;

	public BigImagePagerAdapter(List datas, int layoutResId, Activity context) {
		super(datas, layoutResId, context);
		// Entries are copied from a raw List and later read as String, so each entry must be a
		// String.
		arrUrlList.addAll(datas);
		mContext = context;
	}

	@Override
	public void convert(XrecyclerViewHolder holder, int position, Context context) {
		final String strUrl = arrUrlList.get(position);
		if (GridPreviewView.CheckIsImage(strUrl)) {
			mPlayBtn.setVisibility(View.GONE);
			// A row reused from a video keeps no tap that plays it.
			mPhotoView.setOnClickListener(null);
			mPhotoView.enable();
			mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// An image can zoom up to twice its fitted size.
			mPhotoView.setMaxScale(2f);
		} else {
			mPlayBtn.setVisibility(View.VISIBLE);
			// A video preview cannot zoom, because zoom is off and its max scale is 1.
			mPhotoView.disenable();
			mPhotoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			mPhotoView.setMaxScale(1f);
			mPhotoView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent pIntent = new Intent(mContext, VideoActivity.class);
					pIntent.putExtra("videoUrl", strUrl);
					mContext.startActivity(pIntent);
					mContext.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
					// After the video activity starts, finish() closes this preview activity, so
					// it is not left on the back stack.
					mContext.finish();
				}
			});
		}
		// Glide loads the URL into the view in both branches.
		GlideUtil.setGlideImg(mContext, strUrl, R.mipmap.ic_media_default, mPhotoView);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_big_image;
	}

	@Override
	public int getItemCount() {
		return arrUrlList.size();
	}
}
