/*
 * Runs the last page of creating a share: a list of the share's case items, a footer with the
 * visit settings, and buttons to publish or save a draft. All the data lives in ShareActivity,
 * with the case items in caseList and the visit fields in customDetail. When this page is reached
 * from the case editor, the edited item in the arguments replaces the matching entry of caseList
 * before the list is bound. Tapping an item opens CreateShareFourFragment for it. Publishing and
 * saving a draft differ only in the status they set before serializing caseList into detail and
 * calling submit.
 */
package com.jalbeza.mjpt.fragment.share;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.ArticleDetailBaseBinding;
import com.jalbeza.mjpt.binding.VisitItemBaseBinding;
import com.jalbeza.mjpt.activity.MyWebViewActivity;
import com.jalbeza.mjpt.activity.my.ShareActivity;
import com.jalbeza.mjpt.adapter.common.CommonAdapter;
import com.jalbeza.mjpt.adapter.common.ViewHolder;
import com.jalbeza.mjpt.base.fragment.NoTitleFragment;
import com.jalbeza.mjpt.bean.custom.CaseItemBean;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.GlideUtil;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.ResourceUtil;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.views.NiceImageView;
import com.jalbeza.mjpt.views.dialogs.VisitPickerDialog;

import java.util.ArrayList;
import java.util.List;

/***************************************************************
 * 创建分享第3步
 ***************************************************************/
