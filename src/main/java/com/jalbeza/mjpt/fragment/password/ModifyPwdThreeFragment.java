/*
 * Shows the last page of the password change, whose confirm button closes the hosting activity.
 */
package com.jalbeza.mjpt.fragment.password;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.ConfirmButtonBindingBase;
import com.jalbeza.mjpt.base.fragment.NoTitleFragment;

/***************************************************************
 * 修改密码第三步
 ***************************************************************/
public class ModifyPwdThreeFragment extends NoTitleFragment<ConfirmButtonBindingBase> {
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupViews();
	}

	private void setupViews() {
		binding.confirmButton.setOnClickListener(this::onFinishClick);
	}

	private void onFinishClick(View view) {
		// Finishing the activity ends the whole flow, including the earlier steps held on its back
		// stack, instead of stepping back to step two.
		getActivity().finish();
	}
	
	/***************************************************************
	 * 返回布局R.layout.XXX的ID
	 ***************************************************************/
	@Override
	public int getLayoutId() {
		return R.layout.fragment_modify_pwd_three;
	}
}
