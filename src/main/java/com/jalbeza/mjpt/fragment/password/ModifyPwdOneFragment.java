/*
 * Runs the first step of a password change: the user enters a phone number, asks for an SMS code,
 * and submits the phone and code to be checked. The code button validates the phone, starts a
 * VerifyCodeTimer countdown and calls getSmsCode. The confirm button validates both fields and
 * calls getModifyPwdOne. Only when that call succeeds is ModifyPwdTwoFragment added to the
 * ll_content container, with the phone and code passed as its arguments. Step two therefore
 * depends on this step having passed first.
 */
package com.jalbeza.mjpt.fragment.password;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.PhoneCodeBindingBase;
import com.jalbeza.mjpt.base.fragment.NoTitleFragment;
import com.jalbeza.mjpt.http.factory.RetrofitCommon;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.views.VerifyCodeTimer;

/***************************************************************
 * 修改密码第一步
 ***************************************************************/
public class ModifyPwdOneFragment extends NoTitleFragment<PhoneCodeBindingBase> {
	/**
	 * Countdown for the code button; it is created in setupViews, so it stays null until
	 * onActivityCreated has run.
	 */
	private VerifyCodeTimer countDownTimer;
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupViews();
	}

	private void setupViews() {
		// Counts down 60000 ms in 1000 ms ticks, which gives 60 ticks driving getCodeButton.
		countDownTimer = new VerifyCodeTimer(60000, 1000, binding.getCodeButton);
		binding.getCodeButton.setOnClickListener(this::onSendCodeClick);
		binding.confirmButton.setOnClickListener(this::onNextClick);
	}
	
	private void onSendCodeClick(View view) {
		sendSmsCode();
	}
	
	private void onNextClick(View view) {
		verifyCode();
	}

	/***************************************************************
	 * 校验验证码
	 ***************************************************************/
	private void verifyCode() {
		// checkCode runs only when checkPhone passes, so at most one error toast shows, and a
		// phone error comes first.
		if (checkPhone() && checkCode()) {
			RetrofitCommon.getInstance().getModifyPwdOne(
					binding.phoneEditText.getText().toString(),
					binding.codeEditText.getText().toString(),
					new MyObserver<String>(getActivity(), true) {
						//----------------------------------------------------------
						@Override
						protected void onSuccess(BaseResponse<String> data) {
							super.onSuccess(data);
							// The next step opens only on success; a failed check leaves the user
							// on this page to correct the code.
							openPwdTwoFragment();
						}
					});
		}
	}

	/***************************************************************
	 * 发送验证码
	 ***************************************************************/
	private void sendSmsCode() {
		if (checkPhone()) {
			// The countdown starts before the request goes out, so it runs whether or not the SMS
			// request succeeds.
			countDownTimer.start();
			RetrofitCommon.getInstance().getSmsCode(
					binding.phoneEditText.getText().toString(),
					new MyObserver<BaseResponse>(getActivity(), true) {
						//----------------------------------------
						@Override
						protected void onSuccess(
								BaseResponse data) {
							ToastUtil.showToast(
									getString(R.string.tips_ok_send));
						}
					});
		}
	}

	private void openPwdTwoFragment() {
		ModifyPwdTwoFragment twoFragment = new ModifyPwdTwoFragment();
		FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		
		// The fragment was created just above, so isAdded is false here and add always runs.
		if (!twoFragment.isAdded()) {
			transaction.add(R.id.ll_content, twoFragment);
		}
		
		/*
		 * 传递参数
		 */
		Bundle bundle = new Bundle();
		// Step two reads these keys as tel and code; the values are read from the fields again at
		// this moment, after the server check succeeded.
		bundle.putString("tel", binding.phoneEditText.getText().toString());
		bundle.putString("code", binding.codeEditText.getText().toString());
		twoFragment.setArguments(bundle);
		
		// 添加到返回栈
		
		transaction.addToBackStack(null)
				.hide(ModifyPwdOneFragment.this)
				.show(twoFragment)
				.commit();
	}
	
	/*****************************************************************
	 * 校验手机
	 *****************************************************************/
	private boolean checkPhone() {
		if (StringUtils.isEmpty(binding.phoneEditText.getText().toString())) {
			ToastUtil.showToast(getString(R.string.tips_empty_phone));
			return false;
		}
		// isMobile only runs on a non-empty number, so empty input gets the empty-phone message
		// rather than the format message.
		if (!StringUtils.isMobile(binding.phoneEditText.getText().toString())) {
			ToastUtil.showToast(getString(R.string.tips_error_phone));
			return false;
		}
		return true;
	}

	/*****************************************************************
	 * 校验验证码
	 *****************************************************************/
	private boolean checkCode() {
		if (StringUtils.isEmpty(binding.codeEditText.getText().toString())) {
			ToastUtil.showToast(getString(R.string.tips_empty_code));
			return false;
		}
		// Length is checked on the trimmed text: "12 " becomes "12", of length 2, and is rejected,
		// while any code of four or more characters passes.
		if (binding.codeEditText.getText().toString().trim().length() < 4) {
			ToastUtil.showToast(getString(R.string.tips_error_code));
			return false;
		}
		return true;
	}
	
	/***************************************************************
	 * 返回布局R.layout.XXX的ID
	 ***************************************************************/
	@Override
	public int getLayoutId() {
		return R.layout.fragment_modify_pwd_one;
	}
}