public class CreateShareThreeFragment extends NoTitleFragment<ArticleDetailBaseBinding>
		implements VisitPickerDialog.OnVisitSelectedListener {

	private ShareActivity shareActivity;
	/**
	 * Built once; later loads only swap its data, so the footer is added a single time.
	 */
	private CommonAdapter<CaseItemBean> adapter;  // 案例列表
	private VisitPickerDialog visitDialog;
	/**
	 * Footer binding, created in setupAdapter together with the adapter; it is null until then.
	 */
	private VisitItemBaseBinding bottomBinding;
	/**
	 * Starting labels, which bindVisitTime replaces with entries from Constant.VISIT_DATE and
	 * Constant.VISIT_TIME.
	 */
	private String visitDate = "随时参观";
	private String visitTime = "全天";
	/**
	 * Zero-based positions into those arrays, derived from the one-based types stored in
	 * customDetail.
	 */
	private int dayIndex, timeIndex;
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ILog.x(getTagName() + " : onActivityCreated() = ");
		// The host must be a ShareActivity, whose caseList and customDetail this page reads and
		// writes.
		shareActivity = (ShareActivity) getActivity();
		setStatusBarColor(R.color.white);
		loadInitialData();
	}
	
	/***************************************************************
	 * 加载初始数据；回显填写的数据
	 ***************************************************************/
	@Override
	protected void loadInitialData() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			CaseItemBean caseItem = arguments.getParcelable("caseItem");
			if (caseItem != null) {
				// Matches by text and replaces only the first match; if no entry matches, caseList
				// stays unchanged and the item is not added.
				for (int i = 0; i < shareActivity.caseList.size(); i++) {
					if (shareActivity.caseList.get(i).text.equals(caseItem.text)) {
						shareActivity.caseList.set(i, caseItem);
						break;
					}
				}
			}
		}
		// setupAdapter must run before bindVisitTime, because only setupAdapter creates
		// bottomBinding, which bindVisitTime writes to.
		setupAdapter();
		bindVisitTime();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		ILog.x(getTagName() + " : onResume() = ");
	}

	/***************************************************************
	 * 绑定参观时间信息
	 ***************************************************************/
	private void bindVisitTime() {
		// Stored types are one-based, and zero or below maps to the first entry: visit_day_type 3
		// gives dayIndex 2, and 0 gives 0.
		dayIndex  = shareActivity.customDetail.visit_day_type>0?shareActivity.customDetail.visit_day_type-1:0;
		timeIndex = shareActivity.customDetail.visit_time_type>0?shareActivity.customDetail.visit_time_type-1:0;
		
		visitDate = Constant.VISIT_DATE[dayIndex];
		visitTime = Constant.VISIT_TIME[timeIndex];
		// The footer button shows the date and time labels joined by a space.
		bottomBinding.visitTimeButton.setText(visitDate + " " + visitTime);
		binding.leftIcon.setOnClickListener(this::onBackClick);
		binding.sendButton.setOnClickListener(this::onPublishClick);
		binding.saveButton.setOnClickListener(this::onSaveDraftClick);
	}

	private void onBackClick(View view) {
		getActivity().onBackPressed();
	}

	/***************************************************************
	 * 直接发布分享
	 ***************************************************************/
	private void onPublishClick(View view) {
		// Status 1 is used for publishing, while the draft path sets 0 and is otherwise the same.
		shareActivity.customDetail.status = 1;
		// caseList is serialized into detail and purpose_id is refreshed before submit, so the
		// request carries the list as it stands on this page.
		shareActivity.customDetail.detail = StringUtils.beanList2String(shareActivity.caseList);
		syncPurposeIds(shareActivity.caseList);
		shareActivity.submit();
	}

	/***************************************************************
	 * 保存分享到草稿箱
	 ***************************************************************/
	private void onSaveDraftClick(View view) {
		shareActivity.customDetail.status = 0;
		shareActivity.customDetail.detail = StringUtils.beanList2String(shareActivity.caseList);
		syncPurposeIds(shareActivity.caseList);
		shareActivity.submit();
	}

	/*****************************************************************
	 * 案例列表及底部参观设置
	 *****************************************************************/
	private void setupAdapter() {
		// The first call builds the adapter and the footer; later calls only hand caseList to
		// setData.
		if (adapter == null) {
			adapter = new CommonAdapter<CaseItemBean>(
					getActivity(), R.layout.item_case_share, shareActivity.caseList) {
				//----------------------------------------------------
				@Override
				protected void convert(ViewHolder holder, CaseItemBean item, int position) {
					TextView titleView  = (TextView) holder.getView(R.id.tv_title);
					TextView contentView = (TextView) holder.getView(R.id.tv_text);
					ImageView headView  = (ImageView) holder.getView(R.id.iv_icon);
					ImageView rightView = (ImageView) holder.getView(R.id.iv_right);
					GridLayout layout = (GridLayout) holder.getView(R.id.gl_content);

					GlideUtil.loadImage(getContext(), item.image_path,
							R.drawable.icon_share_kct, headView);
					titleView.setText(item.text);
					// Each bind sets a new listener that captures the current item, so a recycled
					// row opens the case it now shows.
					rightView.setOnClickListener(view -> onImageClick(item, view));

					// A non-null backItem means the case has been opened in the editor; the right
					// icon starts as add and switches to edit once text or pictures exist.
					if (item.backItem != null) {    // 已添加过内容
						rightView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_add));
						if (!StringUtils.isEmpty(item.backItem.textArea)) {
							contentView.setVisibility(View.VISIBLE);
							holder.setText(R.id.tv_text, item.backItem.textArea);
							rightView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_edit));
						} else {
							contentView.setVisibility(View.GONE);
						}
						
						if (item.backItem.fileUpimg != null && item.backItem.fileUpimg.size() > 0) {
							layout.setVisibility(View.VISIBLE);
							// Rows are recycled, so old thumbnails are removed before the ones for
							// this item are added.
							layout.removeAllViews();
							// Four thumbnails share the screen width less 80 dp: on a 1080 px
							// screen where dp2px(80) returns 240, each thumbnail is 840 / 4 = 210
							// px wide and 210 / 1.3 = 161 px high after truncation.
							final int IMAGE_WIDTH = getResources().getDisplayMetrics().widthPixels - AndroidUtils.dp2px(80);
							
							for (CaseItemBean.BackItemBean.FileUpimgBean avatar : item.backItem.fileUpimg) {
								NiceImageView imageView = new NiceImageView(getContext());
								GridLayout.LayoutParams params = new GridLayout.LayoutParams();
								// A weight of 1 on both specs lets the cells share the grid's
								// spare space evenly.
								params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
								params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
								params.width = IMAGE_WIDTH / 4;
								params.height = (int) (params.width / 1.3f);
								params.setGravity(3);
								params.setMargins(5, 5, 5, 5);
								imageView.setLayoutParams(params);
								imageView.setCornerRadius(3);
								imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
								GlideUtil.loadImage(getContext(), avatar.path, imageView);
								layout.addView(imageView);
							}

							// 指编辑
							rightView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_edit));
						} else {
							layout.setVisibility(View.GONE);
						}
					} else {  // 未添加过内容
						// 指新增
						rightView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_add));
						// With no backItem, both the text and the thumbnails are hidden, so a
						// recycled row shows nothing left over from an earlier item.
						layout.setVisibility(View.GONE);
						contentView.setVisibility(View.GONE);
					}
				}
				
				/*****************************************************************
				 * 点击事件
				 *****************************************************************/
				private void onImageClick(CaseItemBean item, View view) {
					openShareFour(item);
				}
			};
			
			// The footer is inflated once with no parent, then attached below the list by
			// addFooterView.
			bottomBinding = (VisitItemBaseBinding)
					DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_share_three_bottom, null, false);
			bottomBinding.visitTimeButton.setOnClickListener(this::onPickTimeClick);
			// This listener is registered before the setChecked calls below, so any setChecked
			// that changes the box's state runs onCanVisitChanged and syncs visitLayout.
			// CompoundButton calls the listener only on an actual change.
			bottomBinding.visitCheckBox.setOnCheckedChangeListener(this::onCanVisitChanged);
			bottomBinding.whatVisitButton.setOnClickListener(this::onWhatIsVisitClick);
			
			// 设置是否能够参观状态
			if (shareActivity.customDetail.can_visit == 1) {
				bottomBinding.visitCheckBox.setChecked(true);
			} else {
				bottomBinding.visitCheckBox.setChecked(false);
			}
			
			// The footer is added before setAdapter, which ListView requires on older platform
			// versions.
			binding.contentList.addFooterView(bottomBinding.getRoot());
			binding.contentList.setFooterDividersEnabled(false);
			binding.contentList.setAdapter(adapter);
		} else {
			adapter.setData(shareActivity.caseList);
		}
	}
	
	/*****************************************************************
	 * 打开选择时间的对话框
	 *****************************************************************/
	private void onPickTimeClick(View view) {
		showVisitPicker();
	}

	private void onCanVisitChanged(CompoundButton button, boolean isChecked) {
		// 显示参观时间选择
		if (isChecked) {
			// Checking the box writes can_visit 1 and reveals the time chooser; unchecking writes
			// 0 and hides it.
			shareActivity.customDetail.can_visit = 1;
			bottomBinding.visitLayout.setVisibility(View.VISIBLE);
			scrollToBottom();
		} else {
			shareActivity.customDetail.can_visit = 0;
			bottomBinding.visitLayout.setVisibility(View.GONE);
		}
	}

	private void onWhatIsVisitClick(View view) {
		// Opens the explanation page in MyWebViewActivity, passing its title and address under the
		// title and url keys.
		Bundle bundle = new Bundle();
		bundle.putString("title", getString(R.string.what_is_family_visit));
		bundle.putString("url", "http://wx.sharehost.example/HomeExhibition");
		openActivity(MyWebViewActivity.class, bundle);
	}

	/**
	 * Posting runs the scroll after the current event, once the newly shown visitLayout can be
	 * laid out, so the scroll reaches the new bottom.
	 */
	private void scrollToBottom() {
		// 滑动到最下方
		binding.scrollView.post(this::doScrollToBottom);
	}

	/***************************************************************
	 * 滑动到最底部
	 ***************************************************************/
	private void doScrollToBottom() {
		binding.scrollView.fullScroll(View.FOCUS_DOWN);
	}

	/*****************************************************************
	 * 参观时间选择器
	 *****************************************************************/
	private void showVisitPicker() {
		// The dialog is built once, so setSelection receives dayIndex and timeIndex only when it
		// is first opened.
		if (visitDialog == null) {
			visitDialog = new VisitPickerDialog(getActivity());
			visitDialog.setSelection(dayIndex, timeIndex);
			visitDialog.setOnCallBackListener(this);
		}
		visitDialog.show();
	}

	// OnVisitSelectedListener
	@Override
	public void onVisitSelected(String date, String time) {
		// Only the labels change here; the stored types are written by the int overload.
		visitDate = date;
		visitTime = time;

		bottomBinding.visitTimeButton.setText(visitDate + " " + visitTime);
	}

	// OnVisitSelectedListener
	@Override
	public void onVisitSelected(int dayPosition, int timePosition) {
		// Positions are zero-based and the stored types one-based, so day position 0 is saved as
		// 1, the inverse of bindVisitTime.
		shareActivity.customDetail.visit_day_type = dayPosition + 1;
		shareActivity.customDetail.visit_time_type = timePosition + 1;
	}
	
	private void syncPurposeIds(List<CaseItemBean> list) {
		if (list != null && list.size() > 0) {
			// Collects the ids of cases that have a backItem; purpose_id is overwritten only when
			// at least one exists, and otherwise its earlier value stays.
			List purposeIds = new ArrayList<>();
			for (CaseItemBean item : list) {
				if (item.backItem != null) {
					purposeIds.add(item.id);
				}
			}
			if (purposeIds.size() > 0) {
				ILog.x(getTagName() + " : purposeIds = " + StringUtils.typeToString(purposeIds));
				shareActivity.customDetail.purpose_id = StringUtils.typeToString(purposeIds);
			}
		}
	}
	
	/*----------------------------------------------------------------------
	 * 打开第四步（编辑案例）
	 *----------------------------------------------------------------------*/
	private void openShareFour(CaseItemBean item) {
		CreateShareFourFragment fourFragment = new CreateShareFourFragment();
		FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		
		/*
		 * 传递参数
		 */
		Bundle bundle = new Bundle();
		// The item goes to the editor under caseItem, the same key CreateShareFourFragment reads
		// and later sends back.
		bundle.putParcelable("caseItem", item);
		
		// Always true for the new fragment, so it is added to fl_content each time.
		if (!fourFragment.isAdded()) {
			transaction.add(R.id.fl_content, fourFragment);
		}
		
		// 添加到返回栈
		fourFragment.setArguments(bundle);
		// Hiding keeps this page alive beneath the editor; the editor later pops it off the back
		// stack and shows a new instance in its place.
		transaction
				.addToBackStack(null)
				.hide(CreateShareThreeFragment.this)
				.show(fourFragment)
				.commit();
	}

	/***************************************************************
	 * 返回布局R.layout.XXX的ID
	 ***************************************************************/
	@Override
	public int getLayoutId() {
		return R.layout.fragment_create_share_three;
	}
}
