/*
 * Runs the first page of creating a share: the title, the description and the cover image. Each
 * value lives in shareActivity.customDetail, which later pages also read and write.
 * loadInitialData shows the current values, and saveAndOpenTwo writes the typed text back. Tapping
 * the picture asks the activity for an image, and the result arrives in onPictureReceived because
 * this page registers itself with setOneListener. The next button validates the input, then adds
 * CreateShareTwoFragment to fl_content on top of this page.
 */
package com.jalbeza.mjpt.fragment.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.PublishPostBaseBinding;
import com.jalbeza.mjpt.activity.my.ShareActivity;
import com.jalbeza.mjpt.base.fragment.ActionBarFragment;
import com.jalbeza.mjpt.bean.PictureBean;
import com.jalbeza.mjpt.utils.GlideUtil;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;

/***************************************************************
 * 创建分享第一步
 ***************************************************************/
public class CreateShareOneFragment extends ActionBarFragment<PublishPostBaseBinding>
	implements ShareActivity.OnePictureListener {

	private ShareActivity shareActivity;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setStatusBarColor(R.color.colorPrimary);
		// The host must be a ShareActivity; the cast throws with any other activity.
		shareActivity = (ShareActivity) getActivity();
		shareActivity.setOneListener(this);
		setTitle(getString(R.string.create_share)); // 页面标题
		// Runs after shareActivity is set, because it reads customDetail from it.
		loadInitialData();
		setupListeners();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/***************************************************************
	 * 加载初始数据；回显填写的数据
	 ***************************************************************/
	@Override
	protected void loadInitialData() {
		super.loadInitialData();

		// bg_create_share is passed along with the stored cover address for the picture view, so a
		// page reopened later shows any cover already chosen.
		GlideUtil.loadImage(this, shareActivity.customDetail.cover_image,
				R.drawable.bg_create_share, binding.pictureView);
		binding.titleEdit.setText(shareActivity.customDetail.title);
		binding.talkEdit.setText(shareActivity.customDetail.describe);
	}

	private void setupListeners() {
		setRightButton(R.string.next, this::onNextClick);
		// Tapping the cover picture opens the activity's image chooser.
		binding.pictureView.setOnClickListener(this::onBackClick);
	}

	private void onNextClick(View view) {
		if (checkInput()) {
			saveAndOpenTwo();
		}
	}

	private void onBackClick(View view) {
		shareActivity.showChooseDialog();
	}

	/***************************************************************
	 * 检查输入
	 ***************************************************************/
	private boolean checkInput() {
		if (StringUtils.isEmpty(binding.titleEdit.getText().toString())) {
			ToastUtil.showToast(R.string.tips_input_title);
			return false;
		}
		// The cover is checked in customDetail, so a cover chosen earlier still counts even though
		// nothing is typed for it here.
		if (StringUtils.isEmpty(shareActivity.customDetail.cover_image)) {
			ToastUtil.showToast(R.string.tips_setting_cover_image);
			return false;
		}
		return true;
	}

	private void saveAndOpenTwo() {
		// Saved only after checkInput passes and before the switch, so later pages and the final
		// submit see the latest text.
		shareActivity.customDetail.title = binding.titleEdit.getText().toString();
		shareActivity.customDetail.describe = binding.talkEdit.getText().toString();

		// 1、创建下一个碎片；
		CreateShareTwoFragment twoFragment = new CreateShareTwoFragment();

		// 2、准备发起碎片切换事务，隐藏当前；添加/显示下一个；提交；
		FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = supportFragmentManager.beginTransaction();

		if (!twoFragment.isAdded()) {
			// 3、添加CreateShareTwoFragment；
			transaction.add(R.id.fl_content, twoFragment);
		}
		// Hiding rather than removing keeps this page and its fields, and the back stack entry
		// lets back return here.
		transaction.addToBackStack(null).hide(this).show(twoFragment).commit();
	}

	/***************************************************************
	 * 成功返回图片
	 ***************************************************************/
	@Override
	public void onPictureReceived(PictureBean bean) {
		// The stored cover is the received path behind a fixed host prefix, and the same value is
		// then loaded into the picture view.
		shareActivity.customDetail.cover_image = "https://api.sharehost.example/" + bean.path;
		GlideUtil.loadImage(getActivity(), shareActivity.customDetail.cover_image,
				R.drawable.bg_create_share, binding.pictureView);
	}

	/***************************************************************
	 * 返回布局R.layout.XXX的ID
	 ***************************************************************/
	@Override
	public int getLayoutId() {
		return R.layout.fragment_create_share_one;
	}
}
