/*
 * Runs the second step of a password change: it takes the phone number and verification code that
 * step one passed as arguments, reads a new password, and submits all three through
 * getModifyPwdTwo. The password goes through StringUtils.makeSHA1 before sending. On success,
 * ModifyPwdThreeFragment is added to ll_content on top of this page, with this page hidden under a
 * back stack entry.
 */
package com.jalbeza.mjpt.fragment.password;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.PasswordBindingBase;
import com.jalbeza.mjpt.base.fragment.NoTitleFragment;
import com.jalbeza.mjpt.http.factory.RetrofitCommon;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;

/***************************************************************
 * 修改密码第二步
 ***************************************************************/

public class ModifyPwdTwoFragment extends NoTitleFragment<PasswordBindingBase> {
	/**
	 * Both stay null when no arguments were set; ModifyPwdOneFragment sets both before showing
	 * this page.
	 */
	private String tel;   //手机号
	private String code;  //验证码
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Arguments are read before the click listener is wired, so tel and code are in place
		// before any submit can happen.
		loadInitialData();
		setupViews();
	}

	@Override
	protected void loadInitialData() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			tel  = arguments.getString("tel");
			code = arguments.getString("code");
		}
	}

	private void setupViews() {
		binding.confirmButton.setOnClickListener(this::onSubmitClick);
	}

	private void onSubmitClick(View view) {
		submitNewPwd();
	}

	/***************************************************************
	 * 提交新密码
	 ***************************************************************/
	private void submitNewPwd() {
		// Only emptiness is checked, so any non-empty password is submitted.
		if (checkPwdEmpty()) {
			// Sends the makeSHA1 result of the typed password, not the text itself, together with
			// the tel and code stored from the arguments.
			RetrofitCommon.getInstance().getModifyPwdTwo(
					tel,
					StringUtils.makeSHA1(binding.passwordEditText.getText().toString()),
					code,
					new MyObserver<String>(getActivity(), true) {
						//----------------------------------------
						@Override
						protected void onSuccess(
								BaseResponse<String> data) {
							super.onSuccess(data);
							openPwdThreeFragment();
						}
					});
		}
	}

	private void openPwdThreeFragment() {
		ModifyPwdThreeFragment threeFragment = new ModifyPwdThreeFragment();
		
		FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		
		// The fragment is new, so isAdded is false and it is always added before being shown.
		if (!threeFragment.isAdded()) {
			// 添加ModifyPwdThreeFragment；
			transaction.add(R.id.ll_content, threeFragment);
		}
		
		// 添加到返回栈
		transaction.addToBackStack(null)
				.hide(ModifyPwdTwoFragment.this)
				.show(threeFragment)
				.commit();
	}
	
	/*****************************************************************
	 * 校验新密码是否为空
	 *****************************************************************/
	private boolean checkPwdEmpty() {
		if (StringUtils.isEmpty(binding.passwordEditText.getText().toString())) {
			ToastUtil.showToast(getString(R.string.tips_empty_pwd));
			return false;
		}
		return true;
	}
	
	/***************************************************************
	 * 返回布局R.layout.XXX的ID
	 ***************************************************************/
	@Override
	public int getLayoutId() {
		return R.layout.fragment_modify_pwd_two;
	}
}
