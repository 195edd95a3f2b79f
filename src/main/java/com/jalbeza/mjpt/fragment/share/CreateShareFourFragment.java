/*
 * Edits one case item of a share: its text and a grid of up to six pictures. The item arrives from
 * step three under the caseItem key. loadInitialData makes sure backItem and its fileUpimg list
 * exist, then copies fileUpimg into pictures so both lists hold the same images in the same order.
 * New pictures come from ShareActivity through onPictureReceived, and deletions go through
 * pictureListener; each updates both lists. The next button writes the text back, pops this page
 * and the old step three, and shows a new step three carrying the edited item.
 */
package com.jalbeza.mjpt.fragment.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.EditRecyclerBaseBinding;
import com.jalbeza.mjpt.activity.my.ShareActivity;
import com.jalbeza.mjpt.adapter.GridImageAdapter;
import com.jalbeza.mjpt.base.fragment.ActionBarFragment;
import com.jalbeza.mjpt.bean.PictureBean;
import com.jalbeza.mjpt.bean.custom.CaseItemBean;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.StringUtils;

import java.util.ArrayList;

/***************************************************************
 * 创建分享：编辑案例
 ***************************************************************/
public class CreateShareFourFragment extends ActionBarFragment<EditRecyclerBaseBinding>
		implements ShareActivity.FourPictureListener {
	private ShareActivity shareActivity;
	private CaseItemBean caseItem;
	/**
	 * Kept index-aligned with caseItem.backItem.fileUpimg; adding appends to both and deleting
	 * removes the same position from both.
	 */
	public  ArrayList<PictureBean> pictures;           // 本地已添加列表
	private GridImageAdapter imageAdapter;
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ILog.x(getTagName() + " : onActivityCreated() = ");
		shareActivity = (ShareActivity) getActivity();
		// Registers this page with the activity so that pictures chosen there arrive in
		// onPictureReceived.
		shareActivity.setFourListener(this);
		// Must exist before initArguments, which fills it in loadInitialData and then hands it to
		// the adapter.
		pictures = new ArrayList<>();
		setStatusBarColor(R.color.colorPrimary);
		initArguments();
	}

	private void initArguments() {
		Bundle arguments = getArguments();
		
		if (arguments != null) {
			caseItem = arguments.getParcelable("caseItem");
			if (caseItem != null) {
				// Only an item received in the arguments sets the page title; both fallback
				// branches start from an empty CaseItemBean.
				setTitle(caseItem.text);
				loadInitialData();
				initRecycler();
			} else {     // 空的对象
				caseItem = new CaseItemBean();
				loadInitialData();
				initRecycler();
			}
		} else {
			caseItem = new CaseItemBean();
			loadInitialData();
			initRecycler();
		}
		binding.confirmButton.setOnClickListener(this::onNextClick);
	}
	
	private void onNextClick(View view) {
		openShareThree();
	}

	@Override
	public void onResume() {
		super.onResume();
		ILog.x(getTagName() + " : onResume() = ");
	}
	
	/***************************************************************
	 * 加载初始数据；回显填写的数据
	 ***************************************************************/
	@Override
	protected void loadInitialData() {
		super.loadInitialData();
		// A non-null backItem means the item was edited before, so its text and images are shown
		// again.
		if (caseItem.backItem != null) {  // 说明已经填写过数据了，加载进来
			if (!StringUtils.isEmpty(caseItem.backItem.textArea)) {
				binding.contentEdit.setText(caseItem.backItem.textArea);
			}
			// Cleared first so that running this again does not duplicate entries.
			pictures.clear();
			if (caseItem.backItem.fileUpimg != null && caseItem.backItem.fileUpimg.size() > 0) {
				for (CaseItemBean.BackItemBean.FileUpimgBean pictureBean : caseItem.backItem.fileUpimg) {
					PictureBean item = new PictureBean();
					item.path = pictureBean.path;
					item.archive_id = pictureBean.archive_id;
					pictures.add(item);
				}
			} else {
				caseItem.backItem.fileUpimg = new ArrayList<>();
			}
		} else {
			// After this method, backItem and fileUpimg are always non-null, which
			// onPictureReceived, onDeleteClick and openShareThree rely on.
			caseItem.backItem = new CaseItemBean.BackItemBean();
			caseItem.backItem.fileUpimg = new ArrayList<>();
		}
	}
	
	private void initRecycler() {
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
		binding.recyclerView.setLayoutManager(gridLayoutManager);
		imageAdapter = new GridImageAdapter(getActivity(), pictureListener);
		// The adapter is capped at six pictures, laid out four per row by the GridLayoutManager
		// above.
		imageAdapter.setMaxCount(6);
		imageAdapter.setPictures(pictures);
		binding.recyclerView.setAdapter(imageAdapter);
	}
	
	private void openShareThree() {
		caseItem.backItem.textArea = binding.contentEdit.getText().toString();
		
		CreateShareThreeFragment threeFragment = new CreateShareThreeFragment();
		FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
		// 退回第二步（移除本页和原来的第三步），新的第三步接在第二步之后
		supportFragmentManager.popBackStackImmediate();
		supportFragmentManager.popBackStackImmediate();
		FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		
		/*
		 * 传递参数，回传已经保存过的案例
		 */
		Bundle bundle = new Bundle();
		bundle.putParcelable("caseItem", caseItem);
		
		if (!threeFragment.isAdded()) {
			transaction.add(R.id.fl_content, threeFragment);
		}
		
		threeFragment.setArguments(bundle);
		// Hides whatever findFragmentById reports for fl_content after the pops, and shows the new
		// step three, which merges caseItem into the activity's caseList.
		transaction
				.addToBackStack(null)
				.hide(supportFragmentManager.findFragmentById(R.id.fl_content))
				.show(threeFragment)
				.commit();
	}
	
	@Override
	public void onPictureReceived(PictureBean picture) {
		ILog.x(getTagName() + " : addPic(PictureBean bean) = ");
		pictures.add(picture);
		
		CaseItemBean.BackItemBean.FileUpimgBean caseImage = new CaseItemBean.BackItemBean.FileUpimgBean();
		caseImage.archive_id = picture.archive_id;
		// The stored copy gets a fixed host prefix, while pictures keeps the path as received.
		caseImage.path = "https://api.sharehost.example/" + picture.path;
		caseItem.backItem.fileUpimg.add(caseImage);
		
		imageAdapter.setPictures(pictures);
	}
	
	/***************************************************************
	 * [图片工具列表] 回调接口
	 ***************************************************************/
	GridImageAdapter.OnImageActionListener pictureListener = new GridImageAdapter.OnImageActionListener() {
		@Override
		public void onAddClick() {
			shareActivity.showChooseDialog();
		}
		
		@Override
		public void onDeleteClick(int position) {
			// The activity gets the archive_id before anything is removed, while position still
			// points at this picture.
			shareActivity.deletePicture(pictures.get(position).archive_id);
			pictures.remove(position);
			caseItem.backItem.fileUpimg.remove(position);
			imageAdapter.notifyItemRemoved(position);
			// Rebinding from position to the end renumbers the later items; with three pictures
			// and position 0, two remain and the range is (0, 2).
			imageAdapter.notifyItemRangeChanged(position, pictures.size());
		}
	};

	/***************************************************************
	 * 返回布局R.layout.XXX的ID
	 ***************************************************************/
	@Override
	public int getLayoutId() {
		return R.layout.fragment_create_share_four;
	}
}
