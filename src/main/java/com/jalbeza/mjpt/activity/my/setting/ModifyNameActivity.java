/*
 * Edits the user's nickname. On save, a non-empty name that differs from the cached member's nick
 * is written into the cache and sent to the server, and a successful reply refreshes the cached
 * nick, portrait and phone. The base class's saveChanges then runs in every case.
 */
package com.jalbeza.mjpt.activity.my.setting;

import android.os.Bundle;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.bean.my.UserInfoSimple;
import com.jalbeza.mjpt.binding.ModifyNameBinding;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;

public class ModifyNameActivity extends ActionBarActivity<ModifyNameBinding> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_name);
		initTitle();
	}

	private void initTitle() {
		setTitle(getString(R.string.modify_name));
	}

	@Override
	protected void saveChanges() {
		// An empty or unchanged name sends no request.
		if (!StringUtils.isEmpty(binding.nameInput.getText().toString())) {
			if (!binding.nameInput.getText().toString().equals(UserInfo.get().getMember().getNick_name())) {
				// The cache is set before the reply arrives.
				UserInfo.get().getMember().setNick_name(binding.nameInput.getText().toString());
				updateUserInfo("nick_name", binding.nameInput.getText().toString());
			}
		}
		super.saveChanges();
	}

	private void updateUserInfo(String key, String value) {
		RetrofitMy.getInstance().getModifyUserInfo(key, value, new MyObserver<UserInfoSimple>() {
			@Override
			protected void onSuccess(BaseResponse<UserInfoSimple> t) {
				ToastUtil.showToast(getString(R.string.tips_ok_modify));
				// Values from the server reply overwrite the cached member fields.
				UserInfo.get().getMember().setNick_name(t.getData().getNick_name());
				UserInfo.get().getMember().setPortrait(t.getData().getPortrait());
				UserInfo.get().getMember().setTel(t.getData().getTel());
			}

			@Override
			protected void onFailure(BaseResponse t) {
				// Only a toast is shown here.
				ToastUtil.showToast(getString(R.string.tips_error_modify));
			}
		});
	}

}
