/*
 * Hosts the password change flow in one container, titled and started with its first step
 * fragment; on a recreated screen the saved fragment is kept instead.
 */
package com.jalbeza.mjpt.activity.my.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.binding.RootLinearBinding;
import com.jalbeza.mjpt.fragment.password.ModifyPwdOneFragment;

public class ModifyPwdActivity extends ActionBarActivity<RootLinearBinding> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_none);
		initFragment();
	}

	private void initFragment() {
		setTitle(getString(R.string.modify_pwd));
		// A recreated screen gets its steps back from the saved state, so the first is not added again.
		if (getSupportFragmentManager().findFragmentById(R.id.ll_content) != null) {
			return;
		}
		ModifyPwdOneFragment modifyPwdOneFragment = new ModifyPwdOneFragment(); //修改密码第一页
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Adds the first step to ll_content, then shows and commits it in the same transaction.
		if (!modifyPwdOneFragment.isAdded()) {
			ft.add(R.id.ll_content, modifyPwdOneFragment);
		}
		ft.show(modifyPwdOneFragment).commit();
	}
}
